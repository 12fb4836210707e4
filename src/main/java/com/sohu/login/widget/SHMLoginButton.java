/*
 * Combines a title label and a spinning loading image into one button. The constructor inflates
 * the child layout and stores the login_text attribute. onFinishInflate looks up both children,
 * applies that text and builds the rotation animator. showLoading and hideLoading toggle the image
 * and the animator, and clearAnimator drops the animator. The null checks make these calls, and
 * setText, do nothing while the children or the animator are unset.
 */
package com.sohu.login.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.sohu.login.R;

public class SHMLoginButton extends RelativeLayout {

    private TextView titleView;
    private ImageView loadingImage;
    private ObjectAnimator rotateAnimator;
    private String loginText;


    public SHMLoginButton(Context context) {
        this(context, null);
    }

    public SHMLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SHMLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.shm_login_btn_layout, this);

        // The TypedArray is recycled right after the one read, so it must not be used past this
        // point.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SHMLoginButton);

        // Stored until onFinishInflate, where the title view is found; it is null when the
        // attribute is absent, and then the layout's own text stays.
        loginText = ta.getString(R.styleable.SHMLoginButton_login_text);

        ta.recycle();
    }


    public void hideLoading() {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
        }
        // The image is hidden first, so the angle at which cancel leaves the rotation is not
        // visible.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Once this runs, showLoading shows a still image and hideLoading only hides it, since
     * onFinishInflate is the only place that builds the animator.
     */
    public void clearAnimator() {
        if (rotateAnimator == null) {
            return;
        }
        if (rotateAnimator.isRunning() || rotateAnimator.isStarted()) {
            try {
                rotateAnimator.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rotateAnimator = null;
    }

    public void showLoading() {
        if (loadingImage != null) {
            // Starts only when not already running, so repeated calls do not reset the spin to
            // zero.
            if (rotateAnimator != null && (!rotateAnimator.isRunning())) {
                rotateAnimator.start();
            }
            loadingImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.shm_lbl_title);
        if (!TextUtils.isEmpty(loginText)) {
            titleView.setText(loginText);
        }

        loadingImage = findViewById(R.id.shm_lbl_loading_img);
        // 360000 degrees over 700000 ms is 1000 turns at 700 ms each. Because the end angle is a
        // multiple of 360, restarting at 0 causes no visible jump.
        rotateAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0, 360000f);
        rotateAnimator.setDuration(700000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Replaces the login_text title once the view is found.
     */
    public void setText(String text) {
        if (titleView != null)
            titleView.setText(text);
    }

    public void setText(@StringRes int resId) {
        if (titleView != null)
            titleView.setText(resId);
    }
}
