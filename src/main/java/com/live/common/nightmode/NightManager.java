/*
 * Holds the night-mode and home-page gray-mode flags as one lazily created singleton. Reads go
 * through DataStoreUtil, except that the night flag is read from MMKV until the "first_migrate"
 * flag turns false. setNightMode stores nothing itself. It fires an action route and a local
 * broadcast to ThemeChangeBroadcastReceiver.INTENT_FILTER, and ThemeUtils.changeTheme writes the
 * flag from that broadcast's intent.
 */
package com.live.common.nightmode;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.core.utils.DataStoreUtil;
import com.live.common.CommonApplication;
import com.sohu.action_core.Actions;
import com.tencent.mmkv.MMKV;

/**
 * 夜间模式工具
 */
public class NightManager {
    public static final String NIGHT_MODE = "night_mode";
    public static final String HOME_PAGE_GRAY_MODE = "home_page_gray_mode";

    /**
     * Initialization-on-demand holder: the singleton is built the first time getInstance touches
     * this class.
     */
    public static final class ManagerHolder {
        public static final NightManager manager = new NightManager();

        private ManagerHolder() {}
    }

    private NightManager() {}

    public static NightManager getInstance() {
        return ManagerHolder.manager;
    }

    public boolean isNightMode() {
        // "first_migrate" defaults to true, so until something stores false the MMKV value is used
        // and DataStoreUtil's copy is ignored.
        if(DataStoreUtil.INSTANCE.getBoolean("first_migrate",true)){
            return MMKV.defaultMMKV().getBoolean(NIGHT_MODE,false);
        }
        return DataStoreUtil.INSTANCE.getBoolean(NIGHT_MODE, false);
    }

    public boolean isHomePageGray() {
        return DataStoreUtil.INSTANCE.getBoolean(HOME_PAGE_GRAY_MODE, false);
    }

    public void setHomePageGray(boolean isHomePageGray) {
        DataStoreUtil.INSTANCE.putBoolean(HOME_PAGE_GRAY_MODE, isHomePageGray);
    }

    /**
     * Returns silently without an application context, so neither the route nor the broadcast
     * fires. The boolean travels as the string "true"/"false" in the route and as a boolean extra
     * under NIGHT_MODE in the broadcast.
     */
    public void setNightMode(boolean isNightMode) {
        if(CommonApplication.getContext() == null){
            return;
        }
        Actions.build("sohu://com.telvira.common/dark_mode")
                .withString("dark", isNightMode + "")
                .navigationWithoutResult();
        Intent intent = new Intent(ThemeChangeBroadcastReceiver.INTENT_FILTER);
        intent.putExtra(NIGHT_MODE, isNightMode);
        LocalBroadcastManager.getInstance(CommonApplication.getContext()).sendBroadcast(intent);
    }
}
