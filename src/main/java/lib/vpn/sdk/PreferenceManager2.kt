package lib.vpn.sdk

import android.content.Context

/**
 * The VPN SDK's settings: whether the VPN has not yet been started since the app's install, and
 * split tunnelling's switches (on; exclusive mode).
 */
class PreferenceManager2(context: Context) {
    private val prefs = context.getSharedPreferences("vpn_sdk_settings", Context.MODE_PRIVATE)

    fun isFirstInstall(): Boolean = !prefs.getBoolean(KEY_STARTED, false)

    fun clearFirstInstall() {
        prefs.edit().putBoolean(KEY_STARTED, true).apply()
    }

    fun isSplitTunnelingEnabled(): Boolean = prefs.getBoolean(KEY_SPLIT_TUNNELING, false)

    fun isExclusiveMode(): Boolean = prefs.getBoolean(KEY_EXCLUSIVE_MODE, false)

    private companion object {
        const val KEY_STARTED = "started_once"
        const val KEY_SPLIT_TUNNELING = "split_tunneling_enabled"
        const val KEY_EXCLUSIVE_MODE = "split_tunneling_exclusive_mode"
    }
}
