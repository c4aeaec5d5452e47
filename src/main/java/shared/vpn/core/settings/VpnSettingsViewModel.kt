package shared.vpn.core.settings

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pritario.feature.vpn.VpnUtils

/**
 * The VPN settings screen's values, read from the VPN's stores: auto mode, the VPN also for
 * unsecure (not only compromised) networks, and the notices when the VPN goes on and off. Written
 * from VpnSettingsFragment's calls; the screen writes the switches back through VpnUtils.
 */
class VpnSettingsViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences =
        application.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)

    private val autoVpn = MutableLiveData(VpnUtils().isAutoModeOn(application))
    val autoVpnEnabled: LiveData<Boolean>
        get() = autoVpn

    val startVpnForUnsecureNetworks = MutableLiveData(!VpnUtils().isCompromisedOnlyMode(application))

    val notifyWhenVpnOn = MutableLiveData(
        !preferences.getBoolean("key_dont_show_again_notification_warning_or_threat", false)
    )

    val notifyWhenVpnOff = MutableLiveData(
        !preferences.getBoolean("key_dont_show_again_notification_secure", false)
    )

    fun setAutoMode(isAuto: Boolean) {
        VpnUtils().setAutoModeOn(getApplication(), isAuto)
        autoVpn.value = isAuto
    }
}
