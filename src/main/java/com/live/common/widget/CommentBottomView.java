/*
 * Bottom bar for an article: it inflates comment_bottom, keeps its child views in fields, and
 * reports taps on six areas through one listener, each with its own CLICK_ type code. Callers push
 * state in through setters: collected and liked flags, the like and comment counts, the avatar,
 * and the visibility of each area. Two animations act on the share icons: playShareAnimation
 * cross-fades from one icon to the other, and a rotation shake is kept in shakeAnimator so that
 * stopShakeAnimation can cancel it. Taps are dropped until a listener has been set.
 */
package com.live.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.core.ui.rect.NightImageView;
import com.core.utils.ImageLoader;
import com.core.utils.SPUtils;
import com.live.common.R;
import com.live.common.util.CommonUtils;

public class CommentBottomView extends RelativeLayout {

    /**
     * Type codes passed as the second argument of onCommentBottomViewClick, one per click handler
     * wired in the constructor, so a single listener can tell which area was tapped.
     */
    public static final int CLICK_EDIT_COMMENT = 1;
    public static final int CLICK_COMMENT_AREA = 2;
    public static final int CLICK_SHARE = 3;
    public static final int CLICK_COLLECT = 4;
    public static final int CLICK_LIKE = 5;
    public static final int CLICK_LOGIN = 6;


    private Context context;
    private LinearLayout bottomLayout;//bottom root view

    private LinearLayout loginStatusLayout;//login status root view

    private NightImageView avatarView;//user avatar view
    private TextView editCommentText;//edit comment text view
    private ImageView commentIcon;//comment icon view
    private TextView commentCountText;//comment count text view
    private FrameLayout shareLayout;//share icon layout
    private View commentLayout;//comment layout
    private ImageView collectIcon;//collect icon
    private ImageView likeIcon;//like icon
    private TextView likeNumText;//like num
    private ImageView shareOriginalIcon;//share icon
    private ImageView shareWechatIcon;//share icon
    private ImageView shareLabelIcon;//share icon label

    /**
     * Kept in a field so stopShakeAnimation can reach the animator that startShakeAnimation
     * created; it stays null until that method runs.
     */
    private ValueAnimator shakeAnimator;

    /**
     * Every click handler checks this for null, so taps do nothing until
     * setOnCommentBottomViewClickListener has been called.
     */
    private OnCommentBottomViewClickListener clickListener;//click listener

    /**
     * The shorter constructors delegate down to the three-argument one, so inflation and click
     * wiring happen in one place whichever constructor the framework uses.
     */
    public CommentBottomView(Context context) {
        this(context, null);
    }

    public CommentBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as root attaches the layout's children directly under this
        // RelativeLayout, so the findViewById calls below search those new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.comment_bottom, this);
        bottomLayout = rootView.findViewById(R.id.ll_comment_bottom);
        loginStatusLayout = rootView.findViewById(R.id.ll_login_status);
        avatarView = rootView.findViewById(R.id.iv_user_avatar);
        editCommentText = rootView.findViewById(R.id.edit_comment);
        commentIcon = rootView.findViewById(R.id.iv_comment_icon);
        commentCountText = rootView.findViewById(R.id.tv_comment_count);
        shareLayout = rootView.findViewById(R.id.iv_article_share);
        commentLayout = rootView.findViewById(R.id.rl_comment);
        collectIcon = rootView.findViewById(R.id.iv_article_collect);
        likeIcon = rootView.findViewById(R.id.iv_article_like_icon);
        likeNumText = rootView.findViewById(R.id.tv_article_like_num);
        shareOriginalIcon = rootView.findViewById(R.id.iv_article_share_original);
        shareWechatIcon = rootView.findViewById(R.id.iv_article_share_wechat);
        shareLabelIcon = rootView.findViewById(R.id.iv_share_label_new);

        // Each handler forwards the tapped view together with its own type constant; none of them
        // changes selection or counts itself, so the caller must report new state back through the
        // setters.
        loginStatusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCommentBottomViewClick(v, CLICK_LOGIN);
                }
            }
        });

        editCommentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCommentBottomViewClick(v, CLICK_EDIT_COMMENT);
                }
            }
        });

        commentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCommentBottomViewClick(v, CLICK_COMMENT_AREA);
                }
            }
        });

        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCommentBottomViewClick(v, CLICK_SHARE);
                }
            }
        });

        collectIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCommentBottomViewClick(v, CLICK_COLLECT);
                }
            }
        });

        likeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCommentBottomViewClick(v, CLICK_LIKE);
                }
            }
        });
        // Sets the label's visibility from the stored preference at construction, so it is right
        // before any caller runs refreshShareLabel.
        refreshShareLabel();
    }


    /**
     * add shake wechat share icon animation
     */
    private void startShakeAnimation() {
        if (shareWechatIcon != null) {
            // Keyframes 0,10,0,-10 repeat three times and end at 0, so the icon swings right and
            // left by 10 degrees three times and comes back upright. That is 12 segments over 1600
            // ms with linear timing, about 133 ms per segment.
            shakeAnimator = ValueAnimator.ofFloat(0, 10, 0, -10, 0, 10, 0, -10, 0, 10, 0, -10, 0);
            shakeAnimator.setDuration(1600);
            shakeAnimator.setInterpolator(new LinearInterpolator());
            shakeAnimator.start();
            // The listener is added after start(), but frame updates arrive on later frames, so
            // the rotation still follows every keyframe.
            shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // 获取当前的属性值
                    Float currentPosition = (Float) animation.getAnimatedValue();
                    shareWechatIcon.setRotation(currentPosition);
                }
            });
        }
    }

    /**
     * Set Favorite Selected/Not
     *
     * @param isCollected is collected
     */
    public void setCollectState(boolean isCollected) {
        if (collectIcon != null) {
            // Sets only the view's selected flag; tapping the icon does not flip it, so the caller
            // sets it after handling CLICK_COLLECT.
            collectIcon.setSelected(isCollected);
        }
    }

    /**
     * Set Like Selected/Not and like count
     *
     * @param isLiked is like
     */
    public void setLikeState(boolean isLiked, int likeCount) {
        if (likeIcon != null) {
            likeIcon.setSelected(isLiked);
        }
        if (likeNumText != null) {
            // Zero or a negative count hides the number. A positive count is shortened by
            // CommonUtils.formatCompactCount before it is shown.
            if (likeCount > 0) {
                likeNumText.setVisibility(View.VISIBLE);
                String likeNumTmp = CommonUtils.formatCompactCount(likeCount);
                likeNumText.setText(likeNumTmp);
            } else {
                likeNumText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * set user avatar
     *
     * @param isLogin   is login
     * @param avatarUrl avatar url
     */
    public void setLoginAvatar(boolean isLogin, String avatarUrl) {
        if (loginStatusLayout != null) {
            // The layout is made visible here even if setLoginStatusVisible(false) hid it earlier.
            loginStatusLayout.setVisibility(View.VISIBLE);
            if (isLogin) {
                ImageLoader.loadImageWithPlaceholder(context, avatarUrl,
                        avatarView.imageView, R.drawable.icon_user_default);
            } else {
                // The logged-out branch ignores avatarUrl and passes a fixed string instead; both
                // branches use icon_user_default as the placeholder.
                ImageLoader.loadImageWithPlaceholder(context, "",
                        avatarView.imageView, R.drawable.icon_user_default);
            }
        }
    }

    /**
     * show play share animation
     */
    public void playShareAnimation() {
        if (shareOriginalIcon != null && shareWechatIcon != null) {
            // The new icon starts fully transparent before it is made visible, so it fades in
            // instead of appearing at full opacity.
            shareWechatIcon.setAlpha(0f);
            shareWechatIcon.setVisibility(View.VISIBLE);
            // Value runs from 0 to 3 over 300 ms. For the first third (value below 1) the original
            // icon fades as 1 - value, so at 0.5 its alpha is 0.5. After that it is hidden. The
            // other icon's alpha is value / 3, for example 0.5 at value 1.5 and 1 at the end.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 3f);
            animator.setDuration(300).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Float value = (Float) valueAnimator.getAnimatedValue();
                    if (value < 1f) {
                        float alpha = 1f - value;
                        shareOriginalIcon.setAlpha(alpha);
                    } else {
                        shareOriginalIcon.setAlpha(0f);
                        // Once hidden, the original icon is not restored by any method here, so
                        // the swap is one-way.
                        shareOriginalIcon.setVisibility(View.INVISIBLE);
                    }
                    shareWechatIcon.setAlpha(value / 3);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }
            });
        }
    }

    /**
     * stopShakeAnimation
     */
    public void stopShakeAnimation() {
        // Checking for a running animator makes this a no-op when the shake never started or has
        // already finished.
        if (shakeAnimator != null && shakeAnimator.isRunning()) {
            shakeAnimator.cancel();
        }
    }

    /**
     * hide comment and share
     */
    public void hideCommentAndShare() {
        // There are no null checks here, unlike the other setters. GONE removes both areas from
        // the bar's layout, not just from view.
        commentLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
    }


    /**
     * These visibility setters use GONE, not INVISIBLE, so a hidden item also gives up its space
     * in the bar.
     */
    public void setCollectVisible(boolean visible) {
        if (collectIcon != null) {
            collectIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setLikeVisible(boolean visible) {
        if (likeIcon != null) {
            likeIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoginStatusVisible(boolean visible) {
        if (loginStatusLayout != null) {
            loginStatusLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshShareLabel() {
        // The preference defaults to true when it has never been stored, so the label shows until
        // something writes false to show_share_label.
        boolean showNewLabel = SPUtils.getBoolean2("show_share_label", true);
        if (shareLabelIcon != null) {
            shareLabelIcon.setVisibility(showNewLabel ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * set comment count max 999
     *
     * @param count count
     */
    public void setCommentCount(int count) {
        // Zero hides the count, 1 to 999 are shown as digits, and 1000 or more shows a fixed cap;
        // for example, 1500 shows "999+".
        if (count == 0) {
            commentCountText.setVisibility(View.GONE);
        } else {
            commentCountText.setVisibility(View.VISIBLE);
            if (count < 1000) {
                commentCountText.setText("" + count);
            } else {
                commentCountText.setText("999+");
            }
        }
    }

    /**
     * Define click listener
     */
    public interface OnCommentBottomViewClickListener {
        /**
         * view is the child that was tapped; type is one of the CLICK_ constants.
         */
        void onCommentBottomViewClick(View view, int type);
    }


    /**
     * Set click listener
     *
     * @param mListener click listener
     */
    public void setOnCommentBottomViewClickListener(OnCommentBottomViewClickListener mListener) {
        // Replaces any earlier listener; passing null turns off click reporting again.
        this.clickListener = mListener;
    }

}
