/*
 * Account write-off screen where a checkbox has to be ticked before the submit button works.
 * Ticking flips the checked flag, redraws the icon and sets the button's enabled state. Submit
 * taps alternate between an information dialog and a confirm dialog, and confirming returns result
 * code 100 to the caller and finishes.
 */
package com.sohu.usercenter.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.network.exception.BaseException;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.written.WrittenOffBean;
import com.live.common.nightmode.NightManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.usercenter.R;
import com.sohu.usercenter.view.IWrittenOffView;
import com.sohu.usercenter.view.widget.KnowDialog;
import com.sohu.usercenter.view.widget.WrittenOffDialog;

public class WrittenOffActivity extends BaseActivity implements IWrittenOffView {

    private FrameLayout checkContainer;
    private ImageView checkIcon;
    private TextView submitButton;

    /**
     * The button starts disabled to match checked being false, and each tap on the box updates it.
     */
    private boolean checked = false;
    /**
     * Flipped on every submit tap, so taps 1, 3, 5 show KnowDialog and taps 2, 4 show
     * WrittenOffDialog.
     */
    private boolean writeOffConfirmed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_written_off);
        setSwipeBackEnable(true);
        initView();
    }

    private void initView() {
        setTitle("注销账号");
        addBackBtn();

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.wo_refresh_layout);
        // Refresh and load-more are off while over-scroll drag stays on, so the layout only gives
        // a bounce effect.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);

        checkContainer = (FrameLayout) findViewById(R.id.wo_check_container);
        checkIcon = (ImageView) findViewById(R.id.wo_check);
        checkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;
                updateCheckIcon();
                submitButton.setEnabled(checked);
            }
        });

        submitButton = (TextView) findViewById(R.id.wo_btn);
        submitButton.setEnabled(checked);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 每次点击在提示对话框与确认注销对话框之间交替
                if (!writeOffConfirmed) {
                    // Its ensure callback does nothing; closing it only matters because the next
                    // tap then opens the confirm dialog.
                    KnowDialog dialog = new KnowDialog(WrittenOffActivity.this, new KnowDialog.OnEnsureListener() {
                        @Override
                        public void onEnsure() {
                        }
                    });
                    dialog.show();
                } else {
                    WrittenOffDialog dialog = new WrittenOffDialog(WrittenOffActivity.this, new WrittenOffDialog.OnEnsureListener() {
                        @Override
                        public void onEnsure() {
                            // Result code 100 tells the caller the write-off was confirmed.
                            setResult(100);
                            finish();
                        }
                    });
                    dialog.show();
                }
                // The flip comes after the dialog is chosen, so the value read above decides which
                // dialog this tap shows.
                writeOffConfirmed = !writeOffConfirmed;
            }
        });

        // Draws the unchecked state at start, because the icon has no state applied before this
        // call.
        updateCheckIcon();
    }

    private void updateCheckIcon() {
        if (checkIcon == null) {
            return;
        }
        if (checked) {
            if (NightManager.getInstance().isNightMode()) {
                checkIcon.setBackgroundResource(R.drawable.shape_written_off_checked_night);
            } else {
                checkIcon.setBackgroundResource(R.drawable.shape_written_off_checked_day);
            }
            // The tick image is the same in both modes; only the background shape follows night
            // mode.
            checkIcon.setImageResource(R.drawable.icon_check_day);
        } else {
            // The tick is cleared so an unchecked box shows only its background shape.
            checkIcon.setImageDrawable(null);
            if (NightManager.getInstance().isNightMode()) {
                checkIcon.setBackgroundResource(R.drawable.shape_written_off_uncheck_night);
            } else {
                checkIcon.setBackgroundResource(R.drawable.shape_written_off_uncheck_day);
            }
        }
    }

    @Override
    public void writtenOffSuccess(WrittenOffBean bean) {

    }

    @Override
    public void writtenOffFailure(BaseException e) {

    }
}
