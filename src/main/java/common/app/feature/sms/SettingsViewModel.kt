package common.app.feature.sms

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.pritario.feature.smssecurity.SmsSecurityFeature

/**
 * SMS security's settings screen: the registered feature (null when it is not registered) and the
 * rows the screen lists.
 */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    val smsSecurityFeature: SmsSecurityFeature? = SmsSecurityFeature.getFeature(application)

    /** A settings row: its title, subtitle and, for a toggle, whether it is on. */
    data class Item(val titleRes: Int?, val subtitleRes: Int?, val checked: Boolean?, val id: Int? = titleRes)
}
