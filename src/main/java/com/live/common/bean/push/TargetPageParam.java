package com.live.common.bean.push;

import com.google.gson.annotations.SerializedName;

public class TargetPageParam {
    @SerializedName("url")
    public String url = "";

    /**
     * Prints only the url, so logging or string concatenation shows the target link.
     */
    @Override
    public String toString() {
        return url;
    }
}
