/*
 * Binds a list of image URLs into rounded RCImageViews for the picture grid, loading each through
 * Glide with a placeholder colour chosen from isNightMode.
 */
package com.core.ui.ninepic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.core.ui.R;
import com.core.ui.manager.UIManager;
import com.core.ui.rect.RCImageView;
import com.core.ui.utils.UIUtils;

import java.util.List;

public class NineImageAdapter implements NineGridView.NineGridAdapter<String> {
    private Context context;
    private List<String> urls;
    private int placeholderColor;

    public NineImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public View getView(int index, View convertView) {
        // A view is created only when none is offered for reuse; its 3dp radius and mask colour
        // are set once here, so a reused view keeps the mask it already had.
        if (convertView == null) {
            RCImageView imageView = new RCImageView(context);
            imageView.setRadius(UIUtils.dpToPx(context, 3.0));
            convertView = imageView;
            if (UIManager.getInstance().isNightMode()) {
                ((RCImageView) convertView).setMaskColor(context.getResources().getColor(R.color.b1_50));
            } else {
                ((RCImageView) convertView).setMaskColor(context.getResources().getColor(R.color.trans_all));
            }
        }
        String imgUrl = urls.get(index);
        // Chosen on every bind, so a theme switch affects loads started afterwards; the same
        // colour also shows when loading fails.
        if (UIManager.getInstance().isNightMode()) {
            placeholderColor = R.color.color656566;
        } else {
            placeholderColor = R.color.colorF0F1F2;
        }
        // Glide decodes a bitmap, crops it to fill the view and loads at low priority into the
        // returned view.
        Glide.with(context).asBitmap().load(imgUrl).centerCrop().error(placeholderColor).placeholder(placeholderColor).priority(Priority.LOW).into((ImageView) convertView);
        return convertView;
    }

    @Override
    public String getItem(int index) {
        // A null list or an index past the end gives null instead of throwing.
        return null != urls && index < urls.size() ? urls.get(index) : null;
    }

    @Override
    public int getCount() {
        return null == urls ? 0 : urls.size();
    }
}
