/*
 * Shows an article's images in a RecyclerView, one item per ImageViewInfo, with the holder type
 * chosen by image size. setImages copies the list and precomputes, for each image, the vertical
 * distance from the previous image's bottom to its own. onBindViewHolder applies that distance as
 * the item's minimum height before resizing and binding. Items marked needLogin show a login tip
 * and start platform login when tapped, and a completed login stores the returned user info.
 */
package com.sohu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ImageViewInfo;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.news.R;
import com.sohu.news.holder.BigImageViewHolder;
import com.sohu.news.holder.FloatRecyclerViewHolder;
import com.sohu.news.holder.ImageViewHolder;

import java.util.ArrayList;
import java.util.List;

/***
 *  文章详情的图片显示适配器
 */
public class ArticleImageAdapter extends RecyclerView.Adapter<FloatRecyclerViewHolder> {
    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to pick the layout.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_BIG = 2;

    // 设置item高度的偏移值
    private final List<Integer> itemOffsets = new ArrayList<>();
    private final List<ImageViewInfo> images = new ArrayList<>();
    private final Context context;

    public ArticleImageAdapter(final Context context) {
        this.context = context;
    }

    public ImageViewInfo getImageInfo(int index) {
        return images.get(index);
    }

    @Override
    public void onBindViewHolder(
            @NonNull FloatRecyclerViewHolder holder, int position) {
        /// 重置Item的位置
        ImageViewInfo imageViewInfo = images.get(position);
        // Offset computed in setImages for this position, so the item's height follows the gap
        // between consecutive image bottoms.
        holder.setMinHeight(itemOffsets.get(position));
        holder.resize(imageViewInfo.height, imageViewInfo.width);

        /// 设置文章详情内容
        holder.bind(imageViewInfo, position);

        /// 是否需要需要未登录提示
        if (imageViewInfo.needLogin) {
            /// 显示登录提示文案，并增加登录入口
            holder.loginTipView.setVisibility(View.VISIBLE);
            holder.rootView.setOnClickListener(v -> {
                // context must be a BaseActivity, since it is cast here on every tap. Only
                // onComplete acts, by saving the returned user data.
                SHMLoginUtils.authorizeWithPlatform(((BaseActivity)context).SPM_B, "", (BaseActivity) context, new SHMAuthorListener() {
                    @Override
                    public void onStart(SHMPlatformMedia media) {

                    }

                    @Override
                    public void onComplete(SHMPlatformMedia media, int code, SHMUserInfo userData) {
                        SHMUserInfoUtils.saveUserInfo(userData);
                    }

                    @Override
                    public void onCancel(SHMPlatformMedia media) {

                    }

                    @Override
                    public void onError(SHMPlatformMedia media, int code, Throwable t) {

                    }
                });
            });
        } else {
            // Holders are reused for other positions, so the tip and listener set for a needLogin
            // item must be cleared here.
            holder.loginTipView.setVisibility(View.GONE);
            holder.rootView.setOnClickListener(null);
        }

    }

    @NonNull
    @Override
    public FloatRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FloatRecyclerViewHolder viewHolder;
        if (viewType == TYPE_BIG) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_images, parent, false);
            viewHolder = new BigImageViewHolder(view, context);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_images, parent, false);
            viewHolder = new ImageViewHolder(view, context);
        }

        return viewHolder;
    }

    public void setImages(List<ImageViewInfo> images) {
        this.itemOffsets.clear();
        this.images.clear();

        // A null list leaves the adapter empty. Otherwise the elements are copied into the
        // adapter's own lists, so later changes to the caller's list do not affect it.
        if (images != null) {
            int lastOffset = 0;
            for (ImageViewInfo info : images) {
                // lastOffset always ends as the previous image's top plus height. For example, top
                // 0/height 300 then top 350/height 200 give offsets 300 and 550 - 300 = 250.
                int height = info.top + info.height;
                int itemOffset = height - lastOffset;
                lastOffset += itemOffset;
                this.itemOffsets.add(itemOffset);
                this.images.add(info);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 设定宽高大于4096的显示为大图
        if (images.get(position).height > 4096 || images.get(position).width > 4096) {
            // The test is strictly greater than 4096 in either dimension, so an image exactly 4096
            // tall stays TYPE_NORMAL.
            return TYPE_BIG;
        }
        return TYPE_NORMAL;
    }

}
