/*
 * One banner page: createView builds its view, and then onBind fills it with that page's item and
 * index.
 */
package com.core.ui.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Banner 每一页的视图：createView 建立视图，onBind 填入该页数据
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
