/*
 * Keeps launch-related timestamps and dialog flags in public static fields, and reports total
 * launch time once all of them are present. recordAppLaunchTime derives the time from whichever
 * dialogs were shown and sends two events. It then clears AppLaunchTime, so later calls return
 * early until a new launch time is stored.
 */
package com.sohu.mainpage.utils;

import com.core.utils.SPUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import org.json.JSONObject;

public class AppLaunchTimeUtil {

    public static long AppLaunchTime = -1;//闪屏开始时间
    public static long AppUpdateTime = -1;//app升级弹窗展示时间
    public static long PrivacyDialogTime = -1;//隐私弹窗展示时间
    public static long HomePageShowTime = -1;//首页展示时做赋值的
    public static boolean isUpdateShow = false;//app升级弹窗展示
    public static boolean isPrivacyDialogShow = false;//隐私弹窗展示
    private static final String APP_IS_OLD_INSTALL = "app_is_old_install";

    // 所有时间点都已记录后，根据两个dialog是否展示计算启动总耗时并上报
    public static void recordAppLaunchTime(BuryPointBean buryPointBean) {
        // All four timestamps must be set, including those of dialogs that were not shown, or
        // nothing is reported.
        if (AppLaunchTime == -1) {
            return;
        }
        if (PrivacyDialogTime == -1) {
            return;
        }
        if (AppUpdateTime == -1) {
            return;
        }
        if (HomePageShowTime == -1) {
            return;
        }

        long time = -1;

        // The end point is the latest of the home-page time and each shown dialog's time. With
        // launch 1000, privacy 3000, update 2500 and home 2800, both dialogs shown gives 3000 -
        // 1000 = 2000, and neither shown gives 2800 - 1000 = 1800.
        if (isPrivacyDialogShow && isUpdateShow) {
            time = Math.max(Math.max(PrivacyDialogTime, AppUpdateTime), HomePageShowTime) - AppLaunchTime;
        }

        if (isPrivacyDialogShow && !isUpdateShow) {
            time = Math.max(PrivacyDialogTime, HomePageShowTime) - AppLaunchTime;
        }

        if (!isPrivacyDialogShow && isUpdateShow) {
            time = Math.max(AppUpdateTime, HomePageShowTime) - AppLaunchTime;

        }

        if (!isPrivacyDialogShow && !isUpdateShow) {
            time = HomePageShowTime - AppLaunchTime;
        }

        JSONObject params = new JSONObject();

        // The stored flag is false only before the first report, so status is 1 on that report and
        // 0 afterwards.
        boolean isOldInstall = SPUtils.getBoolean2(APP_IS_OLD_INSTALL, false);
        if (!isOldInstall) {
            SPUtils.put2(APP_IS_OLD_INSTALL, Boolean.TRUE);
        }

        try {
            params.put("time", time);
            params.put("status", isOldInstall ? 0 : 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SHEvent.sendActionEventSimple("10239", buryPointBean, params.toString());
        AppLaunchTime = -1;

        JSONObject sceneStatus = new JSONObject();
        try {
            sceneStatus.put("status", isOldInstall ? 0 : 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SHEvent.sendActionEventSimple("10241", buryPointBean, sceneStatus.toString());

    }

}
