/*
 * Shows small tip views in the overlay of the anchor view's Activity decor view, where they are
 * measured and laid out by hand because no parent lays them out. One-shot tips (AI chat and view
 * point) are gated by SharedPreferences flags, are inflated fresh, sit centered just above the
 * anchor and are removed after 5000 ms. The two center tips are kept in static fields and reused
 * across calls. They are hidden rather than removed when there is no message, and the fields are
 * cleared when their view detaches from its window. All positioning is posted to the anchor so it
 * runs after the anchor has been laid out.
 */
package com.live.common.tip;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.core.utils.AppUtils;
import com.core.utils.DensityUtils;
import com.core.utils.SPUtils;
import com.live.common.R;

public class PopTipUtil {

	/**
	 * Preference keys that read as true until the matching tip has been shown once, after which
	 * they are stored as false.
	 */
	private static final String viewPointTipKey = "SHOW_VIEW_POINT_TIP";
	private static final String aiChatTipKey = "SHOW_AI_CHAT_TIP";
	/**
	 * Single shared instances, created on first use and then reused by later calls until the
	 * window they are attached to goes away.
	 */
	private static View centerTipView;
	private static View secondCenterTipView;

	/**
	 * The detach listener compares by reference and nulls whichever static field still holds the
	 * detached view, so the next show call inflates a new one. The listener stays registered on
	 * the old view.
	 */
	private static void clearOnDetach(View tipView) {
		tipView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (centerTipView == v) {
					centerTipView = null;
				}
				if (secondCenterTipView == v) {
					secondCenterTipView = null;
				}
			}
		});
	}

	private static void removeSizedTip(ViewGroupOverlay overlayViews, View tipView) {
		overlayViews.remove(tipView);
	}

	/**
	 * Places the tip centered horizontally on the anchor, with its bottom edge on the anchor's
	 * top. Example at density 2 with 120x32 dp: anchor x=100, width 200 gives centerX=200, width
	 * 240 px, left 80, right 320, top anchorY-64. An anchor whose context is not an Activity shows
	 * nothing.
	 */
	private static void showSizedTip(View anchorView, int widthDp, int heightDp, int layoutId) {
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		Context context = anchorView.getContext();
		if (!(context instanceof Activity)) {
			return;
		}

		int centerX = (int) (location[0] + anchorView.getWidth() * 0.5);
		int width = DensityUtils.dp2pxWithContext(context, widthDp);
		int height = DensityUtils.dp2pxWithContext(context, heightDp);

		View tipView = LayoutInflater.from(context).inflate(layoutId, null, false);
		tipView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

		float halfWidth = width * 0.5f;
		int parentLeft = (int) (centerX - halfWidth);
		int parentRight = (int) (centerX + halfWidth);
		int parentTop = location[1] - height;
		int parentBottom = location[1];
		tipView.layout(parentLeft, parentTop, parentRight, parentBottom);

		ViewGroupOverlay overlayViews = (ViewGroupOverlay) ((Activity) context).getWindow().getDecorView().getOverlay();
		ViewGroup parentLayout = (ViewGroup) tipView.getParent();
		if (parentLayout != null) {
			parentLayout.removeView(tipView);
		}
		overlayViews.add(tipView);

		// The tip disappears after 5 seconds, whatever else happens to the anchor meanwhile.
		anchorView.postDelayed(() -> removeSizedTip(overlayViews, tipView), 5000);
	}

	/**
	 * Runs from a post, so centerTipView must still be set by then. The tip's left edge is 10 px
	 * right of the anchor's center and its top is level with the anchor's top, 120x32 dp. Example:
	 * centerX=200 at density 2 gives the range 210 to 450 horizontally.
	 */
	private static void layoutCenterTip(String text, View anchorView, Context context) {
		((TextView) centerTipView.findViewById(R.id.tv_tip)).setText(text);

		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		int centerX = (int) (location[0] + anchorView.getWidth() * 0.5);
		int width = DensityUtils.dp2pxWithContext(context, 120);
		int height = DensityUtils.dp2pxWithContext(context, 32);

		centerTipView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		centerTipView.layout(centerX + 10, location[1], centerX + width + 10, location[1] + height);
	}

	/**
	 * Same placement as layoutCenterTip but without the 10 px shift, so the left edge sits exactly
	 * at the anchor's center.
	 */
	private static void layoutSecondCenterTip(String text, View anchorView, Context context) {
		((TextView) secondCenterTipView.findViewById(R.id.tv_tip)).setText(text);

		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		int centerX = (int) (location[0] + anchorView.getWidth() * 0.5);
		int width = DensityUtils.dp2pxWithContext(context, 120);
		int height = DensityUtils.dp2pxWithContext(context, 32);

		secondCenterTipView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		secondCenterTipView.layout(centerX, location[1], centerX + width, location[1] + height);
	}

	private static void removeViewPointTip(ViewGroupOverlay overlayViews, View tipView) {
		overlayViews.remove(tipView);
	}

	/**
	 * Same geometry and 5 second removal as showSizedTip, with the size fixed at 120x32 dp.
	 */
	private static void showViewPointTipAt(View anchorView, int layoutId) {
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		Context context = anchorView.getContext();
		if (!(context instanceof Activity)) {
			return;
		}

		int centerX = (int) (location[0] + anchorView.getWidth() * 0.5);
		int width = DensityUtils.dp2pxWithContext(context, 120);
		int height = DensityUtils.dp2pxWithContext(context, 32);

		View tipView = LayoutInflater.from(context).inflate(layoutId, null, false);
		tipView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

		float halfWidth = width * 0.5f;
		int left = (int) (centerX - halfWidth);
		int right = (int) (centerX + halfWidth);
		int top = location[1] - height;
		int bottom = location[1];
		tipView.layout(left, top, right, bottom);

		ViewGroupOverlay overlayViews = (ViewGroupOverlay) ((Activity) context).getWindow().getDecorView().getOverlay();
		ViewGroup parentLayout = (ViewGroup) tipView.getParent();
		if (parentLayout != null) {
			parentLayout.removeView(tipView);
		}
		overlayViews.add(tipView);

		anchorView.postDelayed(() -> removeViewPointTip(overlayViews, tipView), 5000);
	}

	/**
	 * Shows at most once per install: both preference checks must pass. "show_collect_dialog"
	 * reads true until some other code stores false. The shown flag is written before the post, so
	 * the tip is not offered again even if showSizedTip then returns early for a non-Activity
	 * context.
	 */
	public static void showAiChatTip(View anchorView, @LayoutRes int layoutId, int widthDp, int heightDp) {
		if (anchorView == null) {
			return;
		}
		// Guard: show once by SP
		if (!SPUtils.getBoolean2(aiChatTipKey, true)) {
			return;
		}
		// Only show once the collect dialog flag has been cleared
		if (SPUtils.getBoolean2("show_collect_dialog", true)) {
			return;
		}
		// Mark as shown only after both checks pass
		SPUtils.put2(aiChatTipKey, false);
		anchorView.post(() -> showSizedTip(anchorView, widthDp, heightDp, layoutId));
	}

	/**
	 * Shows a reusable text tip beside the anchor. Nothing happens for a null anchor, a
	 * non-Activity context or before AppUtils.likeCollectShown is set.
	 */
	public static void showCenterTip(View anchorView, String message) {
		if (anchorView == null) {
			return;
		}
		Context context = anchorView.getContext();
		if (!(context instanceof Activity)) {
			return;
		}
		// Nothing changes until the like-collect dialog has been shown.
		if (!AppUtils.likeCollectShown) {
			return;
		}

		// The tip is attached to the overlay of the calling activity; a call from another activity
		// moves it there.
		if (centerTipView == null || centerTipView.getContext() != context) {
			if (centerTipView != null && centerTipView.getParent() != null) {
				((ViewGroup) centerTipView.getParent()).removeView(centerTipView);
			}
			centerTipView = LayoutInflater.from(context).inflate(R.layout.tip_msg_center, null, false);
			clearOnDetach(centerTipView);
			ViewGroupOverlay overlayViews = (ViewGroupOverlay) ((Activity) context).getWindow().getDecorView().getOverlay();
			ViewGroup parentLayout = (ViewGroup) centerTipView.getParent();
			if (parentLayout != null) {
				parentLayout.removeView(centerTipView);
			}
			overlayViews.add(centerTipView);
		}

		// An empty message or a non-visible anchor only hides the tip. The view stays in the
		// overlay for reuse, and its text and position are updated only when shown.
		if (!TextUtils.isEmpty(message) && anchorView.getVisibility() == View.VISIBLE) {
			centerTipView.setVisibility(View.VISIBLE);
			anchorView.post(() -> layoutCenterTip(message, anchorView, context));
		} else {
			centerTipView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same as showCenterTip but ignores the anchor's visibility and AppUtils.likeCollectShown.
	 */
	public static void showSecondCenterTip(View anchorView, String message) {
		if (anchorView == null) {
			return;
		}
		Context context = anchorView.getContext();
		if (!(context instanceof Activity)) {
			return;
		}

		// Unlike showCenterTip, an existing view is reused even when called from another activity.
		// It stays in the overlay it was first added to until it detaches.
		if (secondCenterTipView == null) {
			secondCenterTipView = LayoutInflater.from(context).inflate(R.layout.tip_msg_center, null, false);
			clearOnDetach(secondCenterTipView);
			ViewGroupOverlay overlayViews = (ViewGroupOverlay) ((Activity) context).getWindow().getDecorView().getOverlay();
			ViewGroup parentLayout = (ViewGroup) secondCenterTipView.getParent();
			if (parentLayout != null) {
				parentLayout.removeView(secondCenterTipView);
			}
			overlayViews.add(secondCenterTipView);
		}

		if (!TextUtils.isEmpty(message)) {
			secondCenterTipView.setVisibility(View.VISIBLE);
			anchorView.post(() -> layoutSecondCenterTip(message, anchorView, context));
		} else {
			secondCenterTipView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same once-only gating as showAiChatTip, using its own preference key, with the tip fixed at
	 * 120x32 dp.
	 */
	public static void showViewPointTip(View anchorView, @LayoutRes int layoutId) {
		if (anchorView == null) {
			return;
		}
		// Guard: show once by SP
		if (!SPUtils.getBoolean2(viewPointTipKey, true)) {
			return;
		}
		// Only show once the collect dialog flag has been cleared
		if (SPUtils.getBoolean2("show_collect_dialog", true)) {
			return;
		}
		// Mark as shown only after both checks pass
		SPUtils.put2(viewPointTipKey, false);
		anchorView.post(() -> showViewPointTipAt(anchorView, layoutId));
	}
}
