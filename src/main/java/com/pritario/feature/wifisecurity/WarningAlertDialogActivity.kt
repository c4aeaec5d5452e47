/*
 * Shows a warning dialog about the current Wi‑Fi network, built from a WifiScanResult passed in
 * the launching intent, and records the user's choice through the analytics tracker. onCreate
 * fills the PopUpViewSpec2 description, title and three vertical buttons. It picks their texts
 * from the VPN entitlement, the compromise-only setting, the suspicious flag and the encryption
 * types, and a referral LiveData re-runs the button updates whenever it emits. onClick logs a
 * tagged event, then either hands the click to WifiUtils or trusts the current SSID, and always
 * finishes the activity. actionTaken lets onStop log a dismissal only when no button was used.
 */
package com.pritario.feature.wifisecurity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.common.WifiScanResult
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec2
import com.reliancejio.mobilesecurity.R
import com.pritario.analytics.Analytics
import com.appcore.wifi.network.NetworkTrustStore
import platform.sdk.security.wifi.AppServices
import app.core.vpn.referral.ReferralInfoHolder

class WarningAlertDialogActivity : AppCompatActivity(), View.OnClickListener {
  private lateinit var mWifiScanResult: WifiScanResult
  /**
   * Set to true by each of the three button branches in onClick; onStop reads it to decide whether
   * to log a dismissal event.
   */
  private var actionTaken: Boolean = false
  /**
   * Latest value from the referral LiveData observed in onCreate; it stays null until the first
   * emission and is passed to WifiUtils for button text and click handling.
   */
  private var vpnReferralInfo: ReferralInfoHolder.ReferralInfo? = null
  /**
   * Resolved on first use, so the tracker is fetched only when an event is actually logged.
   */
  private val mAdobeAnalyticsTracker: Analytics.AnalyticsBuilder by lazy {
    AppServices.analyticsTracker()
  }

  private fun getAnalyticsTracker(): Analytics.AnalyticsBuilder {
    return mAdobeAnalyticsTracker
  }

  /**
   * Builds the two trailing hashtags shared by every event, e.g. isSuspicious=true and
   * hasVPNEntitlement=false give "#Suspicious #NoVpnEntitlement".
   */
  private fun buildTrackingTags(isSuspicious: Boolean, hasVPNEntitlement: Boolean): String =
    (if (isSuspicious) "#Suspicious" else "#NonSuspicious") + " " +
      (if (hasVPNEntitlement) "#VpnEntitled" else "#NoVpnEntitlement")

  /**
   * Creates a fresh NetworkTrustStore on each call, so the result reflects the entitlement at call
   * time; onCreate and the button updates call it several times.
   */
  private fun isVpnEntitled(): Boolean {
    val networkTrustStore = NetworkTrustStore()
    return networkTrustStore.getEntitlement(applicationContext) ==
      FeatureStatus.Entitlement.ENABLED
  }

  /**
   * True when the scan result's encryption type list includes the value 0; onCreate uses it to
   * choose between each pair of description strings.
   */
  private fun hasWeakEncryption(): Boolean {
    return mWifiScanResult.getEncryptionTypes().contains(0)
  }

  override fun onClick(v: View) {
    val util = WifiUtils()
    // Entitlement is read once per click and only feeds the tracking tags.
    val hasVPNEntitlement = isVpnEntitled()

    when (v.id) {
      R.id.vertical_button_1 -> {
        // The button's current label is passed as the SSID argument to getTrackingTag, so the tag
        // depends on the text set by updateLeaveNetworkButton.
        val ssid = (v as TextView).text.toString()
        val contextData = util.getTrackingTag(ssid, applicationContext)

        getAnalyticsTracker().apply {
          setTags("#WiFiSecurity #dialog #OOA #unsecure #untrusted $contextData ${
          buildTrackingTags(mWifiScanResult.isSuspicious(), hasVPNEntitlement)}")
          logEvent("wifi security:warning dialog")
        }

        // The referral info may still be null here if the LiveData has not emitted yet.
        util.handleButtonClick(
          "WarningAlertDialogActivity",
          applicationContext,
          v,
          vpnReferralInfo
        )

        actionTaken = true
      }
      R.id.vertical_button_2 -> {
        getAnalyticsTracker().apply {
          setTags("#WiFiSecurity #dialog #OOA #unsecure #untrusted #trustNetwork ${
          buildTrackingTags(mWifiScanResult.isSuspicious(), hasVPNEntitlement)}")
          logEvent("wifi security:warning dialog")
        }
        // The SSID trusted is read again at click time rather than taken from the scan result.
        val networkTrustStore = NetworkTrustStore()
        networkTrustStore.trustNetwork(
          applicationContext,
          networkTrustStore.getCurrentSsid(applicationContext)
        )
        actionTaken = true
      }
      R.id.vertical_button_3 -> {
        // Same flow as the first button; only the clicked view passed to handleButtonClick
        // differs.
        val ssid = (v as TextView).text.toString()
        val contextData = util.getTrackingTag(ssid, applicationContext)

        getAnalyticsTracker().apply {
          setTags("#WiFiSecurity #dialog #OOA #unsecure #untrusted $contextData ${
          buildTrackingTags(mWifiScanResult.isSuspicious(), hasVPNEntitlement)}")
          logEvent("wifi security:warning dialog")
        }

        util.handleButtonClick(
          "WarningAlertDialogActivity",
          applicationContext,
          v,
          vpnReferralInfo
        )

        actionTaken = true
      }
    }

    // Runs after every click, including ids outside the three branches, so any listener callback
    // closes the dialog.
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_wifisecurity_warning_alert_dialog)

    // The class loader must be set before reading the parcelable, or unmarshalling WifiScanResult
    // from the extras can fail with ClassNotFoundException.
    intent.setExtrasClassLoader(WifiScanResult::class.java.classLoader)
    mWifiScanResult = intent.getParcelableExtra(
      "key.WIFI_SCAN_RESULT"
    ) ?: run {
      finish()
      return
    }

    val ssid = NetworkTrustStore().getCurrentSsid(applicationContext)

    // In the compromise-only setting the first button always reads as leave-network and referral
    // updates are not observed; otherwise both buttons are refreshed now and again on each
    // referral emission.
    if (NetworkTrustStore().isCompromiseOnlySetting(applicationContext)) {
      findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setDescription(
        R.string.wifi_alert_dialog_description_compromise_only_setting)

      findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setButtonTitle(
        ButtonType.V_BUTTON1,
        R.string.leave_network_button_text)
      findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setButtonOnClickListener(
        ButtonType.V_BUTTON1,
        this)
    } else {
      updateLeaveNetworkButton()
      updateIgnoreButton()

      // Observation is bound to this activity's lifecycle, so the observer is removed once the
      // activity is destroyed.
      AppServices.vpnReferralInfo(this).observe(this,
        Observer { vpnReferralInfo ->
          this@WarningAlertDialogActivity.vpnReferralInfo = vpnReferralInfo
          updateLeaveNetworkButton()
          updateIgnoreButton()
        })

      // Suspicious wording applies only if the scan flagged the network and the suspicious alert
      // is enabled; a flagged network with the alert off falls through to the non-suspicious
      // strings.
      val isSuspicious = mWifiScanResult.isSuspicious() &&
        AppServices.threatSettings(this).isSuspiciousAlertEnabled()

      // Three checks in order, suspicious, then VPN entitlement, then the encryption check, pick
      // one of eight strings.
      findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setDescription(
        when {
          isSuspicious -> if (isVpnEntitled()) {
            if (hasWeakEncryption()) {
              R.string.ws_suspicious_unsecure_alert_desc
            } else {
              R.string.ws_suspicious_unsecure_alert_desc_weak_encryption
            }
          } else {
            if (hasWeakEncryption()) {
              R.string.ws_suspicious_unsecure_alert_desc_no_vpn_license
            } else {
              R.string.ws_suspicious_unsecure_alert_desc_no_vpn_license_weak_encryption
            }
          }
          isVpnEntitled() -> if (hasWeakEncryption()) {
            R.string.wifi_alert_dialog_description
          } else {
            R.string.wifi_alert_dialog_description_weak_encryption
          }
          else -> if (hasWeakEncryption()) {
            R.string.wifi_alert_dialog_description_no_vpn_license
          } else {
            R.string.wifi_alert_dialog_description_no_vpn_license_weak_encryption
          }
        }
      )
    }

    // Title and the second and third button listeners are set in both branches, after the
    // description.
    findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setTitle(
      applicationContext.getString(
        R.string.ws_unsecure_notification_title, ssid
      )
    )
    findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setButtonOnClickListener(
      ButtonType.V_BUTTON2,
      this)
    findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setButtonOnClickListener(
      ButtonType.V_BUTTON3,
      this)

  }

  override fun onStop() {
    // Only a stop without any button click is logged as dismissed, e.g. leaving via back.
    if (!actionTaken) {
      getAnalyticsTracker().apply {
        setTags("#WiFiSecurity #dialog #OOA #unsecure #untrusted #dismissed ${
        buildTrackingTags(mWifiScanResult.isSuspicious(), isVpnEntitled())}")
        logEvent("wifi security:warning dialog")
      }
    }
    super.onStop()
  }

  /**
   * Entitled users see the WifiUtils action text and everyone else sees the leave-network label.
   * An empty title hides the first button, which can only happen when entitled and the action text
   * is empty.
   */
  private fun updateLeaveNetworkButton() {
    val data = WifiUtils().getVpnActionText(
      applicationContext,
      vpnReferralInfo
    )

    var title = data

    if (!isVpnEntitled()) {
      title = applicationContext.getString(
        R.string.leave_network_button_text
      )
    }

    if (title.isEmpty()) {
      findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog)
        .setButtonVisibility(ButtonType.V_BUTTON1, View.GONE)
    } else {
      findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog)
        .setButtonVisibility(ButtonType.V_BUTTON1, View.VISIBLE)
      findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setButtonTitle(
        ButtonType.V_BUTTON1,
        title
      )
      findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setButtonOnClickListener(
        ButtonType.V_BUTTON1,
        this
      )
    }
  }

  /**
   * Non-entitled users get the VPN action text on the third button when it is non-empty; entitled
   * users, or an empty action text, get the ignore label.
   */
  private fun updateIgnoreButton() {
    val data = if (!isVpnEntitled()) {
      WifiUtils().getVpnActionText(
        applicationContext,
        vpnReferralInfo
      )
    } else {
      ""
    }

    if (data.isEmpty()) {
      findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setButtonTitle(
        ButtonType.V_BUTTON3,
        getString(R.string.wifi_alert_ignore_btn_text)
      )
    } else {
      findViewById<PopUpViewSpec2>(R.id.wifi_alert_dialog).setButtonTitle(
        ButtonType.V_BUTTON3,
        data
      )
    }
  }
}
