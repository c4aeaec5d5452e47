package com.pritario.feature.safesearch

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device is online.
 */
class NetworkChecker {
    @Suppress("DEPRECATION")
    fun hasConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
