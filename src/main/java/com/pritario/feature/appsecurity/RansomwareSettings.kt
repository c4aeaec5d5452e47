package com.pritario.feature.appsecurity

import android.content.Context
import android.content.SharedPreferences

/**
 * Ransomware blocking's settings and state: whether it is on, the packages found to be
 * ransomware that it blocks, and the times of its last run.
 */
class RansomwareSettings(context: Context) {

    val preferences: SharedPreferences =
            context.applicationContext.getSharedPreferences("ransomware_protection", Context.MODE_PRIVATE)

    /** On by default. */
    fun isEnabled(): Boolean = preferences.getBoolean("rp_enabled", true)

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("rp_enabled", enabled).apply()
    }

    /** The packages to block, in the order they were found. */
    fun protectedPackages(): List<String> =
            preferences.getString("rp_packages", null)?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()
}
