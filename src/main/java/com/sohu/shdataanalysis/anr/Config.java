/*
 * Static settings shared process-wide: AnrManager writes them, observers read timeoutMs, and
 * logError prints only when logEnabled.
 */
package com.sohu.shdataanalysis.anr;

import android.util.Log;

/**
 * Description 对应参数配置类
 */
public class Config {
    //是否开启log打印标志位
    public static boolean logEnabled = true;
    //超时判定时间
    public static long timeoutMs;

    public static void logError(String tag, String log) {
        if (logEnabled) {
            Log.e(tag, log);
        }
    }
}
