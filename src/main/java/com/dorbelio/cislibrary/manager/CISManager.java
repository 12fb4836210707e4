/*
 * Entry point of the library: init copies the caller's settings into static fields that other
 * classes read (debug server flag, log switch, app key) and marks the library ready. createRequest
 * then hands out a new CISRequest. Calling createRequest before init still returns a request but
 * first calls LogUtils.error.
 */
package com.dorbelio.cislibrary.manager;

import android.content.Context;

import com.dorbelio.cislibrary.consts.Consts;
import com.dorbelio.cislibrary.consts.NetworkConst;
import com.dorbelio.cislibrary.request.CISRequest;
import com.dorbelio.cislibrary.request.ICISRequest;
import com.dorbelio.cislibrary.utils.ContextUtils;
import com.dorbelio.cislibrary.utils.LogUtils;

public class CISManager {

    private static CISManager instance;

    private static boolean initialized = false;

    private CISManager() {}

    public static CISManager getInstance() {
        if (instance == null) {
            synchronized (CISManager.class) {
                if (instance == null) {
                    instance = new CISManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so it needs no instance; the initialized check only logs and never blocks the
     * request.
     */
    public static ICISRequest createRequest() {
        if (!initialized) {
            LogUtils.error("CISManager   prepare()  还未初始化");
        }
        return new CISRequest();
    }

    /**
     * 初始化sdk
     *
     * @param context   application context
     * @param appKey    appKey
     * @param debugMode isDebugMode
     */
    public void init(Context context, String appKey, boolean debugMode) {
        ContextUtils.init(context);
        NetworkConst.useDebugServer = debugMode;
        LogUtils.enabled = debugMode;
        Consts.appKey = appKey;
        initialized = true;
    }
}
