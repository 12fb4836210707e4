/*
 * Singleton facade over DataUtils preference storage for local user data: a push id string in one
 * preference file, and two lists in a second file, the saved main tab list and a generic
 * followed-tab list. Every read and write goes straight to DataUtils with fixed file and key
 * names. A value saved by a setter is therefore read back by the matching getter only while both
 * use identical names. The context comes from CommonApplication when the holder is first loaded.
 */
package com.live.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.live.common.CommonApplication;
import com.live.common.bean.mainpage.MainTab;
import com.live.common.util.DataUtils;

import java.util.List;

/**
 * 本地用户相关信息处理
 */

public class UserManager {

    private Context context;

    public Context getContext() {
        return context;
    }

    public static UserManager getInstance() {
        return InstanceHolder.instance;
    }

    private UserManager(Context context) {
        this.context = context;
    }


    /**
     * 获取本地串存储的pushid
     */
    public String getPushId(){
        String pushId = DataUtils.getStoredString(this.context, "com_sohu_sohulive", "PREF_PUSH_ID");
        return pushId;
    }

    /**
     * 获取用户Tab存储的默认和固定选项
     */
    public List<MainTab> getLocalTabList() {
        List<MainTab> localResult = DataUtils.getStoredList(this.context, "PREF_SOHU_MOBILE", "PREF_LOCAL_TAB_LIST", MainTab.class);
        return localResult;
    }


    /**
     * 获取用户Tab存储的当前相关收藏
     */
    public<T> List<T> getLocalFocusTabList(Class< T> modelType) {
        // The element type is supplied by the caller, so it must match the type of the list saved
        // through saveLocalFocusTabList.
        List<T> localResult = DataUtils.getStoredList(this.context, "PREF_SOHU_MOBILE", "local_watching_focus_tab_list", modelType);
        return localResult;
    }

    /**
     * 存储本地串pushid
     */
    public void setPushId(String pushid){
        // A null or empty id is ignored, so an id already stored is never overwritten with a blank
        // one.
        if(android.text.TextUtils.isEmpty(pushid)){
            return;
        }
        DataUtils.storeString(this.context, "com_sohu_sohulive", "PREF_PUSH_ID", pushid);
    }

    /**
     * 存储用户设置完以后的新tab
     */
    public void saveLocalTabList(List<MainTab> storeTabList) {
        DataUtils.storeObject(this.context, "PREF_SOHU_MOBILE", "PREF_LOCAL_TAB_LIST", storeTabList);
    }

    /**
     * 存储用户关注tab列表
     */
    public<T> void saveLocalFocusTabList(List<T> storeTabList) {
        DataUtils.storeObject(this.context, "PREF_SOHU_MOBILE", "local_watching_focus_tab_list", storeTabList);
    }

    public static final class InstanceHolder {
        public static final UserManager instance = new UserManager(CommonApplication.getContext());

        private InstanceHolder(){}
    }


}
