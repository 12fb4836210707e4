package com.live.common.database;

import com.google.gson.reflect.TypeToken;
import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.manager.GSON;

import java.util.List;

/**
 * Stores the item list of a main page section as one JSON text column.
 */
public class ItemBeanConverter {

    public String toJsonString(List<MainPageSectionBean.ItemBean> items) {
        return items == null ? null : GSON.getInstance().toJson(items);
    }

    public List<MainPageSectionBean.ItemBean> fromJsonList(String json) {
        // The TypeToken keeps the element type, so Gson builds ItemBean objects rather than maps.
        // A null column gives a null list, while an empty list is stored as "[]".
        return json == null ? null : GSON.getInstance().fromJson(json, new TypeToken<List<MainPageSectionBean.ItemBean>>() {
        }.getType());
    }
}
