/*
 * Account-cancellation screen. It shows the user's nickname and a tip whose tail is coloured red.
 * On confirm it asks the presenter to check the phone. showConfirmDialog opens a dialog whose
 * confirm action calls presenter.cancelAccount. cancellationSuccess shows a farewell toast and
 * routes to the main page's first tab, and getPhoneFailure shows the message it is given.
 */
package com.sohu.login.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.login.R;
import com.sohu.login.presenter.ISHMCancellationAccountPresenter;
import com.sohu.login.presenter.SHMCancellationAccountPresenter;
import com.sohu.login.view.ISHMCancellationAccountView;
import com.sohu.login.widget.SHMCancellationConfirmDialog;

@Action(path = "sohu://com.sohu.mobile/user/cancellation")
public class SHMCancellationAccountActivity extends BaseActivity implements ISHMCancellationAccountView, View.OnClickListener {


    private ISHMCancellationAccountPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);

        addBackBtn();
        setTitle("账号注销");

        setSwipeBackEnable(true);
        initStatusBar();


        TextView tvObjection = findViewById(R.id.tv_cancellation_tip2);

        String objectionTip=getResources().getString(R.string.account_cancellation_tip2);


        SpannableString spannableString=new SpannableString(objectionTip);
        ForegroundColorSpan redSpanner = new ForegroundColorSpan(getResources().getColor(R.color.red));
        // Colours the characters from length-6 up to length-1, with the end index exclusive, so
        // the last character stays uncoloured. For a 40-character string that is indices 34 to 38.
        // The string needs at least 6 characters, or setSpan throws.
        spannableString.setSpan(redSpanner, spannableString.length()-6, spannableString.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvObjection.setText(spannableString);


        //取消
        findViewById(R.id.mTvWriteOutCancel).setOnClickListener(this);

        //确认注销
        findViewById(R.id.mTvWriteOutConfirm).setOnClickListener(this);

        // The nickname is filled in only when stored user info exists; otherwise the layout
        // default stays.
        SHMUserInfo userinfo = SHMUserInfoUtils.getUserInfo();
        if (userinfo != null) {
            ((TextView) findViewById(R.id.mTvName)).setText(userinfo.nickname);
        }

        presenter = new SHMCancellationAccountPresenter(this);

    }


    @Override
    @NonNull
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTvWriteOutCancel) {
            finish();

        } else if (id == R.id.mTvWriteOutConfirm) {
            // Confirm only triggers the phone check. cancelAccount is called solely from the
            // dialog built in showConfirmDialog.
            presenter.checkPhone();

        }
    }


    @Override
    public void showConfirmDialog() {
        SHMCancellationConfirmDialog dialog = new SHMCancellationConfirmDialog(this);
        // Cancellation is sent only through this dialog's confirm action.
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                presenter.cancelAccount();
            }
        });
        dialog.show();
    }

    @Override
    public void cancellationSuccess() {
        ToastUtil.showToast( "账号已成功注销。\n山水有相逢，来日皆可期。期待您再次使用示例网!");
        // targetTabIndex 0 selects the main page's first tab. This activity itself is not finished
        // here.
        Actions.build("sohu://com.sohu.mobile/mainpage/main_page")
                .withContext(this)
                .withInt("targetTabIndex", 0)
                .navigation();
    }

    @Override
    public void getPhoneFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
