/*
 * Holder for a normal image item that loads the picture from iv_img with Glide and sets the login
 * tip to "video" or "image" by the item type. Unlike BigImageViewHolder, it stores neither the
 * item nor its position.
 */
package com.sohu.news.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.core.ui.nightmode.widget.ColorImageView;
import com.live.common.bean.news.ImageViewInfo;
import com.sohu.news.R;

public class ImageViewHolder extends FloatRecyclerViewHolder {

    /**
     * These fields duplicate the superclass's root, context and tip; they are assigned the same
     * objects at construction.
     */
    public View rootView3;
    public Context context3;
    public TextView loginTipView3;
    public ColorImageView imageView;

    public ImageViewHolder(@NonNull View view, Context context3) {
        super(context3, view);
        this.rootView3 = view;
        this.context3 = context3;
        imageView = view.findViewById(R.id.iv_img);
        loginTipView3 = rootView3.findViewById(R.id.tv_login);
    }

    @Override
    public void bind(final ImageViewInfo imageI, int position) {
        // A null item leaves the recycled holder showing its old content.
        if (imageI == null) {
            return;
        }
        if (imageI.imageBean != null) {

            // Position 1 loads at high priority and all others at normal priority; the placeholder
            // shows until the load finishes.
            Glide.with(context3.getApplicationContext())
                    .load(imageI.imageBean.getUrl())
                    .priority(imageI.position == 1 ? Priority.HIGH : Priority.NORMAL)
                    .placeholder(R.drawable.watch_focus_def_bg).into(imageView);

            // 登录后可查看图片/视频
            if(imageI.imageBean.isVideo){
                loginTipView3.setText("登录后可查看视频");
            }else{
                loginTipView3.setText("登录后可查看图片");
            }

        }
    }

    /**
     * Gives the image and the tip identical dimensions so the tip overlays the whole image.
     */
    @Override
    public void resize(int height, int width) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = loginTipView3.getLayoutParams();
        params2.width = width;
        params2.height = height;
        loginTipView3.setLayoutParams(params2);
    }

    @Override
    public void setMinHeight(int height) {
        // Same effect as the inherited version, since rootView3 and rootView are the same view.
        rootView3.setMinimumHeight(height);
    }
}
