/*
 * Collects device, app, network and storage details on Android through one shared instance,
 * created by getInstance, which binds to the application context and the telephony service when
 * first built. Many instance getters look a value up once and keep it in a field, retrying only
 * while that field is still empty or zero, so a failed lookup is tried again on the next call. The
 * static helpers for storage sizes, SD card state, auto-rotation, MAC encoding and random ids need
 * no instance. Network and Wi-Fi values are read again on every call and returned URL-encoded or
 * in dotted form.
 */
package com.live.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.live.common.CommonApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceUtil {

    private static final String TAG = "DeviceUtil";
    /**
     * Shared by every instance and filled by getAbi on first use; an empty value means the ABI has
     * not been resolved yet.
     */
    public static String abi = "";

    public static final String appName = "QuickNews";
    private Context context;
    private String osName;
    private int rotationMode = -1;
    /**
     * Set when the singleton is constructed, so getLaunchTime reports that moment in epoch
     * milliseconds.
     */
    private long launchTime = System.currentTimeMillis();
    private static DeviceUtil instance;
    public TelephonyManager telephonyManager;
    private String versionCode;
    private String appLabel;
    private String versionName;
    private String androidId;
    private String screenInfo;
    private String language;
    private String country;
    private String networkType;
    private String macAddress;
    private String carrierName;
    public static final String installationFileName = "INSTALLATION";
    private String mcc;
    private String mnc;
    private String resolution;
    private float density;
    private int densityDpi;
    private String model;
    private String timezone;
    private String uuidCache;
    private String serial;
    private String imsi;
    private String imei;

    private String installId;
    private String sdkLevel;

    /**
     * CommonApplication's context must be available before the first getInstance call, because
     * every later lookup goes through this stored application context.
     */
    private DeviceUtil() {
        this.context = CommonApplication.getContext();
        this.telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private String formatIp(int ip) {
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }


    /**
     * 判断是否有SD 卡
     */
    public static boolean isSdCardAvailable() {
        try {
            // Both a mounted state and a writable root directory are required, and any exception
            // from these storage calls reports false.
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.getExternalStorageDirectory().canWrite();
        } catch (Exception exception) {
        }
        return false;
    }

    /**
     * Mac encode
     */
    public static String encodeMacAddress(String macAddr) {
        // A well-formed address such as "aa:bb:cc:dd:ee:ff" or "AA-BB-CC-DD-EE-FF" is returned
        // unchanged, and any other non-empty text except the all-colon placeholder is URL-encoded.
        // If encoding throws, the catch returns the input unchanged, because the reset to an empty
        // string has not run yet.
        try {
            if (!TextUtils.isEmpty(macAddr)) {
                if (macAddr.matches("^[A-Fa-f0-9]{2}([:-][A-Fa-f0-9]{2}){5}$")) {
                    return macAddr;
                }
                if (!":::::".equals(macAddr)) {
                    return URLEncoder.encode(macAddr, "utf-8");
                }

            }
            // Reached for null, for empty input and for the all-colon placeholder, all of which
            // come back as an empty string.
            macAddr = "";
        } catch (Exception e) {
        }
        return macAddr;
    }

    /**
     * The instance is created on the first call and reused afterwards, so all callers share its
     * cached fields.
     */
    public static DeviceUtil getInstance() {
        if (null == instance)
            instance = new DeviceUtil();

        return instance;
    }

    /**
     * 取得内存存储卡可用空间
     *
     * @return MB单位的数据值
     */
    public static long getDataFreeSize() {
        StatFs stfs = new StatFs(Environment.getDataDirectory().getPath());
        long nAvailableCount = stfs.getAvailableBlocks();
        long nBlockSize = stfs.getBlockSize();
        // Free space is available blocks times block size, divided down to whole MB: 1,000,000
        // blocks of 4096 bytes gives 4,096,000,000 bytes, which is 3906 MB after integer division.
        return (nAvailableCount * nBlockSize) / 1024 / 1024;
    }

    /**
     * 取得内存存储卡总空间
     *
     * @return MB单位的数据值
     */
    public static long getDataTotalSize() {
        StatFs stfs = new StatFs(Environment.getDataDirectory().getPath());
        // Same computation as getDataFreeSize, but using the total block count instead of the
        // available one.
        long nBlockCount = stfs.getBlockCount();
        long nBlockSize = stfs.getBlockSize();
        return (nBlockCount * nBlockSize) / 1024 / 1024;
    }

    /**
     * 取得外置存储卡可用空间
     *
     * @return MB单位的数据值
     */
    public static long getSdFreeSize() {
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        // The return values keep three cases apart: -1 when no card is mounted, 0 when reading its
        // statistics fails, and otherwise the free MB.
        if (sdCardExist) {

            try {
                // 取得SD卡文件路径
                File pathFile = Environment.getExternalStorageDirectory();
                android.os.StatFs statfs = new android.os.StatFs(
                        pathFile.getPath());
                // 获取SD卡可用块数
                long nAvailableCount = statfs.getAvailableBlocks();
                // 获取SD卡对应的块的大小
                long nBlockSize = statfs.getBlockSize();
                // 计算SD卡剩余大小MB
                return (nAvailableCount * nBlockSize) / 1024 / 1024;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return -1;
    }

    /**
     * 取得外置存储卡总空间
     *
     * @return MB单位的数据值
     */
    public static long getSdTotalSize() {
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        // 如果SD卡存在
        if (sdCardExist) {

            try {
                // 取得SD卡文件路径
                File pathFile = Environment.getExternalStorageDirectory();
                android.os.StatFs statfs = new android.os.StatFs(
                        pathFile.getPath());
                // 获取SD卡总块数
                long nTotalBlocks = statfs.getBlockCount();
                // 获取SD卡对应的块的大小
                long nBlocSize = statfs.getBlockSize();
                // 计算SD卡总容量MB
                return (nTotalBlocks * nBlocSize) / 1024 / 1024;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        // Reached only when the card is not mounted; 0 from the catch above means a mounted card
        // whose statistics could not be read.
        return -1;
    }

    /**
     * 检测设备是否打开自动旋转功能
     */
    public static boolean isAutoRotate(Context context) {
        boolean isAutoRotate = false;
        try {
            // Only the value 1 counts as enabled, and a missing setting is logged and reported as
            // false.
            int autorotate = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
            if (autorotate == 1) {
                isAutoRotate = true;
            } else {
                isAutoRotate = false;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isAutoRotate;
    }

    public static String generateUuid() {
        // Appends the current epoch milliseconds to a random 36-character UUID, so the result is
        // unique per call but no longer has the standard UUID format.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid + String.valueOf(System.currentTimeMillis());
        return uuid;
    }

    public String getSsid() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            if (wifiInfo != null) {
                // The SSID is URL-encoded; any failure, such as a missing Wi-Fi service, falls
                // through to the empty string.
                return URLEncoder.encode(wifiInfo.getSSID(), "utf-8");
            }
        } catch (Exception e2) {
        }
        return "";
    }

    /**
     * 判断屏幕是否刘海屏
     */
    public boolean hasNotch(Context context) {
        // Runs four independent probes, each guarded so that a missing class, method or feature
        // just leaves its flag false. The final non-short-circuit OR reports a notch if any one
        // probe says so.
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // Loads a vendor class through reflection and calls its static no-argument method;
            // this works only on builds that ship the class.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception ex) {
        }

        boolean hasNotchInOppo =false;
        try {
            hasNotchInOppo = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception ex) {
        }
        boolean hasNotchInVivo = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", int.class);
            // Invokes a static feature query with the given flag argument and takes its boolean
            // result as the answer.
            hasNotchInVivo = (boolean) isFeatureSupport.invoke(ftFeature, 0x00000020);
        } catch (Exception ex) {
        }

        boolean hasNotchInVivoNew = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = int.class;
            // Calls the hidden SystemProperties.getInt(String, int) through reflection, with 0 as
            // the default; a property value of exactly 1 counts as a notch.
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = new String("ro.miui.notch");
            params[1] = new Integer(0);
            Integer result = (Integer) getInt.invoke(SystemProperties, params);
            hasNotchInVivoNew = 1 == result;
        } catch (Exception ex) {
        }
        return ret | hasNotchInOppo | hasNotchInVivo | hasNotchInVivoNew;
    }



    public String getUuid() {
        // The name-based UUID (type 3, from the MD5 of the bytes) is the same for the same serial
        // and Android ID. Because the input always ends with a literal suffix, it is never empty
        // and this branch is the one taken.
        String serial = Build.SERIAL + getAndroidId() + "temp";
        if (!TextUtils.isEmpty(serial)) {
            try {
                return UUID.nameUUIDFromBytes(serial.getBytes("utf-8")).toString();
            } catch (UnsupportedEncodingException e) {
                return "";
            }
        }
        return UUID.randomUUID().toString();
    }

    public String getSerialUuid() {
        String serial = Build.SERIAL;
        // Only a real serial gives a stable id; an empty or "unknown" serial yields a fresh random
        // UUID on every call.
        if (!TextUtils.isEmpty(serial) && !"unknown".equals(serial)) {
            try {
                return UUID.nameUUIDFromBytes(serial.getBytes("utf-8")).toString();
            } catch (UnsupportedEncodingException e) {
                return "";
            }
        }
        return UUID.randomUUID().toString();

    }

    public String getAndroidId() {
        // Prefixing with an empty string turns a null setting into the text "null", which is
        // non-empty and so stays cached. An exception instead caches a fixed fallback value.
        if (TextUtils.isEmpty(this.androidId)) {
            try {
                this.androidId = "" + Settings.Secure.getString(this.context.getContentResolver(), "android_id");
            } catch (Exception e) {
                e.printStackTrace();
                this.androidId = "0000000000000000";
            }
        }
        return this.androidId;
    }

    public String getAppName() {
        // The label stays null when the lookup fails, so the next call tries again.
        if (TextUtils.isEmpty(this.appLabel)) {
            try {
                PackageManager packageManager = this.context.getPackageManager();
                // The package name from the package info is used to fetch the application info,
                // whose label is then cast to String.
                this.appLabel = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageManager.getPackageInfo(this.context.getPackageName(), 0).packageName, 0));
            } catch (Exception e) {
            }
        }
        return this.appLabel;
    }

    public String getVersionCode() {
        if (TextUtils.isEmpty(this.versionCode)) {
            try {
                // The integer version code is stored as text, so the empty check doubles as the
                // "not yet read" test.
                this.versionCode = String.valueOf(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode);
            } catch (Exception e) {
            }
        }
        return this.versionCode;
    }

    public String getVersionName() {
        if (TextUtils.isEmpty(this.versionName)) {
            try {
                this.versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
            } catch (Exception e) {
            }
        }
        return this.versionName;
    }

    public String getBrand() {
        return android.os.Build.BRAND;
    }

    public String getAbi() {
        if (TextUtils.isEmpty(abi)) {
            try {
                // The first supported ABI is the device's preferred one; any exception, such as an
                // empty array, falls back to "armeabi".
                abi = Build.SUPPORTED_ABIS[0];
            } catch (Exception e) {
                abi = "armeabi";
            }
        }
        return abi;
    }

    public float getDensity() {
        // A density of 0.0f marks "not read yet", so a lookup that fails leaves 0 and is retried
        // on the next call.
        if (this.density == 0.0f) {
            try {
                this.density = this.context.getResources().getDisplayMetrics().density;
            } catch (Exception e) {
            }
        }
        return this.density;
    }

    public int getDensityDpi() {
        if (this.densityDpi == 0) {
            try {
                this.densityDpi = this.context.getResources().getDisplayMetrics().densityDpi;
            } catch (Exception e) {
            }
        }
        return this.densityDpi;
    }

    public String getModel() {
        if (TextUtils.isEmpty(this.model)) {
            try {
                // URL encoding makes the model safe as a query value; for example "My Phone"
                // becomes "My+Phone".
                this.model = URLEncoder.encode(android.os.Build.MODEL, "utf-8");
            } catch (Exception e) {
            }
        }
        return this.model;
    }

    public String getResolution() {
        if (TextUtils.isEmpty(this.resolution)) {
            DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
            int resolution_height = metrics.heightPixels;
            int resolution_width = metrics.widthPixels;
            // Orientation 2 is landscape, where width and height are swapped back. A screen that
            // is 1080 wide and 2340 tall in portrait reports 2340 by 1080 in landscape, and both
            // orientations cache "1080*2340".
            boolean isLandOrientation = this.context.getResources().getConfiguration().orientation == 2;
            if (isLandOrientation) {
                this.resolution = resolution_height + "*" + resolution_width;
            } else {
                this.resolution = resolution_width + "*" + resolution_height;
            }
        }
        return this.resolution;
    }

    public String getIp() {
        // Returns null when there is no connected network, when the network is neither mobile nor
        // Wi-Fi, or when no usable address is found.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // Type 0 is a mobile connection, for which the first non-loopback IPv4 address across
            // all interfaces is taken, in enumeration order.
            if (info.getType() == 0) {
                try {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException ex) {
                    ex.printStackTrace();
                }
            } else if (info.getType() == 1) {
                // Type 1 is Wi-Fi, whose address arrives as a packed int and is converted by
                // formatIp.
                return formatIp(((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress());
            }
        }
        return null;
    }

    public String getMcc() {
        if (TextUtils.isEmpty(this.mcc)) {

            try {
                String operator = telephonyManager.getNetworkOperator();
                // The operator string is MCC followed by MNC, so "310260" gives "310" here and
                // "260" in getMnc. Anything shorter than three characters stores an empty string,
                // which is looked up again on the next call.
                if (!TextUtils.isEmpty(operator) && operator.length() > 2) {
                    this.mcc = operator.substring(0, 3);
                } else {
                    this.mcc = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.mcc = "";
            }
        }
        return this.mcc;
    }

    public String getMnc() {
        if (TextUtils.isEmpty(this.mnc)) {

            try {
                String operator = telephonyManager.getNetworkOperator();
                if (!TextUtils.isEmpty(operator) && operator.length() > 2) {
                    // Everything after the first three characters is the MNC, so an operator of
                    // exactly three characters gives an empty MNC that is retried on the next
                    // call.
                    this.mnc = operator.substring(3);
                } else {
                    this.mnc = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.mnc = "";
            }
        }
        return this.mnc;
    }

    /**
     * 得到操作系统版本号
     */
    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * get launchtime
     */
    public String getLaunchTime() {
        return "" + this.launchTime;
    }

    /**
     * get bssid
     */
    public String getBssid() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            if (wifiInfo != null) {
                // The BSSID goes through encodeMacAddress, so a well-formed address is returned as
                // is and a null one becomes empty.
                return encodeMacAddress(wifiInfo.getBSSID());
            }
        } catch (Exception e2) {
        }
        return "";
    }
}
