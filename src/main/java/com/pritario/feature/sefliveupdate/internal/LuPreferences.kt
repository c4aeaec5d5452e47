package com.pritario.feature.sefliveupdate.internal

import android.content.Context
import android.content.SharedPreferences

/**
 * Live update settings and timestamps. "isSetup" and "nextAutoUpdateTimestamp" are also read and
 * written straight through [preferences].
 */
class LuPreferences(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Time of the last completed update in epoch milliseconds, 0 when none has completed.
     */
    fun getLastUpdateTime(): Long = preferences.getLong(KEY_LAST_UPDATE, 0L)

    fun setLastSuccessfulUpdate(time: Long) {
        preferences.edit().putLong(KEY_LAST_UPDATE, time).apply()
    }

    fun setNextAutoUpdate(time: Long) {
        preferences.edit().putLong(KEY_NEXT_AUTO_UPDATE, time).apply()
    }

    fun isWifiOnly(): Boolean = preferences.getBoolean(KEY_WIFI_ONLY, false)

    fun isLiveUpdateEnabled(): Boolean = preferences.getBoolean(KEY_LIVE_UPDATE_ENABLED, true)

    companion object {
        private const val PREFS_NAME = "sef_lu_preferences"
        private const val KEY_LAST_UPDATE = "lastUpdateTimestamp"
        private const val KEY_NEXT_AUTO_UPDATE = "nextAutoUpdateTimestamp"
        private const val KEY_WIFI_ONLY = "wifiOnly"
        private const val KEY_LIVE_UPDATE_ENABLED = "liveUpdateEnabled"
    }
}
