/*
 * Shows a two-button confirmation dialog over an Activity. Cancel only closes it, while ensure
 * closes it and calls the OnEnsureListener. The Activity is held weakly, and each show() call
 * builds a fresh AlertDialog. The whole step is skipped when the Activity is gone or finishing.
 */
package com.sohu.usercenter.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.core.utils.DensityUtils;
import com.sohu.usercenter.R;

import java.lang.ref.WeakReference;

public class WrittenOffDialog {

    private WeakReference<Activity> activityRef;
    private TextView messageView;
    private TextView titleView;
    private AlertDialog dialog;
    private OnEnsureListener ensureListener;
    private View footerView;
    private View dialogView;

    public WrittenOffDialog(Activity context, OnEnsureListener onEnsureListener) {
        this.activityRef = new WeakReference<>(context);
        this.ensureListener = onEnsureListener;
    }

    private void showDialog() {
        if (activityRef == null) {
            return;
        }
        if (activityRef.get() == null) {
            return;
        }
        Activity context = activityRef.get();
        if (context.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.style_ios);
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_written_off_layout, null);
        View cancelView = dialogView.findViewById(R.id.dialog_written_off_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without any callback, the same result as back or an outside
                // tap, which setCancelable(true) allows.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        View ensureView = dialogView.findViewById(R.id.dialog_written_off_ensure);
        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Unlike the dismissal above, the listener call sits outside the isShowing check,
                // so it runs on every tap of ensure, including one delivered after the dialog has
                // closed.
                if (ensureListener != null) {
                    ensureListener.onEnsure();
                }
            }
        });
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Set after show() so it replaces the layout AlertDialog installed while showing. A null
        // window leaves the dialog up without these buttons.
        window.setContentView(dialogView);
        window.setWindowAnimations(R.style.ios_anim_style);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 290dp in pixels for the current density; the height follows the content.
        attributes.width = DensityUtils.dp2px(290);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

    }

    public void show() {
        showDialog();
    }

    public interface OnEnsureListener {
        void onEnsure();
    }
}
