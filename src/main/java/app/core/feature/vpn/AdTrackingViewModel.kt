package app.core.feature.vpn

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.tunnel.client.VpnSdk
import com.drariro.sdk.DrariRoState

/**
 * The ad tracker blocking card's values: the VPN's state, the blocking switch (kept in the VPN
 * settings store), and the trackers blocked so far. Written from AdTrackingFragment's calls.
 */
class AdTrackingViewModel(application: Application) : AndroidViewModel(application) {

    /** The VPN settings store: a switch is written, then its listener is told the new value. */
    class SettingsStore(private val preferences: SharedPreferences) {
        fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

        fun setBoolean(key: String, value: Boolean, listener: AdTrackingToggleListener) {
            preferences.edit().putBoolean(key, value).apply()
            listener.onChanged(value)
        }
    }

    val settingsStore = SettingsStore(application.getSharedPreferences("vpn_settings", Context.MODE_PRIVATE))

    /** The VPN's state; the card's subtitle follows it. */
    val stateData: LiveData<DrariRoState> = VpnSdk.stateFlow.asLiveData()

    /** The blocking switch. */
    val toggleData = MutableLiveData(settingsStore.getBoolean(KEY_AD_TRACKER_BLOCKING, false))

    /** The subtitle's state: blocking on (true) or off. */
    val subtitleData: LiveData<Boolean>
        get() = toggleData

    /** The trackers blocked; the tunnel reports none (its blocking is the VPN service's). */
    val historyData = MutableLiveData<List<String>>(emptyList())

    companion object {
        const val KEY_AD_TRACKER_BLOCKING = "ad_tracker_blocking"
    }
}
