/*
 * Holds shared settings, event code strings and storage key names; debugEnabled and
 * uploadIntervalMs are mutable statics that can change at runtime.
 */
package com.sohu.shdataanalysis.constant;

public class SHConstant {
    /**
     * 打印给控制器测试的log
     */
    public static boolean debugEnabled = false;

    /**
     * 30 * 1000 = 30000 ms.
     */
    public static long uploadIntervalMs = 30*1000;//毫秒

    //pv event
    public static final String CODE_PV = "8030";

    //ev event
    public static final String CODE_EV = "8031";

    //action event
    public static final String CODE_ACTION = "8220";

    public static final String SUV_KEY = "SUV";

    public static final String PREFS_NAME = "shBuryData";

}
