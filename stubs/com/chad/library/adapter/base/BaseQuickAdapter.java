// Stands in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView adapter over a list, with header views and child clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    protected int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one item; {@code helper} belongs to the item's view type. */
    protected abstract void convert(K helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Adds a view to the header row shown above the items; returns its index in that row. */
    public int addHeaderView(View header) {
        boolean added = mHeaderLayout == null || mHeaderLayout.getChildCount() == 0;
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (added) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        // Only the header and data are counted, unlike the library, which also counts footer,
        // empty and load-more views.
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        return position < headerCount ? HEADER_VIEW : getDefItemViewType(position - headerCount);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            holder = createBaseViewHolder(mHeaderLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This stub always builds a plain BaseViewHolder, so a subclass given as K fails with
        // ClassCastException when used; the library finds K by reflection and constructs it.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() != HEADER_VIEW) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    public interface OnItemChildClickListener {
        /** @param position the item's index in {@link #getData()}, header not counted */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * This stub has no setter for this listener, so it never fires; the library fires it on
     * whole-row clicks.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
