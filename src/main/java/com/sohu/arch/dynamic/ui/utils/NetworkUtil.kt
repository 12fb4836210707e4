/*
 * Reports whether any currently known network offers internet capability, asking the system
 * ConnectivityManager for every network and checking each one's capabilities.
 */
package com.sohu.arch.dynamic.ui.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.getSystemService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkUtil @Inject constructor(@ApplicationContext val context: Context) {
    /**
     * 检测网络是否开启
     */
    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService<ConnectivityManager>() ?: return false
        val networks = manager.allNetworks
        for (network in networks) {
            manager.getNetworkCapabilities(network)?.run {
                // Returns on the first match. NET_CAPABILITY_INTERNET means the network is meant
                // to reach the internet, not that access has been validated.
                if (hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return true
            }
        }
        return false
    }
}
