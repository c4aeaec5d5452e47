package base.app.wifi.service

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The Wi-Fi settings screen's view model: the screen reads the application from it and lists
 * its [SettingItem]s. Written from WifiSecuritySettingsFragment.
 */
class WifiSecuritySettingsViewModel(application: Application) : AndroidViewModel(application) {

    /** One alert setting's row: its title, description, switch state and the tag its switch has. */
    data class SettingItem(
        val title: Int,
        val subtitle: Int,
        val checked: Boolean,
        val enabled: Boolean = true,
        val tag: Int
    )
}
