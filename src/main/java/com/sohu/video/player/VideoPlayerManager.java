/*
 * Coordinates one shared inline video player for a feed list: a lazily built singleton holds the
 * player view, a lazily built full-screen view, the list's RecyclerView and position and
 * orientation flags that other classes read and set. initPlayerView must run before
 * setChangeOrientation, attachPlayerToFocus or toggleScreenOrientation, which use the player view
 * without a null check, and setRecyclerView must run before attachPlayerToFocus.
 * attachPlayerToFocus scrolls the list to the focused item and, 100 ms later, moves the single
 * player out of its current parent into that item's holder, so one item at a time shows it.
 */
package com.sohu.video.player;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.LogPrintUtils;
import com.sohu.video.R;
import com.sohu.video.adapter.VideoChildAdapter;

public class VideoPlayerManager {
    /**
     * Single instance shared by every getInstance caller; it outlives any one screen, which is why
     * release drops the list reference.
     */
    private static VideoPlayerManager instance;

    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    private VideoPlayerManager() {
    }

    /**
     * Replaced by each initPlayerView call with a non-null activity; null until the first such
     * call.
     */
    private VideoPlayerView playerView;
    /**
     * Built on the first getFullScreenView call and then reused, so the activity passed on later
     * calls is ignored.
     */
    private VideoFullScreenView fullScreenView;
    private RecyclerView recyclerView;
    private boolean changeOrientation = false;//是否修改屏幕方向
    private boolean fullScreen = false;//是否全屏
    private boolean suspended = false;
    /**
     * Adapter position of the item that should host the player, set through setFocusPosition;
     * starts at -1.
     */
    private int focusPosition = -1;//当前视频所在focus的item位置
    /**
     * Upper bound for attachPlayerToFocus: with both fields at their -1 defaults, focusPosition <
     * maxPosition is false and no attach happens.
     */
    private int maxPosition = -1;


    public VideoPlayerView getPlayerView() {
        return playerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getMaxPosition() {
        return maxPosition;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isChangeOrientation() {
        return changeOrientation;
    }

    public boolean isSuspended() {
        return suspended;
    }

    /**
     * The player view reference is kept after release; clearing recyclerView makes a pending
     * attach task stop at its null check.
     */
    public void release() {
        if (playerView != null) {
            playerView.release();
        }

        if (recyclerView != null) {
            recyclerView = null;
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    public void setChangeOrientation(boolean changeOrientation) {
        this.changeOrientation = changeOrientation;
        // Requires initPlayerView to have run, since the player view is used here without a null
        // check.
        getPlayerView().setNeedChangeOrientation(changeOrientation);
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setVideoButtonClickListener(VideoPlayerView.VideoButtonClick callback) {
        if (playerView != null) {
            playerView.setVideoButtonClick(callback);
        }
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
    }

    public void setPlayerEnabled(boolean enabled) {
        if (playerView != null) {
            playerView.setFlowTipBackVisible(enabled);
        }
    }

    public void setPlayerShown(boolean shown) {
        if (playerView != null) {
            playerView.setBackVisible(shown);
        }
    }

    /**
     * Does nothing for a null activity; otherwise builds a fresh player with back button and touch
     * off, controls hidden on error and auto-hidden, replacing any earlier view.
     */
    public void initPlayerView(AppCompatActivity activity) {
        if (activity != null) {
            playerView = new VideoPlayerView(activity);
            playerView.init();
            playerView.setBackVisible(false);
            playerView.setTouchEnabled(false);
            playerView.setKeepControlsOnError(false);
            playerView.setAutoHideControls(true);
        }
    }

    public VideoFullScreenView getFullScreenView(AppCompatActivity activity) {
        if (fullScreenView == null) {
            fullScreenView = new VideoFullScreenView(activity);
            fullScreenView.init();
            fullScreenView.setBackVisible(false);
            fullScreenView.setGestureEnabled(false);
            fullScreenView.setShowLockButton(false);//隐藏锁屏按钮
            fullScreenView.setOrientationSensorDisabled(false);
        }
        return fullScreenView;
    }

    //将播放器移到当前focus位置的holder中
    public void attachPlayerToFocus() {
        RecyclerView recyclerView = getRecyclerView();
        // Needs setRecyclerView first and a LinearLayoutManager on that list; the layout manager
        // is captured here for the delayed task.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        //先判断最大范围
        if (focusPosition < maxPosition) {
            //确定位置
            recyclerView.scrollToPosition(focusPosition);

            // Runs 100 ms later so the scroll to focusPosition has been laid out before the
            // visible range is read; the scroll and this task happen only when focusPosition <
            // maxPosition, so focus 3 with max 10 proceeds while focus 10 with max 10 does
            // nothing.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Attaches only inside the visible range: with first 2 and last 5, focus 3 is
                    // attached and focus 7 is skipped.
                    int startPosition = layoutManager.findFirstVisibleItemPosition();
                    int endPosition = layoutManager.findLastVisibleItemPosition();

                    //确定在可见范围内
                    if (focusPosition >= startPosition && focusPosition <= endPosition) {
                        View centerView = layoutManager.findViewByPosition(focusPosition);
                        //获取焦点holder
                        //noinspection ConstantConditions
                        if (getRecyclerViewOf(VideoPlayerManager.this) == null) {
                            // Reached when release cleared the list during the delay; the player
                            // then stays in its old parent.
                            return;
                        }

                        // Assumes the focused item's holder is a CommonFocusHolder; the cast
                        // throws for any other holder type.
                        VideoChildAdapter.CommonFocusHolder holder = (VideoChildAdapter.CommonFocusHolder) getRecyclerViewOf(VideoPlayerManager.this).getChildViewHolder(centerView);

                        //从父view移除播放器
                        ViewGroup parent = (ViewGroup) getPlayerView().getParent();
                        // A View can have only one parent, so the player must leave its old holder
                        // before the addView below, or Android throws IllegalStateException.
                        if (parent != null) {
                            parent.removeView(getPlayerView());
                        }

                        //将播放器添加到holder中
                        holder.videoHolder.addView(getPlayerView());

                        //重新设置一遍确保
                        getPlayerView().setNeedChangeOrientation(true);
                    }
                }
            }, 100);
        }
    }


    //全屏 <---> 半屏 切换
    public void toggleScreenOrientation() {
        LogPrintUtils.logDebug("toggleScreen() ------------------------------------------------ ");

        // 1 表示竖屏
        if (getPlayerView().getWindowScreenOrientation() == 1) {
            // Window orientation 1 is treated as portrait, and a video orientation type of 1 there
            // means no switch; otherwise switchOrientation(true) runs, so window 1 with video type
            // 2 switches.
            if (getPlayerView().getVideoOrientationType() == 1) {
                LogPrintUtils.logDebug("当前是竖屏 -----------------------------------------  return");
                return;
            } else {
                LogPrintUtils.logDebug("当前是竖屏 -----------------------------------------  else");
            }
            getPlayerView().switchOrientation(true);
        } else {
            // For any window orientation other than 1, video type 2 stops the switch; both
            // branches otherwise make the same switchOrientation(true) call.
            if (getPlayerView().getVideoOrientationType() == 2) {
                LogPrintUtils.logDebug("当前是横屏 -----------------------------------------  return");
                return;
            } else {
                LogPrintUtils.logDebug("当前是横屏 -----------------------------------------  else");
            }
            getPlayerView().switchOrientation(true);
        }
    }


    /**
     * Smooth-scrolls the nested horizontal list video_child_list inside the outer item at position
     * so the child at targetPosition ends up centered; returns early if the list, a layout
     * manager, the outer item or the target child is not laid out.
     */
    private void scrollChildListTo(int position, int targetPosition) {
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        View adapterItem = layoutManager.findViewByPosition(position);
        if (adapterItem == null) {
            return;
        }

        //子view长度
        RecyclerView viewById = adapterItem.findViewById(R.id.video_child_list);
        if (viewById != null && viewById.getLayoutManager() != null) {
            LinearLayoutManager childLayoutManager = (LinearLayoutManager) viewById.getLayoutManager();

            View viewByPosition = childLayoutManager.findViewByPosition(targetPosition);
            if (viewByPosition == null) {
                return;
            }
            int focusItemWidth = viewByPosition.getWidth();

            //子view范围：最小和最大值
            Rect boundsRect = new Rect();
            // Uses the on-screen visible rectangle, so a partly clipped list yields a smaller
            // width and a different centering offset.
            viewById.getGlobalVisibleRect(boundsRect);
            int boundWidth = boundsRect.right - boundsRect.left;

            //差值
            int derValue = boundWidth - focusItemWidth;

            // Scrolls by the target's left edge minus half the spare width: with a visible width
            // of 1080 and an item width of 400 the spare is 680, so a child whose left is 500
            // moves by 160, leaving it at 340 to 740, centered. The child index is relative to the
            // first visible item because getChildAt counts only attached children.
            viewById.smoothScrollBy(viewById.getChildAt(targetPosition - childLayoutManager.findFirstVisibleItemPosition()).getLeft() - derValue / 2, 0);
            LogPrintUtils.logDebug("滚动了 -------  ------------滚动--------------");
        }
    }


    /**
     * Static accessors that read another manager's fields; the delayed attach task uses
     * getRecyclerViewOf to see whether release has run.
     */
    public static int getFocusPositionOf(VideoPlayerManager manager) {
        return manager.focusPosition;
    }

    public static RecyclerView getRecyclerViewOf(VideoPlayerManager manager) {
        return manager.recyclerView;
    }

}
