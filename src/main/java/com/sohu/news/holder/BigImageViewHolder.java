/*
 * Shows one large image in a recycler list, loaded with Glide, together with a login tip that
 * reads "video" or "image" by the item's type. resize gives the image and the tip the same width
 * and height, so the tip covers the image exactly.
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

public class BigImageViewHolder extends FloatRecyclerViewHolder {
    /**
     * Stays -1 until bind runs with a non-null image bean.
     */
    private int bindPosition = -1;
    /**
     * These public fields hide the superclass fields of the same name; both copies get the same
     * values at construction.
     */
    public View rootView;
    public Context context;
    private ColorImageView imageView;
    private ImageViewInfo imageInfo;
    public TextView loginTipView;

    public BigImageViewHolder(@NonNull View view, Context context) {
        super(context, view);
        this.rootView = view;
        this.context = context;
        imageView = view.findViewById(R.id.uiSampleImageView);
        loginTipView = view.findViewById(R.id.tv_login);
    }

    @Override
    public void bind(final ImageViewInfo imageInfo, final int bindPosition) {
        // A null item returns early, so a recycled holder keeps whatever it showed before.
        if (imageInfo == null) {
            return;
        }
        this.imageInfo = imageInfo;
        // Without an image bean, neither the image nor the tip text is updated.
        if (imageInfo.imageBean != null) {

            // With the application context, the request is not tied to an activity's lifecycle.
            // Position 1 loads at high priority and all others at normal priority.
            Glide.with(context.getApplicationContext())
                    .load(imageInfo.imageBean.getUrl())
                    .priority(imageInfo.position == 1 ? Priority.HIGH : Priority.NORMAL)
                    .placeholder(R.drawable.watch_focus_def_bg).into(imageView);

            this.bindPosition = bindPosition;

            // 登录后可查看图片/视频
            if(imageInfo.imageBean.isVideo){
                loginTipView.setText("登录后可查看视频");
            }else{
                loginTipView.setText("登录后可查看图片");
           }
        }
    }

    /**
     * Note the parameter order, height then width; swapping the arguments gives a transposed size.
     */
    @Override
    public void resize(int height,int width) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = loginTipView.getLayoutParams();
        params2.width = width;
        params2.height = height;
        loginTipView.setLayoutParams(params2);
    }

    @Override
    public void setMinHeight(int height) {
        // This sets the holder's own rootView, which is the same view the superclass stores.
        rootView.setMinimumHeight(height);
    }


}
