/*
 * Plays show and hide effects on views from XML resources. View Animations handle the text swap
 * and horizontal entry, and property Animators handle show and dismiss. It also fades child views
 * into or out of a parent and dims a whole window through its alpha. The show methods set VISIBLE
 * before animating, and the dismiss methods set GONE only when the animator ends.
 */
package com.core.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 动画工具类
 */
public class AnimateUtils {

    public static final int DEFAULT_DURATION = 500;

    /**
     * Runs the outgoing animation on the current text, and only when it ends sets the new text and
     * plays the incoming one. fillAfter keeps the view at the outgoing end state, so with null or
     * empty text the old text stays in that state.
     */
    public static void animateTextChange(final Context context, final TextView view, final String text) {
        Animation out = AnimationUtils.loadAnimation(context, R.anim.dismiss_to_top);
        view.setAnimation(out);
        out.setFillAfter(true);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!TextUtils.isEmpty(text)) {
                    Animation in = AnimationUtils.loadAnimation(context, R.anim.show_from_bottom);
                    view.setAnimation(in);
                    view.setText(text);
                    in.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        out.start();
    }

    public static void dimWindow(Activity activity) {
        if (activity != null) {
            // Window alpha affects the whole window and takes effect only once the attributes go
            // back through setAttributes. undimWindow restores it to 1.
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 0.5f;
            activity.getWindow().setAttributes(layoutParams);
        }
    }

    public static void showViewWithFade(ViewGroup parentView, View childView, long duration) {
        final ViewGroup parent = parentView;
        final View child = childView;
        // The child must not already have a parent; it gets RelativeLayout params that fill the
        // parent.
        parent.addView(child, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        parent.bringChildToFront(child);
        // Alpha is set to 0 before VISIBLE, so the child never appears at full opacity before the
        // fade starts.
        child.setAlpha(0.0f);
        child.setVisibility(View.VISIBLE);
        // Clearing the listener stops one left on this view's animator by an earlier call from
        // firing.
        child.animate().alpha(1.0f).setDuration(duration).setListener(null);
    }

    public static void undimWindow(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 1f;
            activity.getWindow().setAttributes(layoutParams);
        }
    }
    public static void hideViewWithFade(ViewGroup parentView, View childView, long duration) {
        final ViewGroup parent = parentView;
        final View fadingOut = childView;
        // The view is made GONE and removed from its parent within this call while its alpha
        // animates toward 0. showViewWithFade resets alpha to 0 when the view is added again.
        fadingOut.setAlpha(1f);
        fadingOut.setVisibility(View.GONE);
        fadingOut.animate().alpha(0.0f).setDuration(duration).setListener(null);
        parent.removeView(fadingOut);
    }
    public static void quickDismissView(Context context, final View view) {
        // A null view is a no-op; dismissView has no such check.
        if (view == null) {
            return;
        }
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animator_view_quick_dismiss);
        animator.setTarget(view);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    public static void dismissView(Context context, final View view) {
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animator_view_dismiss);
        animator.setTarget(view);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    public static void showHorizontal(Context context, final View view){
        if (view == null) {
            return;
        }
        // Plays the horizontal entry animation without changing visibility, so a GONE view stays
        // hidden.
        Animation show = AnimationUtils.loadAnimation(context, R.anim.anim_view_horizontal_show);
        view.setAnimation(show);
        show.start();
    }

    public static void quickShowView(Context context, View view) {
        if (view == null) {
            return;
        }
        // VISIBLE is set before the animator starts so the animation runs on a drawn view.
        view.setVisibility(View.VISIBLE);
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animator_view_quick_show);
        animator.setTarget(view);
        animator.start();
    }

    public static void showView(Context context, View view) {
        // Same as quickShowView but with animator_view_show and no null check.
        view.setVisibility(View.VISIBLE);
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animator_view_show);
        animator.setTarget(view);
        animator.start();
    }

}
