/*
 * Null-tolerant Android helpers that the share SDK uses to read package and network state. Each
 * helper returns false or an empty string instead of throwing when the context is null or a system
 * lookup fails, so callers branch on those values rather than catching exceptions.
 */
package com.sohu.sohuvideoshare

import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import android.util.Log

object ShareUtil {
    private val TAG = "ShareUtil"

    /**
     * The package counts as installed only if getPackageInfo succeeds; a NameNotFoundException or
     * any other exception leaves packageInfo null, so the result is false.
     */
    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false
        }

        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(packageName!!, 0)
        } catch (e: Exception) {
        }

        return packageInfo != null
    }

    /**
     * Reads the label of the calling app's own package through its ApplicationInfo and falls back
     * to an empty string on failure.
     */
    fun getAppName(context: Context?): String {
        if (context != null) {
            val packageManager = context.packageManager
            try {
                val applicationInfo = packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
                return packageManager.getApplicationLabel(applicationInfo).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * An empty result means the lookup failed, and registerApp then refuses to register.
     */
    fun getPackageName(context: Context?): String {
        if (context != null) {
            val packageManager = context.packageManager
            try {
                return packageManager.getPackageInfo(context.getPackageName(), 0).packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    fun isNetworkConnected(context: Context?): Boolean {
        if (context ==  null) return false
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below API 23, activeNetwork does not exist, so the older NetworkInfo connected flag
            // decides.
            if (Build.VERSION.SDK_INT < 23) {
                val ni = manager.activeNetworkInfo
                return ni != null && ni.isConnected
            }
            else {
                // From API 23 on, the device counts as connected only if the active network has
                // Wi-Fi, cellular, VPN or Ethernet transport; with no capabilities the result is
                // false.
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                return capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            }
        } catch (e : Exception) {
            Log.e(TAG, "$e")
        }
        return false
    }
}
