/*
 * Lists either provinces or cities with one shared row layout, chosen once by the level passed to
 * the constructor. TYPE_PROVINCE shows provinces, and any other value shows cities. loadProvinces
 * fills the province list from a map and setCities swaps in a city list; neither calls a notify
 * method, so the caller must refresh the view. A tap reports the row's region id and the holder's
 * current adapter position.
 */
package com.sohu.usercenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.common.bean.usercenter.City;
import com.live.common.bean.usercenter.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionHolder> {
    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    private Activity activity;
    private List<City> cities;
    private List<Province> provinces;
    /**
     * Fixed after construction; getItemCount and onBindViewHolder both branch on it the same way.
     */
    private int level;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Integer code, int position);
    }

    public RegionAdapter(Activity activity, int type) {
        this.activity = activity;
        this.level = type;
        cities = new ArrayList<>();
        provinces = new ArrayList<>();
    }

    public void setCities(List<City> cities) {
        // Keeps the given list object itself, so later changes to that list show up here.
        this.cities = cities;
    }

    /**
     * Appends without clearing, so a second call adds the provinces again. Order follows the map's
     * key iteration. Each map key is copied into province.id so that a tap can report it.
     */
    public void loadProvinces(Map<Integer, Province> map) {
        for (Integer id : map.keySet()) {
            Province province = map.get(id);
            if (province == null) {
                // Null map values are skipped, so the count can be lower than map.size().
                continue;
            }
            province.id = id;
            provinces.add(province);
        }
    }

    public List<Province> getProvinces() {
        return provinces;
    }

    @NonNull
    @Override
    public RegionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.uc_settings_item,
            parent, false);
        return new RegionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RegionHolder holder, int position) {
        // Captured for the click listener; it is set again on every bind, so a recycled holder
        // reports its new row's id.
        Integer id;
        if (level == TYPE_PROVINCE) {
            holder.nameView.setText(provinces.get(position).name);
            id = provinces.get(position).id;
        } else {
            holder.nameView.setText(cities.get(position).name);
            id = cities.get(position).id;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Uses getAdapterPosition rather than the bind-time position so that the
                    // position stays current if rows move after binding.
                    itemClickListener.onItemClick(id, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (level == TYPE_PROVINCE) {
            return provinces.size();
        }
        return cities.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class RegionHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public RegionHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.uc_settings_left);
        }
    }
}
