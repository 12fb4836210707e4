/*
 * Shows a non-dimmed spinner with a fixed loading message whose image rotates at a steady speed
 * while the dialog is visible. The rotation animator doubles as a one-shot lifetime flag: show
 * starts it, dismiss cancels and drops it, and once it is null both calls do nothing, so a
 * dismissed instance cannot be shown again. Cancelling with the back key finishes the activity the
 * dialog was built for.
 */
package com.live.common.widget.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener {

    /**
     * Non-null from construction until the first dismiss; show and dismiss both return early when
     * it is null.
     */
    private ObjectAnimator rotationAnimator;
    /**
     * Each LoadingDialog keeps its own activity. onCancel finishes the activity this dialog
     * was created in.
     */
    private WeakReference<Activity> activityRef;

    public LoadingDialog(Activity context) {
        super(context, R.style.style_ios);
        initDialog(context);
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void clearDimAmount() {
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0f);
        }
    }

    private void initDialog(Activity context) {
        dismissIfShowing();
        activityRef = new WeakReference<>(context);
        clearDimAmount();
        configureDialog();
        // Must run here because it creates the animator; without it show would return at once.
        setupViews(context);
    }

    /**
     * The back key cancels, outside taps do not, and cancellation is routed to onCancel below.
     */
    private void configureDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
    }

    private void setupViews(Activity activity) {
        // Initialize the layout
        View customView = LayoutInflater.from(activity).inflate(R.layout.toast_ui_layout, null);
        setContentView(customView);

        // Configure the ImageView for the loading spinner
        ImageView imageView = customView.findViewById(R.id.toast_ui_img);
        imageView.setImageResource(R.drawable.icon_loading);
        imageView.setVisibility(View.VISIBLE);

        // Set the loading message
        TextView messageTextView = customView.findViewById(R.id.toast_text_message);
        messageTextView.setText("正在加载");

        // Setup the rotation animation
        rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f * 1000);
        rotationAnimator.setDuration(700000L);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void dismiss() {
        if (rotationAnimator == null) {
            return;
        }
        if (rotationAnimator.isRunning() || rotationAnimator.isStarted()) {
            try {
                rotationAnimator.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        rotationAnimator = null;
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Finishes the activity only if it is still referenced, then clears the reference so a
        // second cancel finishes nothing.
        if (activityRef.get() != null) {
            activityRef.get().finish();
            activityRef.clear();
        }
    }

    @Override
    public void show() {
        if (rotationAnimator == null) {
            return;
        }
        // A running animator means the dialog is already up, so a repeat show is ignored.
        if (rotationAnimator.isRunning()) {
            return;
        }
        rotationAnimator.start();
        super.show();
    }


}
