/*
 * Shows a list of bitmaps as images of one fixed size. The caller sets that size through setWidth
 * and setHeight, and each bind writes it into the image's layout params before setting the bitmap.
 * Both sizes start at 0, so the setters must run before binding for the images to take up space.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.mainpage.R;

import java.util.ArrayList;

public class HorizontalRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private ArrayList<Bitmap> list;
    private int width,height;

    public HorizontalRVAdapter(Context context,ArrayList<Bitmap> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getItemCount() {
        // The list must be non-null, and it is used directly rather than copied.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        // The cast assumes the image's parent in horizotal_item_layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)myViewHolder.pic.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        myViewHolder.pic.setLayoutParams(layoutParams);
        myViewHolder.pic.setImageBitmap(list.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(context, R.layout.horizotal_item_layout,null));
    }

    /**
     * Only affects items bound afterwards, since the value is applied in onBindViewHolder.
     */
    public void setHeight(int itemHeight){
        height = itemHeight;
    }
    public void setWidth(int itemWidth){
        width = itemWidth;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView pic;
        public MyViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.horizontal_item_img);
        }
    }
}
