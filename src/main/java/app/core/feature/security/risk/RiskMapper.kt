package app.core.feature.security.risk

import android.provider.Settings
import com.reliancejio.mobilesecurity.R

/**
 * What device security shows for a risk type (the types of its report card: 0 rooted device,
 * 1 untrusted certificate, 2 KRACK, 3 lock screen, 4 fingerprint, 5 USB debugging, 6 unknown
 * sources): title, description, the settings screen that fixes it, and its category (2 high,
 * 1 medium).
 */
class RiskMapper {

    class MappedRisk(val title: Int, val description: Int, val action: String, val catG: Int)

    fun getMappedRisk(type: Int): MappedRisk? = when (type) {
        0 -> MappedRisk(R.string.ds_risk_rooted_title, R.string.ds_risk_rooted_description, Settings.ACTION_DEVICE_INFO_SETTINGS, 2)
        1 -> MappedRisk(R.string.ds_risk_certificate_title, R.string.ds_risk_certificate_description, Settings.ACTION_SECURITY_SETTINGS, 2)
        2 -> MappedRisk(R.string.ds_risk_krack_title, R.string.ds_risk_krack_description, Settings.ACTION_DEVICE_INFO_SETTINGS, 2)
        3 -> MappedRisk(R.string.ds_risk_lock_screen_title, R.string.ds_risk_lock_screen_description, Settings.ACTION_SECURITY_SETTINGS, 1)
        4 -> MappedRisk(R.string.ds_risk_touch_id_title, R.string.ds_risk_touch_id_description, Settings.ACTION_SECURITY_SETTINGS, 1)
        5 -> MappedRisk(R.string.ds_risk_usb_debugging_title, R.string.ds_risk_usb_debugging_description, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, 1)
        6 -> MappedRisk(R.string.ds_risk_unknown_sources_title, R.string.ds_risk_unknown_sources_description, Settings.ACTION_SECURITY_SETTINGS, 1)
        else -> null
    }
}
