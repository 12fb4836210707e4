/*
 * Holder for a header row, with no binding logic.
 */
package com.sohu.news.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OnHeaderHolder extends RecyclerView.ViewHolder {
    public OnHeaderHolder(View view) {
        super(view);
    }
}
