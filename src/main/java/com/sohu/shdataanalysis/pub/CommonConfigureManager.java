/*
 * Fills the static fields of CommonConfigure from the package manager, device utilities and
 * explicit setters. init loads the log version, app name, package id and version name, and then
 * refreshes the IP address and carrier name on every call. The name, id and version loaders skip a
 * field that is already non-empty, so calling a setter such as setAppName before init keeps the
 * value that was set. loadChannel is not part of init and overwrites the channel whenever it
 * succeeds.
 */
package com.sohu.shdataanalysis.pub;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.CommonConfigure;
import com.sohu.shdataanalysis.utils.IPUtils;
import com.sohu.shdataanalysis.utils.LogPrintUtils;
import com.sohu.shdataanalysis.utils.SHAPPUtils;

/**
 * 描述：从各个来源获取commonConfigure
 */
public class CommonConfigureManager
{

    /**
     * This is the default that init copies into CommonConfigure.logVersion; setLogVersion changes
     * only this field, so a new value reaches CommonConfigure at the next init call.
     */
    private static String logVersion = "1.0.1";
    public static final String userIdKey = "user_id";


    /***************常用数据加载设置************************/
    /**
     * 获取appversion
     *
     * @param context
     */
    public static void loadAppVersion(Context context)
    {
        if (context == null)
        {
            LogPrintUtils.logError("CommonConfigureManager  getAPPVersion() context==null");
            return;
        }
        // Returns early once a version is known, so the package lookup runs only on first load or
        // after the field is cleared.
        if (!TextUtils.isEmpty(CommonConfigure.appVersion))
        {
            return;
        }
        PackageInfo pkg;
        try
        {
            // Any exception here is printed and leaves appVersion unchanged.
            pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            CommonConfigure.appVersion = pkg.versionName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取app名称
     *
     * @param context
     */
    private static void loadAppName(Context context)
    {
        if (context == null)
        {
            LogPrintUtils.logError("CommonConfigureManager  getAPPName() context==null");
            return;
        }
        if (!TextUtils.isEmpty(CommonConfigure.appName))
        {
            return;
        }
        try
        {
            ApplicationInfo appInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
            int appLabelRes = appInfo.labelRes;
            // When labelRes is 0 the label is literal text, so it is loaded from the application info.
            CommonConfigure.appName = appLabelRes != 0 ? context.getResources().getString(appLabelRes)
                    : appInfo.loadLabel(context.getPackageManager()).toString();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Only NameNotFoundException is caught here, unlike loadAppVersion, which catches any
            // exception.
            e.printStackTrace();
        }
    }

    /**
     * 获取app_id
     *
     * @param context
     */
    private static void loadAppId(Context context)
    {
        if (context == null)
        {
            LogPrintUtils.logError("CommonConfigureManager  getAPPID() context==null");
            return;
        }
        if (!TextUtils.isEmpty(CommonConfigure.appId))
        {
            return;
        }
        try
        {
            // The package name is used as the app id.
            CommonConfigure.appId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取appDistribution id
     * <meta-data android:value="YOUR_CHANNEL_ID" android:name="UMENG_CHANNEL"/>
     *
     * @param context
     */
    public static void loadChannel(Context context)
    {
        if (context == null)
        {
            LogPrintUtils.logError("CommonConfigureManager  getAPPDistriID() context==null");
            return;
        }
        try
        {
            // Reads the UMENG_CHANNEL meta-data value; a missing key sets the channel to null,
            // while a missing meta-data bundle throws into the general catch and leaves the
            // channel as it was.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null)
            {
                CommonConfigure.channel = appInfo.metaData.getString("UMENG_CHANNEL");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取logVersion
     *
     * @param logVersion
     */
    private static void applyLogVersion(String logVersion)
    {
        // Empty input is logged and ignored, keeping the previous CommonConfigure.logVersion.
        if (TextUtils.isEmpty(logVersion))
        {
            LogPrintUtils.logError("CommonConfigureManager  getLogVersion() log_version==null");
            return;
        }
        CommonConfigure.logVersion = logVersion;
    }

    /**
     * 初始化事件配置
     *
     * @param context
     */
    public static void init(Context context)
    {
        if (context == null)
        {
            LogPrintUtils.logError("CommonConfigureManager  init() context==null");
            return;
        }
        // The null check above stops every loader at once, although each loader also checks the
        // context itself.
        applyLogVersion(logVersion);
        loadAppName(context);
        loadAppId(context);
        loadAppVersion(context);

        //自定义数据
        CommonConfigure.ipAddress = IPUtils.getIpAddress();
        // The carrier name uses the application held by SHEventConfigure rather than the context
        // passed in.
        CommonConfigure.carrierName = SHAPPUtils.getCarrierName(SHEventConfigure.getApplication());
    }

    /**
     * 重置可清除的配置值
     */
    public static void resetClearableValue()
    {
        // Clears the value to an empty string rather than null.
        CommonConfigure.clearableValue = "";
    }

    /***************常用数据设置************************/
    public static void setChannel(String channel)
    {
        CommonConfigure.channel = channel;
    }

    public static void setAppId(String appId)
    {
        CommonConfigure.appId = appId;
    }

    public static void setAppName(String appName)
    {
        CommonConfigure.appName = appName;
    }

    public static void setAppVersion(String appVersion)
    {
        CommonConfigure.appVersion = appVersion;
    }

    public static void setLogVersion(String logVersion)
    {
        // Unlike the other setters this writes the manager's own field, not CommonConfigure; the
        // value is applied by init.
        CommonConfigureManager.logVersion = logVersion;
    }

    public static void setSdkVersion(String sdkVersion)
    {
        CommonConfigure.sdkVersion = sdkVersion;
    }

    public static void setSourceId(String sourceId)
    {
        CommonConfigure.sourceId = sourceId;
    }

    public static void setConfigValue(String configValue)
    {
        CommonConfigure.configValue = configValue;
    }

    public static void setSpmPrefix(String spmPrefix)
    {
        CommonConfigure.spmPrefix = spmPrefix;
    }

    public static void setClearableValue(String clearableValue)
    {
        CommonConfigure.clearableValue = clearableValue;
    }

}
