/*
 * Wraps a key-value store behind one static instance that is rebuilt whenever a caller asks for a
 * different name. Every get and put reads or writes DataStoreUtil.instance by key alone, returning
 * false, 0 or the empty string when a key is absent. Static helpers keep a most-recent-first list
 * of up to ten column ids as JSON under "recentColumn", plus fixed keys for draft video and
 * image-text publishing.
 */
package com.live.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class SharePreferenceUtil {

    private String name;
    private WeakReference<Context> contextRef;

    public static final String PREF_MOBILE = "sohu_mobile";
    public static final String PREF_LOGIN = "login";
    public static final String PREF_SEND_IMAGE_TEXT = "send_image_text";
    public static final String PREF_SEND_VIDEO_TEXT = "send_video_text";

    /**
     * Shared by forName and getInstance. Asking for another name replaces it, so a reference a
     * caller still holds keeps its old name.
     */
    private static SharePreferenceUtil instance;
    /**
     * The in-memory recent list starts empty; only getRecentColumns fills it from storage.
     */
    private static LinkedList<String> recentColumns = new LinkedList<>();

    public static SharePreferenceUtil forName(String name) {
        if (instance == null || !TextUtils.equals(instance.name, name)) {
            instance = new SharePreferenceUtil(name);
        }
        return instance;
    }

    public static SharePreferenceUtil getInstance(String name, Context context) {
        // TextUtils.equals treats two nulls as equal. An instance whose name stayed null, because
        // a null name or context was given, is rebuilt on the next call with a non-null name.
        if (instance == null || !TextUtils.equals(instance.name, name) ){
            instance = new SharePreferenceUtil(name, context);
        }
        return instance;
    }

    private SharePreferenceUtil(String name) {
        if (name == null) return;
        this.name = name;
    }

    private SharePreferenceUtil(String name, Context context) {
        if (context == null) {
            return;
        }
        if (name == null) {
            return;
        }
        this.contextRef = new WeakReference<>(context);
        this.name = name;
    }


    public void putInt(String key, int value) {
        DataStoreUtil.instance.putInt(key, value);
    }

    public void putLong(String key, long value) {
        DataStoreUtil.instance.putLong(key, value);
    }

    /**
     * Writes take the application Context from ContextUtils rather than the stored contextRef.
     */
    public void putString(String key, String value) {
        DataStoreUtil.instance.putString(key, value, ContextUtils.getContext());
    }

    public void putBoolean(String key, boolean value) {
        DataStoreUtil.instance.putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return DataStoreUtil.instance.getBoolean(key, false);
    }

    public int getInt(String key) {
        return DataStoreUtil.instance.getInt(key, 0);
    }

    public long getLong(String key) {
        return DataStoreUtil.instance.getLong(key, 0);
    }

    public String getString(String key) {
        return DataStoreUtil.instance.getString(key, "");
    }

    public static LinkedList<String> getRecentColumns() {
        String string = forName(PREF_MOBILE).getString("recentColumn");
        // Returns null when nothing is stored, leaving the in-memory list unchanged; otherwise the
        // parsed list replaces it.
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        recentColumns = gson.fromJson(string, new TypeToken<LinkedList<String>>(){}.getType());
        return recentColumns;
    }

    public static void addRecentColumn(String columnId) {
        // A repeated id is moved to the front, so [a, b, c] plus b gives [b, a, c].
        if (recentColumns.contains(columnId)) {
            recentColumns.remove(columnId);
        }
        recentColumns.addFirst(columnId);
        // The list is capped at ten; adding an eleventh id drops the oldest one from the end.
        if (recentColumns.size() > 10) {
            recentColumns.removeLast();
        }
        // The whole in-memory list is written, so entries stored earlier survive only if
        // getRecentColumns loaded them first.
        DataStoreUtil.instance.putString("recentColumn", new Gson().toJson(recentColumns), ContextUtils.getContext());
    }

    public static void saveVideoInfo(String videoInfo) {
        DataStoreUtil.instance.putString("video_info", videoInfo, ContextUtils.getContext());
    }

    public static void saveVideoState(int state) {
        DataStoreUtil.instance.putInt("send_video_state", state);
    }

    public static String getVideoInfo() {
        return DataStoreUtil.instance.getString("video_info", "");
    }

    public static int getVideoState() {
        return DataStoreUtil.instance.getInt("send_video_state", 0);
    }

    public static void savePublishImages(String images) {
        DataStoreUtil.instance.putString("publish_images", images, ContextUtils.getContext());
    }

    public static String getPublishImages() {
        return DataStoreUtil.instance.getString("publish_images", "");
    }

    public static void savePublishContent(String content) {
        DataStoreUtil.instance.putString("publish_content", content, ContextUtils.getContext());
    }

    public static String getPublishContent() {
        return DataStoreUtil.instance.getString("publish_content", "");
    }

    public static void savePublishState(int state) {
        DataStoreUtil.instance.putInt("send_image_text_state", state);
    }

    public static int getPublishState() {
        return DataStoreUtil.instance.getInt("send_image_text_state", 0);
    }
}
