/*
 * Backs an image picker grid in which type-2 entries show a picked local image with a delete
 * control and a type-1 entry is the add tile, using the library's multi-type adapter to map each
 * type to its layout.
 */
package com.sohu.mainpage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.utils.ImageLoader;
import com.live.common.bean.mainpage.ImageData;
import com.sohu.mainpage.R;

import java.util.List;

public class SendImageTextAdapter extends BaseMultiItemQuickAdapter<ImageData, BaseViewHolder> {

    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    public SendImageTextAdapter(List<ImageData> data) {
        super(data);
        addItemType(1, R.layout.item_add_image);
        addItemType(2, R.layout.item_show_image);
    }

    public void setDatas(List<ImageData> datas) {
        this.mData = datas;
        // Appends one add tile while there are fewer than nine entries, changing the passed list;
        // for example, four images become five entries.
        if (this.mData.size() < 9) {
            this.mData.add(new ImageData("", 1));
        }
    }

    @Override
    public void convert(BaseViewHolder holder, ImageData item) {
        switch (item.getItemType()) {
            case 1:
                break;
            case 2:
                // The path is prefixed to form a file URI; delete taps go to the adapter's child
                // click listener.
                ImageLoader.loadImageUrl(mContext, "file://" + item.path,
                        (ImageView) holder.getView(R.id.iv_show_image));
                holder.addOnClickListener(R.id.iv_image_delete);
                break;
            default:
                break;

        }
    }

}
