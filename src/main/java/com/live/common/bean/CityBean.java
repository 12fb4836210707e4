/*
 * City value whose equality and hash depend on name alone, so code and type are ignored in
 * comparisons and hash-based collections.
 */
package com.live.common.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class CityBean {
    public String code;
    public String name;
    public int type;


    /**
     * Returns false whenever this instance's name is null or empty, before the other object is
     * examined.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj == null) return false;
        if(TextUtils.isEmpty(name)) return false;
        if(obj instanceof CityBean){
            return name.equals(((CityBean) obj).name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if(!TextUtils.isEmpty(name))
            return name.hashCode();
        return 0;
    }
}
