/*
 * Shows a dialog for a compromised wifi network, with a title built from the network name that
 * NetworkTrustStore returns. The first button's visibility and title come from
 * WifiUtils.threatButtonTitle and are recomputed each time the referral LiveData emits. The second
 * button always opens the system wifi settings. Each of the two button clicks records an analytics
 * event and finishes the activity, and onStop records a dismissal when no button was used.
 */
package com.pritario.feature.wifisecurity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec2
import com.reliancejio.mobilesecurity.R

import com.appcore.wifi.network.NetworkTrustStore
import platform.sdk.security.wifi.AppServices
import app.core.vpn.referral.ReferralInfoHolder
import com.lanretro.symlog.Logger

/**
 * This activity implements the Threat detected Dialog.
 * The first button of the dialog depends on the VPN referral info,
 * after any button is clicked the activity is closed
 */
class ThreatAlertDialogActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * This stays null until the referral LiveData first emits, so the first button is first built
     * without referral info.
     */
    private var vpnReferralInfo: ReferralInfoHolder.ReferralInfo? = null
    // tracks whether the dialog was closed without a button action
    private var actionTaken = false
    companion object {
        private const val TAG = "ThreatAlertDialogActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wifisecurity_threat_alert_dialog)
        val trustStore = NetworkTrustStore()
        val trustedNtwName = trustStore.trustedNetworkName(applicationContext)
        findViewById<PopUpViewSpec2>(R.id.wifi_threat_dialog).setTitle(applicationContext.getString(
                R.string.ws_compromised_notification_title, trustedNtwName))
        // Called once before observing, so the button is set up even if the LiveData has not yet
        // emitted.
        updateDialogButton()
        findViewById<PopUpViewSpec2>(R.id.wifi_threat_dialog).setButtonOnClickListener(ButtonType.V_BUTTON2, this)
        // With the activity as owner, values are delivered only while it is started, and the
        // observer is removed on destroy.
        AppServices.instance.referralInfoLiveData(this).observe(this) {
            vpnReferralInfo = it
            updateDialogButton()
        }
    }

    /**
     * Shows the first button with the title given by WifiUtils,
     * or hides it when that title is empty
     */
    private fun updateDialogButton() {
        val wifiUtils = WifiUtils()
        val buttonText = wifiUtils.threatButtonTitle(applicationContext, vpnReferralInfo)
        if (buttonText.isEmpty()) {
            findViewById<PopUpViewSpec2>(R.id.wifi_threat_dialog).setButtonVisibility(ButtonType.V_BUTTON1, View.GONE)
        } else {
            val dialog = findViewById<PopUpViewSpec2>(R.id.wifi_threat_dialog)
            dialog.setButtonVisibility(ButtonType.V_BUTTON1, View.VISIBLE)
            dialog.setButtonTitle(ButtonType.V_BUTTON1, buttonText)
            // The listener is attached only in this branch, so the button gets a click handler
            // only when it has a title.
            dialog.setButtonOnClickListener(ButtonType.V_BUTTON1, this)
        }
    }

    override fun onStop() {
        // if actionTaken is false then it will have to be a dismiss action
        if (!actionTaken) {
            AppServices.instance.analytics().track(
                    "wifi security:threat dialog",
                    ActionFor.EVENT,
                    "#WiFiSecurity #dialog #OOA #dismissed"
            )
        }
        super.onStop()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.vertical_button_1 ->{
                val wifiUtils = WifiUtils()
                // The label comes from the visible title, so it follows whatever text
                // updateDialogButton last set.
                val btnTitle = (v as TextView).text.toString()
                val buttonActionLabel = wifiUtils.threatActionLabel(btnTitle, applicationContext)
                AppServices.instance.analytics().track(
                        "wifi security:threat dialog",
                        ActionFor.EVENT,
                        "#WiFiSecurity #dialog #OOA #compromised $buttonActionLabel"
                )
                wifiUtils.handleThreatButtonClick("ThreatAlertDialogActivity", applicationContext, v, vpnReferralInfo)
                actionTaken = true
            }
            R.id.vertical_button_2 -> {
                AppServices.instance.analytics().track(
                        "wifi security:threat dialog",
                        ActionFor.EVENT,
                        "#WiFiSecurity #dialog #OOA #compromised #leaveNetwork"
                )
                // If no app handles the wifi settings intent, the failure is only logged and the
                // activity still finishes.
                try {
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                } catch (e: ActivityNotFoundException) {
                    Logger.warn(TAG, "WifiSettings activity not found")
                }
                actionTaken = true
            }
        }
        // Reached for any clicked view, including ids not matched above.
        finish()
    }
}
