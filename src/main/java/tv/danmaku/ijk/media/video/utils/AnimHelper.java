/*
 * Provides static helpers that animate a View. The height and width helpers drive an integer
 * ValueAnimator and write each frame's value into the view's LayoutParams, which resizes the view.
 * The combined helper slides the view along X while it fades in. Each method starts its animation
 * at once and returns without handing back the animator, so a caller cannot cancel or chain it.
 */
package tv.danmaku.ijk.media.video.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

public final class AnimHelper {

    /**
     * Throwing here as well as being private stops instantiation even through reflection.
     */
    private AnimHelper() {
        throw new AssertionError();
    }

    /**
     * 显示或隐藏动画
     */
    public static void animateHeight(final View view, int from, int to, int duration) {
        // Values run as ints from from to to over duration milliseconds. For example, 0 to 300
        // over 500 ms grows a view from hidden to 300 px tall.
        ValueAnimator va = ValueAnimator.ofInt(from, to).setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The view must already have LayoutParams, so it must be attached or have had them
                // set. Reassigning them through setLayoutParams makes the new height take effect.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });

        // With an accelerating curve the size changes slowly at first and fastest near the end.
        va.setInterpolator(new AccelerateInterpolator());
        va.start();
    }

    //宽度显示或隐藏动画
    public static void animateWidth(final View view, int from, int to, int duration) {
        ValueAnimator va = ValueAnimator.ofInt(from, to).setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = value;
                view.setLayoutParams(layoutParams);
            }
        });

        va.setInterpolator(new AccelerateInterpolator());
        va.start();
    }


    /**
     * 组合动画
     */
    public static void animateSlideAndFade(final View view, int from, int to, int duration) {


        // The translationX property moves the view horizontally from from to to, in pixels
        // relative to its laid-out position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        // Alpha always starts at 0, whatever the view's current opacity, so the view fades in on
        // every call.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(animator, alpha);
        animatorSet.start();
    }
}
