/*
 * Gson maps the push_* JSON keys onto these fields; extra is parsed as a nested TargetPageParam.
 */
package com.live.common.bean.push;

import com.google.gson.annotations.SerializedName;

public class PushMsg {
    @SerializedName("push_title")
    public String title;
    @SerializedName("push_sub_title")
    public String subTitle;
    @SerializedName("push_type")
    public byte type;
    @SerializedName("push_extra")
    public TargetPageParam extra;
}
