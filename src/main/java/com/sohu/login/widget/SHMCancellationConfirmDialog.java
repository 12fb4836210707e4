/*
 * Shows a modal warning before an account is cancelled, with a confirm button and a cancel button.
 * onCreate blocks the back key and outside taps, inflates the layout, sets the warning text and
 * button labels, and wires the two buttons. Confirm runs the stored action, if any, and then
 * dismisses. Cancel only dismisses.
 */
package com.sohu.login.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.sohu.login.R;

/**
 * 用户注销引导弹窗
 */

public class SHMCancellationConfirmDialog extends AppCompatDialog {

    /**
     * Read when confirm is clicked, so it can be set before or after the dialog is shown; if it is
     * null, confirm just closes the dialog.
     */
    private Runnable confirmAction;

    public SHMCancellationConfirmDialog(Context context) {
        super(context);
    }

    public void setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
        // Returning true consumes the back key. Together with setCanceledOnTouchOutside(false),
        // this means the dialog can only be closed through its two buttons.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        View contentView = View.inflate(getContext(), R.layout.dialog_cancellation_confirm, null);
        setContentView(contentView);

        TextView dialogContentTv = contentView.findViewById(R.id.dialog_content);
        String content = "因未绑定手机号，无法验证是否为本人行为，本次注销存在一定账号风险。";
        dialogContentTv.setText(content);

        TextView dialogConfirmBtnTv = contentView.findViewById(R.id.dialog_confirm_btn_tv);
        String confirmText = "确认注销";
        dialogConfirmBtnTv.setText(confirmText);

        TextView dialogCancelBtnTv = contentView.findViewById(R.id.dialog_cancel_btn_tv);
        String dialogCancelBtnTvText = "我再想想";
        dialogCancelBtnTv.setText(dialogCancelBtnTvText);

        dialogConfirmBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs before dismiss, so the callback executes while the dialog is
                // still showing.
                if (confirmAction != null) {
                    confirmAction.run();
                }
                dismiss();
            }
        });
        dialogCancelBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
