/*
 * A looping banner. setPages fills a ViewPager, whose adapter asks the holder creator for one
 * MZViewHolder per page, and builds one indicator dot per page along the bottom. While playing, a
 * main-thread Handler reruns loopTask every delayedTime milliseconds, advancing one page and
 * wrapping from the last page back to the first. The playing flag survives detaching from the
 * window, where only the pending callback is removed, so reattaching resumes the loop.
 */
package com.core.ui.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.core.ui.banner.holder.MZHolderCreator;
import com.core.ui.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页由 MZViewHolder 创建与绑定，start 后每隔 delayedTime 毫秒翻到下一页（循环），pause 停止
 */
public class MZBannerView<T> extends RelativeLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder<T>> holderCreator;
    private BannerPageClickListener pageClickListener;
    /**
     * Milliseconds between page turns; a new value applies after the turn that is already
     * scheduled.
     */
    private int delayedTime = 3000;
    /**
     * Whether the loop should run; it is kept across detach so onAttachedToWindow can restart the
     * loop.
     */
    private boolean playing;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 pages there is nothing to turn to, and an empty list would make the
            // modulo divide by zero; the task still reschedules itself.
            if (data.size() > 1) {
                // For example, with 3 pages the item goes 0, 1, 2, and then (2 + 1) % 3 = 0 brings
                // back the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size(), true);
            }
            // Rescheduling from inside the task keeps the loop running until pause or detach
            // removes it.
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, indicatorParams);
        // Keeps the highlighted dot in step with the page, whether it was turned by the loop or by
        // a swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setPages(List<T> pages, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        data.clear();
        if (pages != null) {
            data.addAll(pages);
        }
        holderCreator = creator;
        // A new adapter each time makes the ViewPager rebuild every page from the new data and
        // creator.
        viewPager.setAdapter(new BannerAdapter());
        // Density is cut to a whole number; for example, 2.75 becomes 2, which makes each dot 12
        // px wide.
        int density = (int) getResources().getDisplayMetrics().density;
        indicator.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(6 * density, 6 * density);
            params.setMargins(3 * density, 0, 3 * density, 8 * density);
            indicator.addView(dot, params);
        }
        updateIndicator(0);
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = (GradientDrawable) indicator.getChildAt(i).getBackground();
            // Opaque white marks the current page and half-transparent white marks the others.
            shape.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    public void start() {
        // Removing any pending run first keeps repeated start calls from stacking parallel loops.
        pause();
        playing = true;
        handler.postDelayed(loopTask, delayedTime);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(loopTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending callback so the Handler does not turn pages while off screen; playing
        // keeps its value.
        handler.removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            start();
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each instantiation gets a fresh holder and view; pages are never recycled, and
            // destroyItem just removes the view.
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, data.get(position));
            // position is captured when the page is created and equals the data index, since pages
            // map one to one.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
