/*
 * Requests a one-time device location and keeps static city and address strings. requestLocation
 * checks the context and fine-location permission, picks a provider and registers a
 * MyLocationListener, which reports the first non-null fix through the caller's LocationCallBack
 * and then unregisters itself. getCity and getAddress prefer the public cached values and fall
 * back to values set through the two setters, all held as shared static state.
 */
package com.sohu.shdataanalysis.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * 获取定位工具类
 */
public class LocationUtil {
    /**
     * When this is null or empty, getAddress returns fallbackAddress instead.
     */
    public static String cachedAddress = "";
    private static String fallbackAddress = "";
    public static String cachedCity = "";
    private static String fallbackCity = "";
    private static String tag = "LocationUtil";

    /**
     * 定位回调
     */
    public interface LocationCallBack {
        void onSuccess(Location location);
        void onFailure(String errorMessage);
    }

    public static String getTag() {
        return tag;
    }

    /**
     * 请求定位
     */
    public static void requestLocation(Context context, LocationCallBack callBack) {
        // Without a callback there is nowhere to report a result, so nothing is requested.
        if (callBack == null) {
            return;
        }
        if (context == null) {
            callBack.onFailure("请确保传入的参数context不为null");
            return;
        }
        // The runtime check applies only from Android 6.0 on, and only fine location is tested, so
        // an app holding just coarse permission is refused here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callBack.onFailure("请确保已经获取定位权限");
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Here the method ends without calling the callback.
        if (locationManager == null) {
            return;
        }
        LocationListener locationListener = new MyLocationListener(locationManager, callBack);

        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // With enabledOnly set to true, only an enabled provider is returned, so the network and
        // GPS branches below run only when this gives null or an empty name.
        String provider = locationManager.getBestProvider(criteria, true);
        if (!TextUtils.isEmpty(provider)) {
            // Updates are requested at most every 3000 ms or after 1 m of movement, and the
            // listener removes itself after the first fix.
            locationManager.requestLocationUpdates(provider, 3000, 1, locationListener);
        }
        else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 1, locationListener);
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1, locationListener);
        } else {
            // No provider is enabled, so no listener is registered.
            callBack.onFailure("无可用的定位方式，请打开GPS");
        }
    }

    /**
     * 获取城市信息
     */
    public static String getCity(){
        // TextUtils.isEmpty treats null as empty, so a null cache also falls through to
        // fallbackCity.
        if(!TextUtils.isEmpty(cachedCity)){
            return cachedCity;
        }
        return fallbackCity;
    }

    /**
     * 获取详细地址
     */
    public static String getAddress(){
        if(!TextUtils.isEmpty(cachedAddress)){
            return cachedAddress;
        }
        return fallbackAddress;
    }

    public static void setFallbackCity(String city) {
        LocationUtil.fallbackCity = city;
    }

    public static void setFallbackAddress(String address) {
        LocationUtil.fallbackAddress = address;
    }

    /**
     * 定位监听类
     */
    public static class MyLocationListener implements LocationListener {
        private LocationCallBack callBack;
        private LocationManager locationManager;

        public MyLocationListener(LocationManager locationManager, LocationCallBack callBack) {
            this.locationManager = locationManager;
            this.callBack = callBack;
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.e(getTag(), "onLocationChanged");
            // A fix stops updates only after onSuccess returns; a null location reports failure
            // but leaves the listener registered for later updates.
            if (location != null) {
                // 回调定位信息
                if (callBack != null) {
                    callBack.onSuccess(location);
                }
                // 获取到定位信息后，停止监听
                if (locationManager != null) {
                    locationManager.removeUpdates(this);
                }
            } else {
                if (callBack != null) {
                    callBack.onFailure("location == null");
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(tag, "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(tag, "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(tag, "onProviderDisabled");
        }
    }
}
