/*
 * Builds two dialogs that are shown at once: a confirm/cancel prompt and a fixed-size network
 * notice with a single retry button. In the prompt, both buttons funnel through helpers that run
 * the caller's optional listener and then always dismiss, so callers never close it themselves.
 * The network notice also resizes its window after showing, so it relies on the window existing by
 * then.
 */
package com.live.common.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.core.utils.DensityUtils;
import com.live.common.R;

public class DialogManager {

    /**
     * The listener runs before dismiss; a null listener just closes the dialog.
     */
    private static void handleConfirmClick(View.OnClickListener onClickListener, AlertDialog dialog, View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        dialog.dismiss();  // 统一关闭对话框
    }

    private static void handleCancelClick(View.OnClickListener onClickListener, AlertDialog dialog, View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        dialog.dismiss();  // 统一关闭对话框
    }


    /**
     * An empty or null title keeps whatever text the layout already has.
     */
    public static void showCommonDialog(Activity activity, String title, View.OnClickListener onConfirmClickListener, View.OnClickListener onCancelClickListener) {
        AlertDialog mDlg = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_layout, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        tv_cancel.setOnClickListener(v -> handleCancelClick(onCancelClickListener, mDlg, v));

        // 确认按钮点击事件
        tv_confirm.setOnClickListener(v -> handleConfirmClick(onConfirmClickListener, mDlg, v));
        mDlg.show();
        // Set after show so it overrides the content AlertDialog installs on first display.
        mDlg.setContentView(view);
    }

    public interface OnLoginClick {
        public void onRetry();

        public void onCancel();
    }

    /**
     * Returns without showing when the activity is null; only onRetry is called from here.
     */
    public static void showNetworkTipDialog(FragmentActivity fragmentActivity, final OnLoginClick listener) {
        if (fragmentActivity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity,R.style.style_ios);
        View window = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_network_tip, null);

        final AlertDialog dialog = builder.create();
        View view = window.findViewById(R.id.dialog_net_btn);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the notice first, then reports the retry; a null listener just closes it.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });

        dialog.show();

        // With no window the dialog stays shown but keeps the builder's default content and size.
        Window window1 = dialog.getWindow();
        if (window1 == null) {
            return;
        }

        window1.setContentView(window);
        window1.setWindowAnimations(R.style.ios_anim_style);
        //设置弹出框大小
        WindowManager.LayoutParams params = window1.getAttributes();
        // 290 × 160 dp converted to pixels for the current screen density.
        params.width = DensityUtils.dp2px(290.0F);
        params.height = DensityUtils.dp2px(160.0F);
        window1.setAttributes(params);

    }


}
