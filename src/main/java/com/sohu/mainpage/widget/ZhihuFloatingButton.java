/*
 * A floating button that first shows text beside an image, can collapse to the image alone, and
 * can then be dragged and snapped to a side of its parent. shrink fades and narrows the text while
 * onAnimationUpdate slides the button right, and it sets isFinishedShrink, which onTouchEvent
 * checks before allowing drags. A release after a drag animates x to 13dp from the edge on the
 * finger's side, and isAnimPlaying makes touches be ignored meanwhile. A release close to the
 * press point reports clicks to the OnMyClickListener.
 */
package com.sohu.mainpage.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.utils.LogPrintUtils;
import com.sohu.mainpage.R;

public class ZhihuFloatingButton extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * 点击监听事件
	 */
	public interface OnMyClickListener {
		void onClick();

		void onFirstClick();
	}

	private View mImg;//图片
	private OnMyClickListener listener;//点击事件监听
	/**
	 * Set once by shrink and never cleared, so the collapse runs at most once per view.
	 */
	private boolean isFinishedShrink;//是否完成折叠操作

	private boolean isAnimPlaying = false;//动画是否正在播放

	private int downX = 0;
	private int downY = 0;

	public ZhihuFloatingButton(@NonNull Context context) {
		this(context, null);
	}

	public ZhihuFloatingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZhihuFloatingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private TextView mcontent;

	/**
	 * Rounds to the nearest pixel: 13dp at density 2.0 gives 26.5, which is truncated to 26.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}


	//初始化视图
	private void init() {
		// Passing this as root attaches the inflated layout to the button, and the lookups below
		// search that tree.
		View mWidget = View.inflate(getContext(), R.layout.layout_my_button, this);
		mcontent = mWidget.findViewById(R.id.tv_button_content);
		mImg = mWidget.findViewById(R.id.iv_img);
		marginOffset = dip2px(getContext(), 13);
	}

	private int marginOffset;
	private float preX;//之前x坐标
	private int preWidth;//总的宽度
	private int preContentWidth;//内容宽度


	/**
	 * 折叠动画
	 */
	public void shrink() {
		if (isFinishedShrink) {
			return;
		}
		isFinishedShrink = true;
		// Sizes and position are captured before animating, because the width animation changes
		// them and onAnimationUpdate needs the starting values.
		preContentWidth = mcontent.getWidth();
		preWidth = getWidth();
		preX = getX();
		//alpha变化
		ObjectAnimator alpha = ObjectAnimator.ofFloat(mcontent, "alpha", mcontent.getAlpha(), 0).setDuration(200);//透明度变化
		ObjectAnimator width = ObjectAnimator.ofInt(mcontent, "width", preContentWidth, 0).setDuration(400);
		width.addUpdateListener(this);
		AnimatorSet animatorSet = new AnimatorSet();
		// The width animation starts only after the 200ms fade ends, so the collapse takes 600ms
		// in total.
		animatorSet.play(alpha).before(width);
		animatorSet.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float v = animation.getAnimatedFraction();
		float padding = getPaddingLeft() + getPaddingRight();
		// Moves the button right by the animated fraction of its width minus the image and 20dp:
		// with preWidth 300, an image of 60 and 20dp as 40px, halfway puts x at preX + 100.
		float v1 = (preWidth - mImg.getWidth() - dip2px(getContext(), 20)) * v;
		setX(preX + v1);
	}


	private int lastX;
	private int lastY;
	private boolean isDrag;//是否拖动过
	private int parentHeight; //父view的高度
	private int parentWidth;//父view的宽度

	private boolean isNotDrag() {
		return !isDrag && (getX() == 0 || getX() == (parentWidth - getWidth()));
	}

	public OnMyClickListener getListener() {
		return listener;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isAnimPlaying) {
			return false;
		}
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				setPressed(true);
				isDrag = false;
				downX = x;
				downY = y;

				lastX = x;
				lastY = y;
				if (getParent() != null) {
					ViewGroup parent = (ViewGroup) getParent();
					parentHeight = parent.getHeight();
					parentWidth = parent.getWidth();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Until shrink has run, or while the parent size is unknown, moves are ignored and
				// the gesture can only end as a tap.
				if (parentHeight <= 0 || parentWidth == 0 || !isFinishedShrink) {
					isDrag = false;
				} else {
					int deltaX = x - lastX;
					int deltaY = y - lastY;
					int _d = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);//计算距离
					// Moves under 8px leave lastX and lastY unchanged, so small steps add up:
					// three 3px steps in a line move the button 9px on the third.
					if (_d < 8) {
						return true;
					}
					isDrag = true;
					//坐标改变
					float updatX = getX() + deltaX;
					float updateY = getY() + deltaY;
					//父view边缘的情况
					//左右
					if (updatX < 0) {
						updatX = 0;
					} else if (updatX > parentWidth - getWidth()) {
						updatX = parentWidth - getWidth();
					}
					//上下
					if (updateY < 0) {
						updateY = 0;
					} else if (updateY + getHeight() > parentHeight) {
						updateY = parentHeight - getHeight();
					}
					setX(updatX);
					setY(updateY);
					lastX = x;
					lastY = y;
					StringBuilder r = new StringBuilder();
					r.append("isDrag=").append(isDrag).append("getX=").append(getX()).append(";getY=").append(getY()).append(";parentWidth=").append(parentWidth);

				}
				break;
			case MotionEvent.ACTION_UP:
				if (isDrag) {
					setPressed(false);
					// The side is chosen by the finger's raw x against half the parent width, not
					// by the button's position.
					if (x < parentWidth / 2) {
						ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), marginOffset);
						animator.setInterpolator(new DecelerateInterpolator());
						animator.setDuration(300);
						animator.addListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationStart(Animator animation) {
								super.onAnimationStart(animation);
								isAnimPlaying = true;
							}

							@Override
							public void onAnimationEnd(Animator animation) {
								super.onAnimationEnd(animation);
								isAnimPlaying = false;
							}
						});
						animator.start();
					} else {
						ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), parentWidth - getWidth() - marginOffset);
						animator.setInterpolator(new DecelerateInterpolator());
						animator.setDuration(300);
						animator.addListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationStart(Animator animation) {
								super.onAnimationStart(animation);
								isAnimPlaying = true;
							}

							@Override
							public void onAnimationEnd(Animator animation) {
								super.onAnimationEnd(animation);
								isAnimPlaying = false;
							}
						});
						animator.start();
					}

				}

				// Distance is measured from the press point; a release under 16px away, such as
				// 10px right and 10px down (about 14px), is treated as a tap.
				int deltaX = x - downX;
				int deltaY = y - downY;
				int _d = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

				LogPrintUtils.logDebug("距离 ---------------- _d："+_d);

				if (_d < 16) {
					if (!isFinishedShrink) {
						if (listener != null) {
							listener.onFirstClick();
						}
					}
					// A snap animator started above has already run its start callback, which set
					// isAnimPlaying, so a drag never reaches onClick even when it ends near its
					// start.
					if (!isAnimPlaying) {
						if (listener != null) {
							listener.onClick();
						}
					}
				}

				break;
			default:
				break;
		}


		// Every event is consumed while no snap animation runs, so the button receives the whole
		// gesture.
		return true;
	}

	public void setListener(OnMyClickListener listener) {
		this.listener = listener;
	}
}
