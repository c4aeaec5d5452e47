package com.pritario.feature.vpn

import android.content.Context
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import com.appcore.wifi.network.NetworkTrustStore
import platform.sdk.security.wifi.AppServices
import app.core.features.vpn.VpnManager
import com.lanretro.symlog.Logger
import com.google.android.material.color.MaterialColors
import com.google.gson.Gson
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.common.WifiScanResult
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState
import com.pritario.appsdk.App
import sdk.vpn.core.api.models.Discovery
import sdk.vpn.core.api.models.Regions
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

/**
 * Utility class for methods used in the code.
 */
open class VpnUtils {

    /**
     * Determine whether the app is in the foreground.
     *
     * @return if the app is in the foreground.
     */
    open fun isAppForeground(): Boolean {
        // ProcessLifecycleOwner tracks all activities together, so this is true while any activity
        // is started or resumed.
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * Detect whether the phone has an active network connection.
     *
     * @return true when the phone is connected over cellular, WiFi or Ethernet.
     */
    open fun isCellularConnected(context: Context): Boolean {
        val conManager = AppServices.connectivityManager(context)
        // From Q on, only the active network's transports count. Null capabilities (no active
        // network) and any other transport fall through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = conManager.activeNetwork
            val networkCapabilities = conManager.getNetworkCapabilities(network) ?: return false
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
            }
        } else {
            // Before Q, any connected active network counts, whatever its type.
            val activeNetwork = conManager.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnected
        }

        return false
    }

    /**
     * Detect if the WiFi is connected from device
     */
    open fun isWifiConnected(context: Context): Boolean {
        val connectivityManager = AppServices.connectivityManager(context)
        // Every network is scanned, not just the default one, so a WiFi link that is up but not
        // active still counts. Networks whose capabilities are null are skipped.
        return connectivityManager.allNetworks.asSequence()
            .mapNotNull { network -> connectivityManager.getNetworkCapabilities(network) }
            .any { networkCapabilities -> networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }
    }

    /**
     * @return the hash tag for the type of network.
     */
    open fun getNetworkHashTag(context: Context): String {
        val hashTag = StringBuilder()
        // WiFi is checked first, so WiFi plus cellular yields #WiFiON. The second branch accepts
        // Ethernet too, because isCellularConnected does.
        when {
            isWifiConnected(context) -> hashTag.append("#WiFiON")
            isCellularConnected(context) -> hashTag.append("#CellularDataON")
            else -> hashTag.append("#NoInternet")
        }
        return hashTag.toString()
    }

    /**
     * @return the hash tag for auto/manual mode.
     */
    open fun getModeHashTag(context: Context): String {
        return if (isAutoModeOn(context)) "#AutoMode" else "#ManualMode"
    }

    /**
     * @return the region hash tag.
     */
    open fun getRegionHashTag(): String {
        val currentState = VpnManager().getCurrentState()
        // Return empty string if the region is not yet set.
        var region = ""
        // Only a Discovery.Result state carries a location. Any other state, or a null state,
        // leaves the region empty.
        when (val internalState = currentState?.first) {
            is Discovery.Result -> {
                val selected = internalState.location()
                region = selected?.name().orEmpty()
            }
        }
        // A location named X gives "#Region-X". In auto region with no location yet, the result is
        // "#AutoRegion " with a trailing space.
        val regionLabel = if (region.isEmpty()) "" else "#Region-$region"

        return if (VpnManager().getSelectedRegion() == Regions.Region.AUTO) {
            "#AutoRegion $regionLabel"
        } else {
            regionLabel
        }
    }

    /**
     * Get the device foreground/background state
     *
     * @return the foreground/background state
     */
    open fun getForegroundHashTag(): String {
        return if (isAppForeground()) "#Foreground" else "#Background"
    }

    /**
     * Returns the hash tag for the current wifi.
     */
    open fun getWifiSecurityHashTag(context: Context, networkResult: WifiScanResult?): String {
        // Without a WiFi network, the scan result is ignored and only the network tag is returned.
        if (getNetworkHashTag(context) != "#WiFiON") {
            return getNetworkHashTag(context)
        }
        val hashTag = StringBuffer()

        // A null scan result falls into the else branch and is tagged #SafeNetwork.
        when (networkResult?.securityStatus()) {
            2 -> {
                hashTag.append("#CompromisedNework").append(" ")
                // Only the first threat code is looked up in threatTagsByCode.
                val arpThreat = threatTagsByCode[networkResult.threatTypes()[0]]
                hashTag.append("$arpThreat")
            }
            1 -> {
                hashTag.append("#UnsecureNework").append(" ")
                val wifiSecurityType =
                    if (networkResult.securityTypes()[0] == 0) "#WiFiWithoutPassword" else "#WiFiWithWeakEncryption"
                hashTag.append("$wifiSecurityType")
            }
            else -> {
                hashTag.append("#SafeNetwork")
            }
        }
        // Example result: "#UnsecureNework #WiFiWithoutPassword #WiFiON".
        hashTag.append(" ").append(getNetworkHashTag(context))
        return hashTag.toString()
    }

    /**
     * @param context current context.
     * @return if the vpn is auto or not.
     */
    open fun isAutoModeOn(context: Context): Boolean {
        return NetworkTrustStore().isAutoModeEnabled(context)
    }

    /**
     * Set if the vpn is auto or manual.
     *
     * @param context current context.
     * @param isAuto true when auto mode, false for manual mode.
     */
    fun setAutoModeOn(context: Context, isAuto: Boolean) {
        val preferences = context.getSharedPreferences("VPNPreference", Context.MODE_PRIVATE)
        preferences.edit().putBoolean("IsVPNAutoModeOn", isAuto).apply()
        // Observers get the value read back through isAutoModeOn, not the isAuto argument. apply()
        // updates the in-memory preferences at once and writes to disk later.
        autoModeState.value = isAutoModeOn(context)
    }

    /**
     * @param context current context.
     * @return if the compromised mode is on or not.
     */
    open fun isCompromisedOnlyMode(context: Context): Boolean {
        val preferences = context.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)
        return preferences.getBoolean("key_auto_mode_compromised_only", false)
    }

    /**
     * Set if the vpn in compromised mode or not.
     *
     * @param context current context
     * @param isCompromisedOnly true when user had selected compromised mode, false for otherwise.
     */
    fun setCompromisedOnlyMode(context: Context, isCompromisedOnly: Boolean) {
        val preferences = context.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)
        preferences.edit().putBoolean("key_auto_mode_compromised_only", isCompromisedOnly).apply()
    }

    companion object {
        /**
         * Holds no value until setAutoModeOn first runs.
         */
        val autoModeState = MutableLiveData<Boolean>()

        /**
         * VPN State.
         */
        val vpnState: LiveData<DrariRoState> = VpnManager().getStateAsFlow().asLiveData()

        var flagState = MutableLiveData(false)

        /** Set once the VPN SDK reports ready. */
        val isSDKReady = MutableLiveData(false)

        /** The VPN's state as the alert handler follows it (VpnFsmStateObserver sets it). */
        val alertStateLiveData = MutableLiveData<DrariRoState>()

        private val statusLiveData = HashMap<String, MutableLiveData<FeatureStatus.Setup>>()

        /** The VPN feature the app created, null when it has none. */
        @JvmStatic
        fun getVpnFeature(context: Context): VpnFeature? =
            (context.applicationContext as? App)?.feature("vpn") as? VpnFeature

        /** Keeps the Wi-Fi scan result of the network the VPN last failed on. */
        @JvmStatic
        fun setLastWifiIssue(context: Context, wifiScanResult: WifiScanResult) {
            context.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE).edit()
                .putString("key_last_wifi_issue", Gson().toJson(wifiScanResult)).apply()
        }

        /** Keeps the Wi-Fi scan result of the hostile network the VPN last failed on. */
        @JvmStatic
        fun setLastHostileWifiIssue(context: Context, wifiScanResult: WifiScanResult) {
            context.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE).edit()
                .putString("key_last_hostile_wifi_issue", Gson().toJson(wifiScanResult)).apply()
        }

        /** Whether the switch-to-manual-mode dialog shows again (shouldShowManualModeDialog). */
        @JvmStatic
        fun setSwitchToManualDialogRequired(context: Context, required: Boolean) {
            context.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE).edit()
                .putBoolean("key_switch_to_manual_mode_dialog_required", required).apply()
        }

        /**
         * Keys are threat codes from WifiScanResult.threatTypes(). Codes not listed look up as
         * null.
         */
        val threatTagsByCode = mapOf(
            5 to "#ARPSpoofing",
            2 to "#SSLStripping",
            1 to "#MITM",
            3 to "#ContentTampering",
            4 to "#DNSSpoofing",
            5 to "#ARPSpoofing"
        )
    }

    /** The setup status kept under [key] (NetworkTrustStore's setup complete). */
    fun getStatusLiveData(key: String): MutableLiveData<FeatureStatus.Setup> =
        statusLiveData.getOrPut(key) { MutableLiveData() }

    /** Stores the last Wi-Fi scan result, read again at the feature's next setup. */
    fun updateWifiScanResult(context: Context, wifiScanResult: WifiScanResult?) {
        wifiScanResult?.let { NetworkTrustStore().saveScanResult(context, it) }
    }

    /**
     * Whether the VPN can be used from its screen: the SDK is ready and the feature's setup is done
     * (it is entitled).
     */
    open fun isVpnReady(context: Context): Boolean =
        isSDKReady.value == true && getVpnFeature(context)?.setup?.value == FeatureStatus.Setup.DONE

    /** The hash tag of the system's VPN consent: given already or still required. */
    open fun getPermissionHashTag(): String =
        if (VpnManager().prepare(app.tunnel.client.VpnSdk.getInstance().context) == null) "#VPNPermissionAlreadyGranted"
        else "#VPNPermissionRequired"

    /** Whether the device is on a mobile data network. */
    open fun isMobileDataConnected(context: Context): Boolean {
        val connectivityManager = AppServices.connectivityManager(context)
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /** The hash tag of the Wi-Fi network the device is on ("#NoWiFi" without one). */
    open fun getNetworkName(context: Context): String =
        NetworkTrustStore().currentNetwork(context)?.let { "#$it" } ?: "#NoWiFi"

    /** The hash tag of the tunnel's protocol (OpenVPN, de.blinkt.openvpn). */
    open fun getVpnProtocol(): String = "#OpenVPN"

    /** The hash tag of the connection's type (Wi-Fi, cellular or none). */
    open fun getConnectionType(context: Context): String = getNetworkHashTag(context)

    open fun isVpnConnected(): Boolean =
        VpnManager().getStateAsFlow().value.state == DrariRoState.State.VPN_CONNECTED

    /** The hash tag of the user's VPN entitlement. */
    open fun getUserStatus(context: Context): String {
        val entitlement = (context.applicationContext as App).feature("vpn")?.entitlement?.value
        return if (entitlement == FeatureStatus.Entitlement.ENABLED) "#Entitled" else "#NotEntitled"
    }

    /** The hash tag of the VPN's protection: on when connected. */
    open fun getProtectionStatus(): String = if (isVpnConnected()) "#VPNOn" else "#VPNOff"

    fun setDeviceAuthenticated(context: Context, isAuthenticated: Boolean) {
        context.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)
            .edit().putBoolean("key_device_authenticated", isAuthenticated).apply()
    }

    /**
     * Formatted data.
     */
    fun formatCount(count: Long): String {
        val coefficients = "kMGTPE"
        // Counts below 1000, including negatives, are returned unscaled.
        if (count < 1000) return "$count"
        // Example: 1500 gives exp 1 and "1.5k", and 2_500_000 gives exp 2 and "2.5M".
        // Long.MAX_VALUE (about 9.2e18) gives exp 6, the last letter 'E', so the index stays in
        // range.
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
        // The default locale picks the decimal separator, so 1500 may render as "1,5k".
        return String.format(
           Locale.getDefault(),
            "%.1f%c",
            count / 1000.0.pow(exp.toDouble()),
            coefficients[exp - 1]
        )
    }

    /**
     * @return a formatted [dataString].
     */
    fun formatDataUsage(dataString: String): String {
        return try {
            // toLong throws NumberFormatException for empty, non-numeric and out-of-range strings
            // alike, so all of them become "--".
            formatCount(dataString.toLong())
        } catch (e: NumberFormatException) {
            Logger.error("VpnUtlis", "Invalid number for the adblocker data: $dataString")
            // Return placeholder '--' if the input fails to parse as a number.
            return "--"
        }
    }

    /**
     * Get setup status for VPN.
     *
     * @param context current context.
     */
    open fun getSetupStatus(context: Context): LiveData<FeatureStatus.Setup> =
        (context.applicationContext as App).feature("vpn")!!.setup!!

    /**
     * Set if the secure notification hide option is checked.
     *
     * @param context current context.
     * @param isHidden true when the option is hidden, false for otherwise.
     */
    fun setSecureNotificationHidden(context: Context?, isHidden: Boolean) {
        // With a null context nothing is written.
        context?.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean("key_dont_show_again_notification_secure", isHidden)
            ?.apply()
    }

    /**
     * Set if the warning/threat dialog should be shown
     *
     * @param context current context
     * @param isHidden true when the warning/threat dialog should not be shown, false for otherwise.
     */
    fun setWarningNotificationHidden(context: Context?, isHidden: Boolean) {
        context?.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean("key_dont_show_again_notification_warning_or_threat", isHidden)
            ?.apply()
    }

    /**
     * Set whether the onboarding flow completed successfully.
     */
    fun setOnboardSuccess(context: Context, isDeactivated: Boolean) {
        val preferences = context.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)
        preferences.edit().putBoolean("key_vpn_onboard_success", isDeactivated).apply()
    }

    /**
     * Check if the user has completed the onboarding flow successfully
     */
    open fun isOnboardSuccess(context: Context): Boolean {
        val preferences = context.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)
        return preferences.getBoolean("key_vpn_onboard_success", false)
    }

    open fun shouldShowManualModeDialog(context: Context): Boolean {
        // Defaults to true, so the dialog is wanted until the key is stored as false.
        return context.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)
            .getBoolean("key_switch_to_manual_mode_dialog_required", true)
    }

    /**
     * Method to add clickable text to a [TextView] for navigation.
     *
     * @param navController The nav controller for the view.
     * @param textView      The view to set the link text.
     * @param resourceId    The resource id of the string.
     */
    fun appendLinkText(
        context: Context,
        navController: NavController,
        textView: TextView,
        @StringRes resourceId: Int
    ) {
        // The span covers the whole appended string. Text already in the view is kept before it.
        val sb = SpannableString(context.getText(resourceId))
        sb.setSpan(
            NavigationLinkSpan(
                navController,
                context
            ),
            0,
            sb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.append(sb)
        // A transparent highlight suppresses the colour LinkMovementMethod paints on tap.
        textView.highlightColor = ContextCompat.getColor(context, R.color.naw_transparent)
        // Without LinkMovementMethod, the ClickableSpan never receives clicks.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.isClickable = true
    }

    /**
     * Whether the VPN should start for the given scan result of the currently connected network.
     */
    open fun shouldStartVpnForNetwork(context: Context, networkScanResult: WifiScanResult?): Boolean {
        val trustStore = NetworkTrustStore()
        val currentNetworkId = trustStore.getCurrentNetworkId(context)
        // The scan result counts only when it belongs to the network connected now. A result for
        // another network, or none, gives false.
        return if (networkScanResult != null && currentNetworkId == networkScanResult.networkId()) {
            // Compromised-only mode reacts to status 2 alone. Otherwise status 1 also starts the
            // VPN unless the network is trusted.
            if (VpnUtils().isCompromisedOnlyMode(context)) {
                networkScanResult.securityStatus() == 2
            } else {
                networkScanResult.securityStatus() == 2 ||
                    (
                        networkScanResult.securityStatus() == 1 &&
                            !trustStore.isTrustedNetwork(context, currentNetworkId)
                        )
            }
        } else {
            false
        }
    }

    /**
     * Navigates to the WiFi security screen when the link text is clicked.
     */
    class NavigationLinkSpan(
        private val navController: NavController,
        private val context: Context
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // NavController.navigate(Uri) throws IllegalArgumentException when no destination in
            // the graph matches this deep link.
            navController.navigate(Uri.parse("scheme://wifi_security/main/view"))
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            // The colour comes from a theme attribute. 0 is used if the theme lacks it.
            textPaint.color = MaterialColors.getColor(context, R.attr.textLinkColorDark, 0)
            // The link is marked by colour alone.
            textPaint.isUnderlineText = false
        }
    }
}
