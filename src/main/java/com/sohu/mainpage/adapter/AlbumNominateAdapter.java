/*
 * Binds a list of AlbumNominate items to grid cells that show the mobile title and the cover
 * image, and passes each cell tap, with its position, to an OnItemClickListener. The list is held
 * by reference, not copied, so a caller that changes it or swaps it through setDatas must call
 * notifyDataSetChanged itself.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.ImageLoader;
import com.live.common.bean.Album.AlbumNominate;
import com.sohu.mainpage.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumNominateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Starts empty, so an adapter built with only a context reports zero items until setDatas is
     * called.
     */
    private List<AlbumNominate> nominateList = new ArrayList<>();

    public AlbumNominateAdapter(Context mContext, List<AlbumNominate> nominateList){
        this.mContext = mContext;
        this.nominateList = nominateList;
    }

    public AlbumNominateAdapter(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return nominateList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_album_recommend, parent, false);

        return new NominateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AlbumNominate albumNominate = nominateList.get(position);
        if (holder instanceof NominateHolder) {
            ((NominateHolder)holder).tv_recommend_text.setText(albumNominate.getMobileTitle());
            ImageLoader.loadImageUrl(mContext, albumNominate.getCover(), ((NominateHolder)holder).iv_recommend_pic);
            ((NominateHolder)holder).ll_item_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    public void setDatas(List<AlbumNominate> nominateList){
        this.nominateList = nominateList;
    }

    public class NominateHolder extends RecyclerView.ViewHolder {
        public ImageView iv_recommend_pic;
        public ImageView iv_loading;
        public TextView tv_recommend_text;
        public LinearLayout ll_item_recommend;

        public NominateHolder(@NonNull View itemView) {
            super(itemView);
            iv_recommend_pic = itemView.findViewById(R.id.iv_recommend_pic);
            iv_loading = itemView.findViewById(R.id.iv_loading);
            tv_recommend_text = itemView.findViewById(R.id.tv_recommend_text);
            ll_item_recommend = itemView.findViewById(R.id.ll_item_recommend);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        // Takes the position from the view's tag, which must hold an Integer, and does nothing
        // while no listener is set.
        if (onItemClickListener != null){
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
