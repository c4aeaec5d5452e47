/*
 * Drives the Wi-Fi security status screen. It turns location setup, network trust, VPN state and
 * the last network scan into one of a few display states: Wi-Fi off, scanning, trusted, VPN
 * connecting, VPN protected, compromised, unsecure or secure. refreshUi is the central renderer.
 * Lifecycle callbacks, network and location events, the VPN state and referral LiveData, and the
 * scan worker's WorkInfo stream all either call it or start and stop the scan animation. The state
 * they share is isScanning, scanAnimator, vpnState, vpnReferralInfo and the three lateinit action
 * buttons. refreshUi must assign those buttons before any helper that reads them runs, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package com.pritario.feature.wifisecurity

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo

import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.common.WifiScanResult
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState

import com.pritario.analytics.Analytics
import base.app.wifi.util.LocationSetupChecker
import com.appcore.wifi.network.NetworkTrustStore
import platform.sdk.security.wifi.AppServices
import app.core.feature.wifi.LocationPermissionClickListener
import app.core.feature.wifi.LocationServiceClickListener
import app.core.feature.wifi.ScanAnimatorListener
import app.core.feature.wifi.SeeNetworksClickListener
import app.core.feature.wifi.ShowMoreClickListener
import app.core.feature.wifi.TrustNetworkClickListener
import app.core.feature.wifi.TurnVpnOnClickListener
import app.core.feature.wifi.WhySuspiciousClickListener
import com.lanretro.util.PermissionChecker
import app.core.vpn.referral.ReferralInfoHolder
import com.lanretro.symlog.Logger
import common.helpers.FragmentStateHelper

import java.util.Locale

/**
 * Wifi security main fragment
 */
class WifiMainFragment : WifiStatusAwareBaseFragment() {

    companion object {
        const val initialScanStep = 0
    }

    /**
     * Fade-in-then-fade-out set built lazily by startScanAnimation and reused on later starts.
     * onPause and onResume pause and resume it, and cancelScanAnimation nulls it so the next start
     * builds a new set.
     */
    var scanAnimator: AnimatorSet? = null
    /**
     * Set true by startScanAnimation and back to false only by cancelScanAnimation. While it is
     * true, refreshUi shows the network name and returns early, keeping the scanning look.
     */
    var isScanning = false
    /**
     * The three action buttons are re-bound to layout slots on every refreshUi call, so a change
     * in VPN entitlement moves the VPN and see-networks roles between wifiActionBtn1 and
     * wifiActionBtn3.
     */
    lateinit var mBtnSeeAvailableNetwork: TextView
    lateinit var mBtnTrustNetwork: TextView
    lateinit var mBtnTurnVpnOn: TextView
    /**
     * Latest referral value from the vpnReferralInfo LiveData. It is passed to
     * WifiUtils.getVpnActionText to label the VPN button, and stays null until the first emission.
     */
    var vpnReferralInfo: ReferralInfoHolder.ReferralInfo? = null
    /**
     * Cached VPN state, starting as disconnected. A refresh before the first observer emission
     * therefore takes the non-VPN branches unless vpnController reports the VPN as active.
     */
    var vpnState: DrariRoState.State = DrariRoState.State.VPN_DISCONNECTED

    /**
     * Observer to handle VPN connection state
     */
    val vpnStateObserver = Observer<DrariRoState.State> { state ->
        vpnState = state
        // The state is stored before this check, so ignored states and emissions while the
        // fragment is inactive still update vpnState for the next refresh. Only connecting,
        // connected and disconnected trigger a redraw, and only while the fragment is active.
        if (!FragmentStateHelper.isFragmentInactive(this) && (state == DrariRoState.State.VPN_CONNECTING ||
                        state == DrariRoState.State.VPN_CONNECTED ||
                        state == DrariRoState.State.VPN_DISCONNECTED)) {
            Logger.debug("WifiMainFragment", "Refreshing UI on vpn state change")
            refreshUi()
        }
    }

    /**
     * Builds a space-separated hashtag string for analytics. Example: service on, permission state
     * 1, a non-suspicious last scan and an enabled entitlement give "#WiFiSecurity
     * #locationServiceOn #locationPermissionWhileAppInUse #NonSuspicious #VpnEntitled".
     */
    fun buildAnalyticsHashtags(): String {
        val locationStatus = LocationSetupChecker().check(requireContext())
        val hashtagLocationState = if (locationStatus.isLocationServiceOn) "#locationServiceOn" else "#locationServiceOff"
        // A permission state outside 0 to 2 contributes an empty token. trim() removes only
        // leading and trailing whitespace, so that token leaves two adjacent spaces in the middle
        // of the string.
        val hashtagPermissionState = when (locationStatus.permissionState) {
            0 -> "#locationPermissionDeny"
            1 -> "#locationPermissionWhileAppInUse"
            2 -> "#locationPermissionAllTheTime"
            else -> ""
        }
        // The comparison with true makes a missing last scan result count as #NonSuspicious.
        val suspStatus = if (AppServices.wifiNetworkStore(requireContext()).lastScanResult()
                        ?.isSuspicious() == true) "#Suspicious" else "#NonSuspicious"
        val isVpnEntitled = if (isVpnEntitled()) "#VpnEntitled" else "#NoVpnEntitlement"
        return "#WiFiSecurity $hashtagLocationState $hashtagPermissionState $suspStatus $isVpnEntitled".trim()
    }

    /**
     * refresh UI
     */
    fun refreshUi() {
        // refreshUi re-reads every input on each call and rewrites labels, colours and
        // visibilities from scratch. Precedence is Wi-Fi off, then scanning, then trusted network,
        // then VPN connecting, then VPN protected, then the network's own state. Each branch must
        // set every view it depends on, because earlier calls leave views in whatever state they
        // last set.
        Logger.debug("WifiMainFragment", "Refresh fragment")
        // Entitled users get the VPN button in slot 1 and see-networks in slot 3; everyone else
        // gets the reverse. Trust always stays in slot 2.
        if (NetworkTrustStore().vpnEntitlement(requireContext()) == FeatureStatus.Entitlement.ENABLED) {
            mBtnSeeAvailableNetwork = requireView().findViewById(R.id.wifiActionBtn3)
            mBtnTrustNetwork = requireView().findViewById(R.id.wifiActionBtn2)
            mBtnTurnVpnOn = requireView().findViewById(R.id.wifiActionBtn1)
        } else {
            mBtnSeeAvailableNetwork = requireView().findViewById(R.id.wifiActionBtn1)
            mBtnTrustNetwork = requireView().findViewById(R.id.wifiActionBtn2)
            mBtnTurnVpnOn = requireView().findViewById(R.id.wifiActionBtn3)
        }
        // These labels are reset on every call because showTrustedNetworkState switches the trust
        // label to "untrust" and several branches relabel see-networks as "leave network".
        mBtnSeeAvailableNetwork.text = getString(R.string.wifi_see_available_networks_text)
        mBtnTrustNetwork.text = getString(R.string.text_trust_network)

        // A new listener object is created and set on each refresh, replacing the previous one.
        // Each listener receives this fragment.
        requireView().findViewById<TextView>(R.id.txtShowMore)?.setOnClickListener(ShowMoreClickListener(this))
        requireView().findViewById<TextView>(R.id.txtWhySuspicious)?.setOnClickListener(WhySuspiciousClickListener(this))
        mBtnTurnVpnOn.setOnClickListener(TurnVpnOnClickListener(this))
        mBtnSeeAvailableNetwork.setOnClickListener(SeeNetworksClickListener(this))
        mBtnTrustNetwork.setOnClickListener(TrustNetworkClickListener(this))

        // The setup-card buttons get their listeners on every refresh whether or not
        // updateSetupCard shows the card.
        requireView().findViewById<Button>(R.id.wifisecuritySetupCardLocationPermissionButton)
                .setOnClickListener(LocationPermissionClickListener(this))

        requireView().findViewById<Button>(R.id.wifisecuritySetupCardLocationServiceButton)
                .setOnClickListener(LocationServiceClickListener(this))

        // The scan animation fades this label in and out. Cancelling it can stop the label
        // mid-fade, so full opacity is restored here.
        val tvProtectState = requireView().findViewById<TextView>(R.id.wifiSecurityProtectionState)
        tvProtectState.alpha = 1.0F

        // updateSetupCard runs before the Wi-Fi check, so the setup card is updated even when
        // Wi-Fi is off.
        val locationStatus = LocationSetupChecker().check(requireContext())
        updateSetupCard()
        if (locationStatus.isWifiOn) {
            updateWifiNameLabel()
            requireView().findViewById<TextView>(R.id.wifiSecurityProtectionState).visibility =
                    View.VISIBLE
            // This early return also skips the VPN tile block at the end of refreshUi, so the tile
            // keeps its previous visibility while a scan is shown.
            if (isScanning) {
                Logger.debug("WifiMainFragment", "Scanning already in progress")
                requireView().findViewById<TextView>(R.id.wifisecurityStateDescription).visibility =
                        View.GONE
                return
            }
            // A trusted SSID wins over any VPN state or scan result; the trusted view is shown
            // even while the VPN is connecting.
            if (NetworkTrustStore().isTrustedNetwork(requireContext(),
                            NetworkTrustStore().currentSsid(requireContext()))) {
                showTrustedNetworkState()
                requireView().findViewById<TextView>(
                        R.id.wifisecurityStateDescription).visibility = View.VISIBLE
            } else if (vpnState == DrariRoState.State.VPN_CONNECTING) {
                // Connecting state: link-coloured header, the "connecting" label, no description,
                // and only the see-networks button.
                requireView().findViewById<FrameLayout>(R.id.wifiSecurityTopSection).setBackgroundColor(
                        MaterialColors.getColor(requireContext(),
                                R.attr.textLinkColorDark, 0))
                requireView().findViewById<TextView>(R.id.wifisecurityStateDescription).visibility =
                        View.GONE
                requireView().findViewById<TextView>(
                        R.id.wifiSecurityProtectionState).visibility = View.VISIBLE
                requireView().findViewById<TextView>(
                        R.id.wifiSecurityProtectionState).text = getText(
                        R.string.text_vpn_is_connecting)
                setActionButtonsVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE,
                        View.GONE)
                mBtnSeeAvailableNetwork.text = getString(R.string.wifi_see_available_networks_text)
            } else if (vpnState == DrariRoState.State.VPN_CONNECTED ||
                    AppServices.vpnController(requireContext()).isVpnActive()) {
                // The connection is protected by the VPN
                val result = AppServices.wifiNetworkStore(requireContext()).lastScanResult()
                // A null result gives a null status, which falls through to the final else. Status
                // 2 is rendered with the compromised texts and status 1 with the unprotected
                // texts.
                val networkStatus = result?.networkStatus()
                // With the VPN up, status 2 shows the see-networks and show-more buttons. The
                // description depends on whether auto VPN is on.
                if (networkStatus == 2) {
                    setAutoManualDescription(getString(R.string.vpn_auto_on_when_compromised),
                            getString(R.string.vpn_manually_on_when_compromised))
                    mBtnSeeAvailableNetwork.text = getString(R.string.leave_network_button_text)
                    setActionButtonsVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE)
                    requireView().findViewById<TextView>(
                            R.id.wifiSecurityProtectionState).text = getString(R.string.text_secured_by_vpn)
                } else if (networkStatus == 1 && result != null) {
                    // Suspiciousness is checked before encryption. Example: a suspicious result
                    // with strong encryption still gets the suspicious text; only a non-suspicious
                    // result is split into strong and weak encryption.
                    val autoDescResId: Int = when {
                        result.isSuspicious() -> R.string.vpn_auto_on_when_unprotected_suspicious
                        hasStrongEncryption(result) -> R.string.vpn_auto_on_when_unprotected
                        else -> R.string.vpn_auto_on_when_unprotected_weak_encryption
                    }
                    val manualDescResId: Int = when {
                        result.isSuspicious() -> R.string.vpn_manually_on_when_unprotected_suspicious
                        hasStrongEncryption(result) -> R.string.vpn_manually_on_when_unprotected
                        else -> R.string.vpn_manually_on_when_unprotected_weak_encryption
                    }
                    setAutoManualDescription(getString(autoDescResId), getString(manualDescResId))
                    // The "why suspicious" link appears only for suspicious results. The trust and
                    // see-networks buttons are always visible in this sub-branch.
                    val btnTrustNwVisibility = if (result.isSuspicious()) View.VISIBLE else View.GONE
                    mBtnSeeAvailableNetwork.text = getString(R.string.leave_network_button_text)
                    setActionButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, btnTrustNwVisibility)
                    requireView().findViewById<TextView>(
                            R.id.wifiSecurityProtectionState).text = getString(R.string.text_secured_by_vpn)
                } else {
                    // Encryption status 2 selects the secure text. Any other value, including a
                    // null result, selects the "encryption unavailable" text.
                    requireView().findViewById<TextView>(
                            R.id.wifisecurityStateDescription).text = getString(
                            if (result?.encryptionStatus() == 2)
                                R.string.vpn_manually_on_when_secure
                            else
                                R.string.vpn_manually_on_when_secure_encryption_unavailable)
                    setActionButtonsVisibility(View.GONE, View.GONE, View.GONE,
                            View.GONE, View.GONE)
                    requireView().findViewById<TextView>(
                            R.id.wifiSecurityProtectionState).text = getString(R.string.text_secure_wifi_network)
                }

                // All three VPN-protected sub-branches share the success-coloured header and a
                // visible description.
                requireView().findViewById<FrameLayout>(R.id.wifiSecurityTopSection).setBackgroundColor(
                        MaterialColors.getColor(requireContext(),
                                R.attr.colorSuccess, 0))
                requireView().findViewById<TextView>(
                        R.id.wifisecurityStateDescription).visibility = View.VISIBLE
            } else {
                // The VPN does not protect the connection: show the state of the network itself
                val result = AppServices.wifiNetworkStore(requireContext()).lastScanResult()
                // Not VPN protected: same status split as above, but the texts describe the bare
                // network and the VPN button can be offered.
                val networkStatus = result?.networkStatus()
                if (networkStatus == 2) {
                    // This event is tracked on every refresh that reaches a compromised network,
                    // so repeated refreshes report it repeatedly.
                    Analytics.instance.trackEvent("wifi security:compromised network found")
                    // An empty action text hides the VPN button. Any other text becomes its label
                    // and makes it visible.
                    val SSIDName = WifiUtils().getVpnActionText(
                            requireContext(), vpnReferralInfo)
                    mBtnSeeAvailableNetwork.text = getString(R.string.leave_network_button_text)
                    if (SSIDName.isEmpty()) {
                        setActionButtonsVisibility(View.GONE, View.VISIBLE, View.VISIBLE,
                                View.GONE, View.GONE)
                    } else {
                        mBtnTurnVpnOn.text = SSIDName
                        setActionButtonsVisibility(View.GONE, View.VISIBLE, View.VISIBLE,
                                View.VISIBLE, View.GONE)
                    }
                    // The description checks entitlement first, then VPN setup, then auto VPN.
                    // This mirrors the three conditions combined in isAutoVpnEnabled. The last
                    // branch, reached when auto VPN is on, uses the general compromised description.
                    if (NetworkTrustStore().vpnEntitlement(requireContext()) != FeatureStatus.Entitlement.ENABLED) {
                        // All four outcomes use the compromised title and danger colour and differ
                        // only in the description.
                        showProtectionState(getString(R.string.text_compromised_wifi_network),
                                getString(R.string.compromised_wifi_network_no_vpn_entitlement_desc),
                                R.attr.colorDanger)
                    } else if (!NetworkTrustStore().isVpnSetUp(
                                    requireContext().applicationContext)) {
                        showProtectionState(getString(R.string.text_compromised_wifi_network),
                                getString(R.string.compromised_wifi_network_no_vpn_setup_desc),
                                R.attr.colorDanger)
                    } else if (!isAutoVpnEnabled()) {
                        showProtectionState(getString(R.string.text_compromised_wifi_network),
                                getString(R.string.compromised_wifi_network_desc),
                                R.attr.colorDanger)
                    } else {
                        showProtectionState(getString(R.string.text_compromised_wifi_network),
                                getString(R.string.compromised_wifi_network_desc),
                                R.attr.colorDanger)
                    }
                } else if (networkStatus == 1 && result != null) {
                    // Same VPN button rule as the compromised case, but the resulting visibility
                    // is stored and may be overridden below.
                    val SSIDName = WifiUtils().getVpnActionText(
                            requireContext(), vpnReferralInfo)
                    mBtnSeeAvailableNetwork.text = getString(R.string.leave_network_button_text)

                    // The else arm both labels the VPN button and yields VISIBLE. The label is set
                    // even if the compromised-only override later hides the button.
                    var visibility: Int = when {
                        SSIDName.isEmpty() -> {
                            View.GONE
                        }
                        else -> {
                            mBtnTurnVpnOn.text = SSIDName
                            View.VISIBLE
                        }
                    }
                    val btnTrustNwVisibility = if (result.isSuspicious()) View.VISIBLE else View.GONE
                    // The description comes from suspiciousness, then the pair (entitled, strong
                    // encryption). Example: suspicious, not entitled, weak encryption matches none
                    // of the listed pairs and falls to the no-licence weak-encryption text.
                    var descriptionResId: Int = if (result.isSuspicious()) {
                        when (isVpnEntitled() to hasStrongEncryption(result)) {
                            true to true -> R.string.ws_suspicious_unsecure_alert_desc
                            true to false -> R.string.ws_suspicious_unsecure_alert_desc_weak_encryption
                            false to true -> R.string.ws_suspicious_unsecure_alert_desc_no_vpn_license
                            else -> R.string.ws_suspicious_unsecure_alert_desc_no_vpn_license_weak_encryption
                        }
                    } else {
                        when (isVpnEntitled() to hasStrongEncryption(result)) {
                            true to true -> R.string.wifi_alert_dialog_description
                            true to false -> R.string.wifi_alert_dialog_description_weak_encryption
                            false to true -> R.string.wifi_alert_dialog_description_no_vpn_license
                            else -> R.string.wifi_alert_dialog_description_no_vpn_license_weak_encryption
                        }
                    }
                    // For a non-suspicious network with auto VPN on, compromised-only mode
                    // replaces the description and hides the VPN button, because auto VPN will not
                    // act on a network that is merely unsecure.
                    if (!result.isSuspicious() && isVpnEntitled() && isAutoVpnEnabled()) {
                        if (NetworkTrustStore().isCompromisedOnlyMode(requireContext())) {
                            descriptionResId = R.string.unsecure_wifi_network_compromise_only_setting_desc
                            visibility = View.GONE
                        }
                    }
                    // Argument order is trust, see-networks, show-more, VPN, why-suspicious. Here
                    // trust and see-networks are always shown, and why-suspicious follows
                    // suspiciousness.
                    setActionButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE, visibility, btnTrustNwVisibility)
                    showProtectionState(getString(R.string.text_unsecure_wifi_network),
                            getString(descriptionResId), R.attr.colorWarning)
                    // The plain description set just above is replaced by a spannable version for
                    // suspicious networks.
                    if (result.isSuspicious()) {
                        // Prefix the description with a warning icon
                        val imagetext = SpannableString(StringBuilder("  ").append(
                                getString(descriptionResId)).toString())
                        // The text starts with two spaces. The span covers index 0 to 1, so the
                        // first space is drawn as the warning icon and the second separates it
                        // from the words.
                        imagetext.setSpan(ImageSpan(requireContext(), R.drawable.ic_warning), 0, 1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        requireView().findViewById<TextView>(
                                R.id.wifisecurityStateDescription).text = imagetext
                    }
                } else {
                    // Secure or unknown status: all action buttons hidden. showProtectionState
                    // below sets the same success colour again.
                    setActionButtonsVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)
                    requireView().findViewById<FrameLayout>(R.id.wifiSecurityTopSection).setBackgroundColor(
                            MaterialColors.getColor(requireContext(),
                                    R.attr.colorSuccess, 0))
                    // The four texts are chosen by auto VPN on or off crossed with encryption
                    // status 2 or anything else. A null result counts as "anything else".
                    if (isAutoVpnEnabled()) {
                        if (result?.encryptionStatus() == 2) {
                            showProtectionState(getString(R.string.text_secure_wifi_network),
                                    getString(R.string.vpn_auto_on_when_secure), R.attr.colorSuccess)
                        } else {
                            showProtectionState(getString(R.string.text_secure_wifi_network),
                                    getString(R.string.vpn_auto_on_when_secure_encryption_unavailable),
                                    R.attr.colorSuccess)
                        }
                    } else {
                        if (result?.encryptionStatus() == 2) {
                            showProtectionState(getString(R.string.text_secure_wifi_network),
                                    getString(R.string.secure_wifi_network_desc), R.attr.colorSuccess)
                        } else {
                            showProtectionState(getString(R.string.text_secure_wifi_network),
                                    getString(R.string.no_encryption_available_wifi_network_desc),
                                    R.attr.colorSuccess)
                        }
                    }
                }

                // The description becomes visible for every non-VPN sub-branch, including the
                // compromised one.
                requireView().findViewById<TextView>(
                        R.id.wifisecurityStateDescription).visibility = View.VISIBLE
            }
        } else {
            // Wi-Fi off skips every network branch. The VPN tile below is still updated.
            showWifiOffState()
        }
        // When entitled, a new VPNTileFragment replaces the previous one in the tile container on
        // every refresh. commit() runs asynchronously and throws IllegalStateException once the
        // fragment manager's state is saved.
        if (NetworkTrustStore().vpnEntitlement(
                        requireContext()) == FeatureStatus.Entitlement.ENABLED) {
            requireView().findViewById<MaterialCardView>(R.id.vpn_tile).visibility = View.VISIBLE
            val fragTransaction = childFragmentManager.beginTransaction()
            fragTransaction.replace(R.id.vpn_tile, VPNTileFragment(), null)
            fragTransaction.commit()
        } else {
            requireView().findViewById<MaterialCardView>(R.id.vpn_tile).visibility = View.GONE
        }
    }

    /**
     * The menu is rebuilt whenever invalidateOptionsMenu is called, so the home entry always
     * reflects the current SSID.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.wifi_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
        val ssid = NetworkTrustStore().currentSsid(requireContext())
        // With no SSID the home entry is hidden. isHomeNetwork is still queried with the empty
        // string below.
        if (ssid.isEmpty()) {
            menu.findItem(R.id.mark_as_home).isVisible = false
        }
        // For a home network the same item is relabelled "unmark"; onOptionsItemSelected toggles
        // whichever state is current.
        if (AppServices.wifiNetworkStore(requireContext()).isHomeNetwork(ssid)) {
            menu.findItem(R.id.mark_as_home).setTitle(R.string.unmark_home)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
        val analyticsTracker = AppServices.analyticsTracker()
        // Hashtags are computed before the view exists; buildAnalyticsHashtags needs only a
        // context.
        analyticsTracker.addHashTags(buildAnalyticsHashtags())
        analyticsTracker.addContext("WiFi Security mainFragment")
        // Registers a threat description string under each of four keys in pendingCounts.
        pendingCounts.put(5, R.string.threat_arp_spoofing_desc)
        pendingCounts.put(2, R.string.threat_ssl_strip_desc)
        pendingCounts.put(1, R.string.threat_ssl_mitm_desc)
        pendingCounts.put(3, R.string.threat_content_tamper_desc)
        // filterValues drops empty values, so the empty hashtags entry is never sent and the event
        // carries only screen_name and screen_class.
        val screenParams = mapOf("screen_name" to "wifi security", "screen_class" to "WifiMainFragment",
                "hashtags" to "")
        Analytics.instance.trackEvent("screen_view", screenParams.filterValues { it.isNotEmpty() })
        // attachToRoot must be false because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_wifisecurity_main, container, false)
    }

    override fun onDestroyView() {
        // The observer is removed explicitly. The animator is then cancelled and nulled so the
        // next startScanAnimation builds a set that targets the new view's label.
        AppServices.vpnBroadcastReceiver(requireContext())?.vpnState?.removeObserver(vpnStateObserver)
        cancelScanAnimation()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; anything else is delegated to super.
        var result = true
        val ssid = NetworkTrustStore().currentSsid(requireContext())
        // The current home flag is read before the toggle, so setHomeNetwork stores the opposite
        // value.
        val markedAsHome = AppServices.wifiNetworkStore(requireContext()).isHomeNetwork(ssid)
        when (item.itemId) {
            R.id.mark_as_home -> {
                // Order: store the new flag, rebuild the menu so its title flips, then refresh so
                // the name label gains or loses the home suffix.
                AppServices.wifiNetworkStore(requireContext()).setHomeNetwork(ssid, !markedAsHome)
                //Refresh option menu to update mark_as_home entry
                requireActivity().invalidateOptionsMenu()
                //Refresh UI to update the home network label
                refreshUi()
            }
            R.id.wifi_settings -> {
                try {
                    // The catch covers devices where nothing handles the Wi-Fi settings action;
                    // the tap is then only logged.
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                } catch (ex: ActivityNotFoundException) {
                    Logger.error("WifiMainFragment", "WifiSettings activity not found")
                }
            }
            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onPause() {
        // The same call with false here and true in onResume switches the scan scheduler
        // constraint off while the screen is in the background.
        AppServices.wifiSecurityFeature(requireContext())?.updateScanSchedulerConstraint(0, false)
        // Pausing rather than cancelling keeps the set's progress so onResume can continue it.
        if (isScanning && scanAnimator != null) {
            Logger.debug("WifiMainFragment", "Scanning animation paused")
            scanAnimator?.pause()
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied request with this code is only logged.
        if (requestCode == 99 &&
                !PermissionChecker().allGranted(grantResults)) {
            Logger.debug("WifiMainFragment", "All time location permission is not granted. " +
                    "Scheduling notification job for it.")
        }

    }

    override fun onResume() {
        // The Wi-Fi alert is refreshed before the rest of resume logic, so the screen reflects
        // current network alerts.
        AppServices.wifiScanStateReceiver(requireContext())?.refreshWifiAlert(requireContext())
        Logger.debug("WifiMainFragment", "Refresh fragment onResume")
        AppServices.wifiSecurityFeature(requireContext())?.updateScanSchedulerConstraint(0, true)
        if (isScanning && scanAnimator != null) {
            Logger.debug("WifiMainFragment", "Scanning animation resumed")
            scanAnimator?.resume()
        }
        // On API 27 and above the setup promo is shown once while Wi-Fi is connected
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            if (LocationSetupChecker().check(requireContext()).isWifiOn) {
                // While key_setup_promo_show reads false, every resume with Wi-Fi on navigates to
                // the promo instead of refreshing. Every other path refreshes.
                val prefs = requireContext().getSharedPreferences("preference_wifi_utils", Context.MODE_PRIVATE)
                if (!prefs.getBoolean("key_setup_promo_show", false)) {
                    findNavController().navigate(
                            R.id.action_wifi_main_fragment_to_setup_wifi_promo_fragment)
                } else {
                    refreshUi()
                }
            } else {
                refreshUi()
            }
        } else {
            refreshUi()
        }

        super.onResume()
    }

    /**
     * onStart refreshes the screen, and onResume normally refreshes again, so a regular start
     * renders twice.
     */
    override fun onStart() {
        super.onStart()
        refreshUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LAUNCH_SOURCE tells how the activity was opened. It is consumed here and removed below.
        val source = activity?.intent?.getStringExtra("LAUNCH_SOURCE")
        val workManager = AppServices.workManager(requireContext())
        // Opening from the permission notification re-requests location permission and cancels
        // that notification by package-name tag and id.
        if ("PERMISSION_REQ_NOTIFICATION" == source) {
            WifiUtils().requestLocationPermission(this)
            AppServices.notificationHelper(requireContext()).notificationManager.cancel(
                    requireContext().packageName, 5006)
        }
        // Removing the extra after handling means a later view recreation, for example after
        // returning from the promo, does not repeat the request or the analytics report.
        if (source != null && source.isNotEmpty()) {
            when (source) {
                "wifi_security_compromised_wifi_mot_notification" -> {
                    val analyticsTracker = AppServices.analyticsTracker()
                    analyticsTracker.params["hashtags"] = "#WiFiSecurity #OOA #Notification #MOT #CompromisedNetwork"
                    analyticsTracker.reportEvent("wifi security:compromised wifi notification:tap")
                }
            }
            activity?.intent?.removeExtra("LAUNCH_SOURCE")
        }
        // Observes the unique work named after the scan worker class. Enqueued or running work
        // starts the animation. Finished work only updates the Wi-Fi-off look and the setup card;
        // onWifiScanEnded ends the animation.
        workManager.getWorkInfosForUniqueWorkLiveData(WifiScanWorker::class.java.name).observe(viewLifecycleOwner,
                Observer<List<WorkInfo>> { workInfos ->
                    for (workInfo in workInfos) {
                        // The safe call tolerates null list entries, which fall to the empty else.
                        when (workInfo?.state) {
                            WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> {
                                startScanAnimation()
                            }
                            WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED,
                            WorkInfo.State.CANCELLED -> {
                                if (!LocationSetupChecker().check(requireContext()).isWifiOn) {
                                    showWifiOffState()
                                }
                                updateSetupCard()
                            }
                            else -> {
                            }
                        }
                    }
                })

        // If no receiver is available, nothing observes VPN state and vpnState stays at its
        // initial disconnected value.
        AppServices.vpnBroadcastReceiver(requireContext())?.vpnState?.observe(viewLifecycleOwner,
                vpnStateObserver)
        // Referral info is stored on each emission but triggers a refresh only when disconnected.
        // Only the non-VPN branches use it for the VPN button label.
        AppServices.vpnReferralInfo(requireContext()).observe(viewLifecycleOwner,
                Observer<ReferralInfoHolder.ReferralInfo> {
                    vpnReferralInfo = it
                    if (vpnState == DrariRoState.State.VPN_DISCONNECTED) {
                        Logger.debug("WifiMainFragment", "Refreshing UI on vpnReferralInfo change")
                        refreshUi()
                    }
                })
    }

    override fun onLocationModeChanged(intent: Intent?) {
        // A null intent is ignored, and any action other than a location mode change is ignored
        // too.
        intent ?: return
        val action = intent.action
        if (LocationManager.MODE_CHANGED_ACTION == action) {
            Logger.debug("WifiMainFragment", "Location state change event received")
            // The setup card is updated at once, then a network threat scan is requested so the
            // result matches the new location mode.
            updateSetupCard()
            // force scan wifi network
            AppServices.wifiSecurityFeature(requireContext())?.networkThreatScan(false)
        }
    }

    /**
     * Scan completion is tracked by the base class. When state is already saved, both animation
     * cancel and refresh are skipped, so isScanning stays true until a later cancel.
     */
    override fun onWifiScanEnded() {
        Logger.debug("WifiMainFragment", "Scan completed")
        if (!childFragmentManager.isStateSaved) {
            cancelScanAnimation()
            refreshUi()
        }
    }

    override fun onWifiScanStarted(intent: Intent?) {
        // No animation is started once state is saved; the worker observer or the next lifecycle
        // refresh catches up.
        if (childFragmentManager.isStateSaved) return
        startScanAnimation()
    }

    /**
     * Network changes may change the SSID, so both the screen and the menu's home entry are
     * rebuilt.
     */
    override fun onNetworkAvailable(network: Network) {
        Logger.debug("WifiMainFragment", "onWifiNetworkAvailable")
        refreshUi()
        requireActivity().invalidateOptionsMenu()
    }

    override fun onNetworkLost(network: Network) {
        Logger.debug("WifiMainFragment", "onWifiNetworkLost")
        refreshUi()
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Does nothing when no animator exists. Listeners are removed before cancel(), so the set's
     * cancel and end callbacks never reach ScanAnimatorListener.
     */
    fun cancelScanAnimation() {
        scanAnimator?.let {
            Logger.debug("WifiMainFragment", "Scanning animation cancelled")
            isScanning = false
            for (animator in it.childAnimations) {
                animator.cancel()
            }
            it.removeAllListeners()
            it.cancel()
            scanAnimator = null
        }
    }

    /**
     * True exactly when the result's encryption types include 0.
     */
    fun hasStrongEncryption(result: WifiScanResult): Boolean {
        return result.encryptionTypes().contains(0)
    }

    fun isVpnEntitled(): Boolean {
        return NetworkTrustStore().vpnEntitlement(
                requireContext()) == FeatureStatus.Entitlement.ENABLED
    }

    /**
     * All three conditions must hold and are evaluated in order. Example: without entitlement,
     * isVpnSetUp and isAutoVpnOn are never queried.
     */
    fun isAutoVpnEnabled(): Boolean {
        val trustStore = NetworkTrustStore()
        return trustStore.vpnEntitlement(
                requireContext()) == FeatureStatus.Entitlement.ENABLED && trustStore.isVpnSetUp(
                requireContext().applicationContext) && trustStore.isAutoVpnOn(requireContext())
    }

    fun setAutoManualDescription(autoDesc: String, manualDesc: String) {
        (if (isAutoVpnEnabled()) autoDesc else manualDesc).also {
            requireView().findViewById<TextView>(
                    R.id.wifisecurityStateDescription).text = it
        }
    }

    /**
     * The protection label is made INVISIBLE rather than GONE so its space stays reserved. The
     * scan animation is cancelled because there is no network to scan.
     */
    fun showWifiOffState() {
        Logger.debug("WifiMainFragment", "Wifi is turned off")
        with(requireView()) {
            findViewById<TextView>(R.id.wifiSecurityWifiName).text =
                    getString(R.string.no_wifi_connection)
            findViewById<FrameLayout>(R.id.wifiSecurityTopSection).setBackgroundColor(
                    MaterialColors.getColor(requireContext(),
                            R.attr.textColorSecondary, 0))

            mBtnSeeAvailableNetwork.text = getString(R.string.wifi_see_available_networks_text)
            setActionButtonsVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE)
            findViewById<TextView>(R.id.wifiSecurityProtectionState).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.wifisecurityStateDescription).visibility = View.GONE
        }
        cancelScanAnimation()
    }

    fun updateWifiNameLabel() {
        // The home lookup here uses the display form of the SSID.
        val ssid = NetworkTrustStore().displaySsid(requireContext())
        if (AppServices.wifiNetworkStore(requireContext()).isHomeNetwork(ssid)) {
            // Example: SSID "Office" with the home suffix becomes "Office" followed by a space and
            // the home string. Locale.US keeps the formatting independent of the device locale.
            requireView().findViewById<TextView>(R.id.wifiSecurityWifiName).text = String.format(
                    Locale.US,
                    "%s %s", ssid, getString(R.string.home_network))
        } else {
            requireView().findViewById<TextView>(R.id.wifiSecurityWifiName).text = ssid
        }
    }

    /**
     * Trusted look: success header, trusted title, and an untrust action. The see-networks button
     * is relabelled to leave the network.
     */
    fun showTrustedNetworkState() {
        val lastResult: WifiScanResult? = AppServices.wifiNetworkStore(
                requireContext()).lastScanResult()
        requireView().findViewById<FrameLayout>(R.id.wifiSecurityTopSection).setBackgroundColor(
                MaterialColors.getColor(requireContext(),
                        R.attr.colorSuccess, 0))
        requireView().findViewById<TextView>(R.id.wifiSecurityProtectionState).text = getText(
                R.string.trusted_network_title)
        // Encryption status 1 selects the weak-encryption text. Any other value, including a
        // missing result, selects the general trusted text.
        when (lastResult?.encryptionStatus()) {
            1 -> {
                requireView().findViewById<TextView>(R.id.wifisecurityStateDescription).text = getText(
                        R.string.trusted_desc_weak_encryption)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.wifisecurityStateDescription).text = getText(
                        R.string.trusted_desc)
            }
        }

        mBtnTrustNetwork.text = getText(R.string.text_untrust_network)
        mBtnSeeAvailableNetwork.text = getString(R.string.leave_network_button_text)
        setActionButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE)
    }

    /**
     * Sets title, description and header colour in one place. The colour is a theme attribute
     * resolved by MaterialColors, which falls back to 0 (transparent) if the attribute does not
     * resolve.
     */
    fun showProtectionState(statusLabel: String,
                            statusDetails: String,
                            statusBackgroundResId: Int){
        requireView().findViewById<TextView>(
                R.id.wifiSecurityProtectionState).text = statusLabel
        requireView().findViewById<TextView>(
                R.id.wifisecurityStateDescription).text = statusDetails
        requireView().findViewById<FrameLayout>(R.id.wifiSecurityTopSection).setBackgroundColor(
                MaterialColors.getColor(requireContext(),
                        statusBackgroundResId, 0))
    }

    /**
     * Parameter order is trust, see-networks, show-more, VPN, why-suspicious; every call above
     * depends on this order. The two button fields must already be bound by refreshUi.
     */
    fun setActionButtonsVisibility(btnTrustNetworkVisibility: Int, btnAvailableNetworkVisibility: Int,
                                   showMoreVisibility: Int, btnTurnVpnOnVisibility: Int, whySuspiciousVisibility: Int){
        mBtnTrustNetwork.visibility = btnTrustNetworkVisibility
        mBtnSeeAvailableNetwork.visibility = btnAvailableNetworkVisibility
        requireView().findViewById<TextView>(R.id.txtShowMore).visibility = showMoreVisibility
        mBtnTurnVpnOn.visibility = btnTurnVpnOnVisibility
        requireView().findViewById<TextView>(R.id.txtWhySuspicious)
                .apply {
                    visibility = whySuspiciousVisibility
                    if (whySuspiciousVisibility == View.GONE) {
                        // Collapse the "why suspicious" explanation back to its question
                        if (getTag(R.id.is_why_suspicious_expanded) != false) {
                            setTag(R.id.is_why_suspicious_expanded, false)
                            setText(R.string.ws_suspicious_network_question)
                            val context = requireContext()
                            if (context.applicationInfo.theme == 0) {
                                Logger.error("WifiUtils", "Default theme is not defined for Application")
                            }
                            // Resolves the link colour against the application theme rather than
                            // the fragment context. A missing theme is logged but not treated as
                            // an error.
                            val themedContext = ContextThemeWrapper(context, context.applicationInfo.theme)
                            val typedValue = TypedValue()
                            themedContext.theme.resolveAttribute(R.attr.textLinkColorDark, typedValue, true)
                            // typedValue.data holds the resolved colour because resolveAttribute
                            // was asked to follow references.
                            this.setTextColor(typedValue.data)
                        }
                    }
                }
    }

    /**
     * Marks scanning, shows the network name on a link-coloured header, and hides all buttons
     * except see-networks. The animator set is built only once per instance.
     */
    fun startScanAnimation() {
        isScanning = true
        updateWifiNameLabel()
        requireView().findViewById<FrameLayout>(R.id.wifiSecurityTopSection).setBackgroundColor(
                MaterialColors.getColor(requireContext(),
                        R.attr.textLinkColorDark, 0))
        requireView().findViewById<TextView>(R.id.wifisecurityStateDescription).visibility = View.GONE
        mBtnSeeAvailableNetwork.text = getString(R.string.wifi_see_available_networks_text)
        setActionButtonsVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE)
        if (scanAnimator == null) {
            val fadeInAnimator = AnimatorInflater.loadAnimator(context, R.animator.fade_in)
            fadeInAnimator.setTarget(requireView().findViewById<TextView>(R.id.wifiSecurityProtectionState))
            val fadeOutAnimator = AnimatorInflater.loadAnimator(context, R.animator.fade_out)
            fadeOutAnimator.setTarget(requireView().findViewById<TextView>(R.id.wifiSecurityProtectionState))
            // fadeOut waits 600 ms after fadeIn ends, so one pass fades the label in, holds it for
            // 600 ms, then fades it out. The two durations come from the animator resources.
            scanAnimator = AnimatorSet().apply {
                fadeOutAnimator.startDelay = 600
                play(fadeOutAnimator).after(fadeInAnimator)
            }

            // The listener is added only when the set is built, so restarts never stack duplicate
            // listeners.
            scanAnimator?.addListener(ScanAnimatorListener(this@WifiMainFragment))
        }
        Logger.debug("WifiMainFragment", "Scanning animation started")
        scanAnimator?.start()
    }

    fun updateSetupCard() {
        val locationStatus = LocationSetupChecker().check(requireContext())
        Logger.debug("WifiMainFragment", "Update setup card")
        // Support level 1 shows rows only while Wi-Fi is on. Level 2 always hides the card, and
        // other levels leave it unchanged. Example: level 1, Wi-Fi on, permission state 1, service
        // off makes both rows visible.
        when (locationStatus.sdkSupportLevel) {
            1 -> {
                if (locationStatus.isWifiOn) {
                    setSetupCardVisibility(if (locationStatus.permissionState == 2) View.GONE else View.VISIBLE,
                            if (locationStatus.isLocationServiceOn) View.GONE else View.VISIBLE)
                } else {
                    setSetupCardVisibility(View.GONE, View.GONE)
                }
            }
            2 -> {
                setSetupCardVisibility(View.GONE, View.GONE)
            }
        }
    }

    /**
     * The card is hidden only when both rows are GONE. Otherwise it is shown with its description
     * filled in with the app name.
     */
    fun setSetupCardVisibility(visibilityPermissionButton: Int, visibilityServiceButton: Int) {
        if (visibilityPermissionButton == View.GONE && visibilityServiceButton == View.GONE) {
            requireView().findViewById<MaterialCardView>(R.id.wifiSecuritySetUpCard).visibility = View.GONE
        } else {
            requireView().findViewById<MaterialCardView>(R.id.wifiSecuritySetUpCard).visibility = View.VISIBLE
            requireView().findViewById<TextView>(
                    R.id.wifisecuritySetupDescription).text = resources.getString(
                    R.string.wifi_setup_location_permission_description,
                    resources.getString(com.lanretro.ncpv2.R.string.app_name))
            requireView().findViewById<ConstraintLayout>(
                    R.id.wifisecuritySetupCardLocationPermission).visibility = visibilityPermissionButton
            // Below Android Q (API 29) the permission explanation text is always hidden; from Q on
            // it follows the permission row.
            requireView().findViewById<TextView>(
                    R.id.wifisecuritySetupCardLocationPermissionDescription).visibility = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) View.GONE else visibilityPermissionButton
            requireView().findViewById<ConstraintLayout>(
                    R.id.wifisecuritySetupCardLocationService).visibility = visibilityServiceButton
        }
    }
}
