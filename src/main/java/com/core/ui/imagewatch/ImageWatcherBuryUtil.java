/*
 * Process-wide static fields with no synchronization. Per the class comment, a list writes them
 * before the viewer opens and reporting code reads them later. The strings start empty, not null.
 */
package com.core.ui.imagewatch;

/**
 * 看大图埋点时共用的数据：打开看图前由列表写入，看图事件上报时读取
 */
public class ImageWatcherBuryUtil {

    public static long essayId;
    public static String spmC = "";
    public static String spmD = "";
    public static String index = "";
    public static String pvId = "";
    /**
     * 看图界面是否正在显示
     */
    public static boolean isImageWatcherShowing;
    /**
     * 是否由外部链接跳到关注 tab
     */
    public static boolean fromFocusTab;
    public static int currentTabIndex;
    /**
     * 关注页其它类型的子页是否已加载过（类型 1 的子页等它或 fromFocusTab 才加载）
     */
    public static boolean focusTabLoaded;
}
