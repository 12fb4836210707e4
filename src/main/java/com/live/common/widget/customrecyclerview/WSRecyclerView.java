/*
 * RecyclerView that passes vertical finger movement to its own PullRefreshLoadView while the list
 * is at its top. onTouchEvent tracks raw Y between move events and passes a third of each move to
 * pull. On any action other than down or move, it asks the refresh view to try a refresh and
 * notifies the listener when loading starts. completeRefresh passes the end of loading back to the
 * refresh view.
 */
package com.live.common.widget.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WSRecyclerView extends RecyclerView {
    /**
     * -1 marks that there is no reference point; onTouchEvent reseeds it from the first event
     * after a reset.
     */
    private float lastY = -1;
    private PullRefreshLoadView refreshView;
    private boolean atTop;
    private OnRefreshCompleteListener refreshListener;

    public WSRecyclerView(Context context) {
        this(context, null);
    }

    public WSRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getRefreshView exposes this instance to callers.
        refreshView = new PullRefreshLoadView(context);
    }

    public boolean isReadyToRefresh() {
        return refreshView.readyToRefresh;
    }

    public boolean checkAtTop() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            // Counts as at the top when the first fully visible item is at position 0 or 1.
            // Position 1 is allowed, presumably for a header row at position 0. With no fully
            // visible item (-1) it counts only when the list cannot scroll up. Other layout
            // managers never count as at the top.
            int first = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            atTop = first == NO_POSITION ? !canScrollVertically(-1) : first <= 1;
        } else {
            atTop = false;
        }
        return atTop;
    }

    public void completeRefresh() {
        refreshView.complete();
    }

    public void onRefreshFinished() {

    }

    public PullRefreshLoadView getRefreshView() {
        return refreshView;
    }


    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkAtTop()) {
                    float deltaY = e.getRawY() - lastY;
                    lastY = e.getRawY();
                    // Dividing by 3 damps the drag: a 90 px finger move grows the header by 30 px.
                    refreshView.pull(deltaY / 3);
                    if (refreshView.getVisibleHeight() > 0 && refreshView.getState() < PullRefreshLoadView.STATE_LOADING) {
                        // Returning false while the header is open but not yet loading stops the
                        // list from scrolling with the same drag.
                        return false;
                    }
                }
                break;
            // Covers up, cancel and every other action code, so each one ends the gesture and
            // resets lastY.
            default:
                lastY = -1; // reset
                if (refreshView.tryRefresh()) {
                    if (refreshListener != null) {
                        // Fires as soon as tryRefresh enters loading, not when loading finishes.
                        refreshListener.onRefreshComplete();
                    }
                    return super.onTouchEvent(e);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public void setOnRefreshCompleteListener(OnRefreshCompleteListener listener) {
        this.refreshListener = listener;
    }

    public interface OnRefreshCompleteListener {
        void onRefreshComplete();
    }
}
