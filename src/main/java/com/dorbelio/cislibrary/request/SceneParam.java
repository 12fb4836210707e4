/*
 * Describes one scene in a request: a position value, channel, page number and page size, plus
 * optional media and city ids. Values come in through one of the overloaded constructors or the
 * Builder, and toJson turns them into the object that CISRequest puts in its sceneParam array.
 */
package com.dorbelio.cislibrary.request;

import android.text.TextUtils;

import com.dorbelio.cislibrary.utils.VerifyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景参数，有可能多个 sceneParam
 */

public class SceneParam {
    private String spm;//位置参数
    private String channel;//频道ID
    private String mpId;//媒体体ID
    private String cityId;//城市ID
    /**
     * The defaults of 1 and 10 only last through the one-argument constructor; every other
     * constructor overwrites them.
     */
    private int page = 1;//页码
    private int size = 10;//每页条目数，默认10个

    public SceneParam(String spm, int page, int size, String channel, String mpId, String cityId) {
        this.spm = spm;
        this.channel = channel;
        this.mpId = mpId;
        this.cityId = cityId;
        this.page = page;
        this.size = size;
    }
    public SceneParam(String spm,int page,int size,String channel,String mpId) {
        this.spm = spm;
        this.channel = channel;
        this.mpId = mpId;
        this.page = page;
        this.size = size;
    }
    public SceneParam(String spm,int page,int size,String channel) {
        this.spm = spm;
        this.channel = channel;
        this.page = page;
        this.size = size;
    }
    public SceneParam(String spm,int page,int size) {
        this.spm = spm;
        this.page = page;
        this.size = size;
    }
    public SceneParam(String spm) {
        this.spm = spm;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("spm", VerifyUtils.orEmpty(spm));
            jsonObject.put("channel", VerifyUtils.orEmpty(channel));
            jsonObject.put("page", page);
            jsonObject.put("size", size);
            // The context object is always written, even as {} when neither id is set; ids that
            // are null or empty are left out rather than sent blank.
            JSONObject context = new JSONObject();
            if (!TextUtils.isEmpty(mpId)){
                context.put("mpid", VerifyUtils.orEmpty(mpId));
            }
            if (!TextUtils.isEmpty(cityId)){
                context.put("cityid", VerifyUtils.orEmpty(cityId));
            }
            jsonObject.put("context", context);
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Returning in finally hides any JSONException and hands back whatever fields were put
            // before it.
            return jsonObject;
        }
    }

    /**
     * Fluent alternative to the constructors: unset fields stay null, and page and size fall back
     * to 1 and 10, so new Builder().spm("a").build() gives page 1, size 10 and no channel.
     */
    public static class Builder {
        private int page = 1;//页码
        private int size = 10;//每页条目数，默认10个
        private String spm;//位置参数
        private String channel;//频道ID
        private String mpId;//媒体体ID
        private String cityId;//城市ID

        public Builder spm(String spm) {
            this.spm = spm;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder mpId(String mpId) {
            this.mpId = mpId;
            return this;
        }

        public Builder cityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder page(int page) {
            this.page = page;

            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public SceneParam build() {
            // Always uses the six-argument constructor, so every field, null or not, is passed
            // through.
            return new SceneParam(spm, page, size, channel, mpId, cityId);
        }
    }

}
