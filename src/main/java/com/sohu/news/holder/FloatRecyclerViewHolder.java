/*
 * Base for list holders that show a floating media item with a login tip. Subclasses bind an
 * ImageViewInfo and resize their content; the root view's minimum height can be set directly.
 */
package com.sohu.news.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.common.bean.news.ImageViewInfo;
import com.sohu.news.R;

public abstract class FloatRecyclerViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public Context context;
    public TextView loginTipView;

    public FloatRecyclerViewHolder(Context context, View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.context = context;
        // The layout must contain tv_login, otherwise this field is null.
        loginTipView = rootView.findViewById(R.id.tv_login);
    }

    /**
     * Implementations must cope with a null bean.
     */
    public abstract void bind(ImageViewInfo bean, int position);

    public abstract void resize(int height,int width);

    public void setMinHeight(int height){
        rootView.setMinimumHeight(height);
    }


}
