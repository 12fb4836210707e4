/*
 * Lays out a grid of ImageViews filled from a NineGridView adapter, one view per item. setAdapter
 * picks rows and columns from the item count, trims surplus children, then rebinds existing
 * children or creates new ones. onMeasure sizes each cell from the inner width and the spacing,
 * and layoutChildren places the cells row by row and attaches click callbacks. Removed children
 * are kept weakly in a small pool and offered back to the adapter, and setTheme recolours image
 * masks from UIManager's isNightMode.
 */
package com.core.ui.ninepic;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.core.ui.R;
import com.core.ui.manager.UIManager;
import com.core.ui.nightmode.ColorUiInterface;
import com.core.ui.rect.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class FocusDetailNineGridView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener, ColorUiInterface {

    /**
     * Keeps up to five removed children, weakly, so the adapter can bind new items into them
     * instead of creating views.
     */
    private SimpleWeakObjectPool<View> recyclePool;
    private int space;// 每个网格间距
    private int columnCount;// 列数
    private int rowCount;// 行数
    private int childWidth;// 每个格子宽度
    private int childHeight;// 每个格子高度
    private List<ImageView> imageViews;
    private NineGridView.OnImageClickListener onImageClickListener;
    private NineGridView.NineGridAdapter adapter;

    /**
     * Cell size for the single-image case; 0 means use the default of 2/5 of the inner width.
     */
    private int fixedWidth;
    private int fixedHeight;

    public FocusDetailNineGridView(Context context) {
        this(context, null);
    }

    public FocusDetailNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Listening to this group's own hierarchy changes is what feeds removed children into
        // recyclePool.
        setOnHierarchyChangeListener(this);
        recyclePool = new SimpleWeakObjectPool<>(5);
        // 默认间距
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    /**
     * 添加的View只能是ImageView
     */
    @Override
    public boolean addViewInLayout(View child, int index, LayoutParams params, boolean preventRequestLayout) {
        // layoutChildren and addImageViews cast children to ImageView, so this path refuses
        // anything else with a ClassCastException.
        if (child instanceof ImageView) {
            return super.addViewInLayout(child, index, params, preventRequestLayout);
        } else {
            throw new ClassCastException("addView(View child) NineGridView只能放ImageView");
        }
    }


    /**
     * 可见的孩子View重新布局
     */
    public void layoutChildren() {
        // Nothing is placed until a grid size is known; zero items also leave zero columns.
        if (rowCount <= 0 || columnCount <= 0) return;
        final int visibleCount = getChildCount();
        for (int i = 0; i < visibleCount; i++) {
            final ImageView child = (ImageView) getChildAt(i);
            // Cells fill row by row: with 3 columns, 102px cells and 12px spacing, child 4 sits in
            // row 1, column 1, at left 114 plus left padding.
            final int rowNum = i / columnCount;
            final int columnNum = i % columnCount;
            final int childLeft = columnNum * (childWidth + space) + getPaddingLeft();
            final int childTop = rowNum * (childHeight + space) + getPaddingTop();
            final int childRight = childLeft + childWidth;
            final int childBottom = childTop + childHeight;
            child.layout(childLeft, childTop, childRight, childBottom);
            // Click handlers are reattached on every layout with the child's index; a child laid
            // out while no listener is set gets no handler until the next layout.
            if (onImageClickListener != null) {
                final int index = i;
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onImageClickListener != null) {
                            onImageClickListener.onImageClick(index, child);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only the single-image case reads these, and neither call requests a new layout.
     */
    public void setFixedSize(int fixedWidth, int fixedHeight) {
        this.fixedWidth = fixedWidth;
        this.fixedHeight = fixedHeight;
    }

    public int getChildHeight() {
        return childHeight;
    }

    public int getChildWidth() {
        return childWidth;
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public int getSpace() {
        return space;
    }


    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Children removed by removeExtraViews or removeAllViews land here for reuse; once the
        // pool holds five, further ones are not kept.
        recyclePool.release(child);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChildren();
    }

    /**
     * 根据图片个数确定行列数量
     */
    private void updateGridSize(int childCount) {
        // Up to 3 items share one row; 4 gives 2x2, 5 or 6 give 2x3, and 7 or more give 3x3.
        if (childCount <= 3) {
            rowCount = 1;
            columnCount = childCount;
        } else if (childCount <= 6) {
            rowCount = 2;
            columnCount = 3;
            if (childCount == 4)
                columnCount = 2;
        } else {
            rowCount = 3;
            columnCount = 3;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the default measurement applies; otherwise the height is rows times
        // cell height plus the gaps between rows, so three rows of 102 with 12 spacing give 330
        // plus vertical padding.
        final int childCount = getChildCount();
        if (childCount <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 计算行列数量
        if ((rowCount == 0 || columnCount == 0) && adapter == null) {
            // Children added without an adapter get their grid from the child count once; with an
            // adapter, setAdapter has already set it.
            updateGridSize(childCount);
        }
        // childSize is the inner width that the cells and the gaps between them must share.
        int widthSize = resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 1);
        int childSize = widthSize - getPaddingLeft() - getPaddingRight();
        // With childSize 330 and space 12: one image is 132 square by default, two or four give
        // (330-12)/2 = 159, and three or more give (330-24)/3 = 102.
        if (childCount <= 1) {
            //如果只有一张图，默认宽高为整个图片View的2/5
            if (fixedWidth == 0) {
                childHeight = childWidth = childSize * 2 / 5;
            } else {
                // A fixed width alone gives a square of that width; a fixed height then replaces
                // only the height.
                childHeight = childWidth = fixedWidth;
            }
            if (fixedHeight == 0) {
                childHeight = childWidth;
            } else {
                childHeight = fixedHeight;
            }
        } else if (childCount == 2 || childCount == 4) {
            //如果是两张或者四张，宽高为整个图片View的一半
            childHeight = childWidth = (childSize - space) / 2;
        } else { //多张图宽度为当前View的1/3
            childHeight = childWidth = (childSize - space * (columnCount - 1)) / 3;
        }

        //所有行视图的高度加起来即为容器最终的高度
        setMeasuredDimension(widthSize, childHeight * rowCount + space * (rowCount - 1) + getPaddingTop() + getPaddingBottom());
    }
    public void setAdapter(NineGridView.NineGridAdapter adapter) {
        // No adapter or no items clears the children and returns before the adapter field or
        // imageViews are touched.
        if (adapter == null || adapter.getCount() <= 0) {
            removeAllViews();
            return;
        }
        if (imageViews == null) {
            imageViews = new ArrayList<>();
        } else {
            imageViews.clear();
        }
        this.adapter = adapter;
        // Taken before trimming, so removeExtraViews knows how many surplus children to drop.
        int childCount = getChildCount();
        int itemCount = adapter.getCount();
        updateGridSize(itemCount);
        //先移除多余的
        removeExtraViews(childCount, itemCount);
        //再添加或重绑定
        addImageViews(adapter);
        //重新布局
        requestLayout();
    }

    private void addImageViews(NineGridView.NineGridAdapter adapter) {
        final int childCount = getChildCount();
        final int itemCount = adapter.getCount();

        for (int i = 0; i < itemCount; i++) {
            // Existing children are rebound in place; later items get a pooled view, or null when
            // the pool is empty or its reference was cleared, and the adapter then creates one.
            boolean reuseable = i < childCount;
            View child = reuseable ? getChildAt(i) : null;
            if (child == null) {
                child = adapter.getView(i, recyclePool.acquire());
                // Adding without requesting layout avoids a pass per child; setAdapter requests
                // one layout afterwards.
                addViewInLayout(child, i, child.getLayoutParams(), true);
                imageViews.add((ImageView) child);
            } else {
                adapter.getView(i, child);
                imageViews.add((ImageView) child);
            }
        }
    }

    private void removeExtraViews(int oldCount, int newCount) {
        if (newCount < oldCount) {
            // Surplus children come off the end, so the remaining ones keep their indices for
            // rebinding.
            removeViewsInLayout(newCount, (oldCount - newCount));
        }
    }

    /**
     * 设置点击事件监听
     *
     * @param listener OnImageClickListener
     */
    public void setOnImageClickListener(NineGridView.OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    /**
     * 设置每个九宫格之间的间距
     *
     * @param space 间距（单位：px）
     */
    public void setSpace(int space) {
        // No relayout is requested; the new spacing applies at the next measure.
        this.space = space;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (adapter == null) {
            return;
        }
        // Indices beyond the current children give null, which fails the instanceof check; only
        // RCImageView children get a new mask.
        int childCount = adapter.getCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof RCImageView) {
                RCImageView imageView = (RCImageView) getChildAt(i);
                // Same mask rule NineImageAdapter applies to new views, so reused views match
                // after a theme switch.
                if (UIManager.getInstance().isNightMode()) {
                    imageView.setMaskColor(getResources().getColor(R.color.b1_50));
                } else {
                    imageView.setMaskColor(getResources().getColor(R.color.trans_all));
                }
            }
        }
    }
}
