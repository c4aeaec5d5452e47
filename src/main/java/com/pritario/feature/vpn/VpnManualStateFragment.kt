/*
 * Shows the manual-mode VPN screen, which holds the VPN status, a cancel action and a line about
 * the current Wi-Fi network's security. updateVpnStateView also runs on every Wi-Fi scan change.
 * It lets the base class update first, then picks a branch by the ordinal of the current
 * DrariRoState.State and fills the action button, status, Wi-Fi icon and detail text. The detail
 * text depends on three things: whether the device's current SSID matches the SSID of the last
 * scan result, that result's threat level, and the trust list. After each update, a learn-more
 * link is appended to the detail text whenever that text is visible.
 */
package com.pritario.feature.vpn

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import platform.sdk.security.wifi.AppServices
import com.appcore.wifi.network.NetworkTrustStore
import com.google.android.material.color.MaterialColors
import com.lanretro.symlog.Logger
import com.reliancejio.mobilesecurity.R
import ui.text.format.ext.formatString

/**
 * Displays the VPN state in manual mode together with the security of the current Wi-Fi network.
 */
internal class VpnManualStateFragment : VpnStateFragment(
    R.raw.manual_animation,
    0,
    51,
    98,
    99,
    120,
    500L
) {

    companion object {
        private const val TAG = "VpnManualStateFragment"
    }

    /**
     * Builds a new array on every read by looking each view up in the current view, so it must
     * only be read while the fragment has a view, because requireView throws otherwise.
     */
    override val fadeViews: Array<View>
        get() = arrayOf(
            requireView().findViewById(R.id.action_button),
            requireView().findViewById(R.id.connecting_progress),
            requireView().findViewById(R.id.vpn_state_icon),
            requireView().findViewById(R.id.vpn_status_text),
            requireView().findViewById(R.id.wifi_scan_detail_text),
            requireView().findViewById(R.id.wifi_state_icon)
        )

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_button -> {
                // Cancel applies only while the button shows the cancel label, which the ordinal-2
                // branch of updateVpnStateView sets; with any other label a tap on the button does
                // nothing here.
                if (requireView().findViewById<Button>(R.id.action_button).text ==
                    requireContext().getText(R.string.cancel)
                ) {
                    VpnControllerImpl().stopVpn()
                    // These three values are joined into the hashtag string that is set on the
                    // analytics event below.
                    val networkName = VpnUtils().getNetworkName(requireContext())
                    val vpnProtocol = VpnUtils().getVpnProtocol()
                    val connectionType = VpnUtils().getConnectionType(requireContext())
                    val event = AppServices.analytics()
                    event.setHashtags("#VPN $networkName $vpnProtocol $connectionType #Cancel")
                }
            }
            R.id.info_icon -> {
                // The message resource is passed under the info_dialog_msg key, and showing the
                // dialog through childFragmentManager ties it to this fragment rather than to the
                // activity.
                InfoFragmentDialog().apply {
                    arguments = Bundle().apply {
                        putInt("info_dialog_msg", R.string.manual_info_text)
                    }
                }.show(
                    childFragmentManager.beginTransaction(),
                    "InfoFragmentDialog"
                )
            }
        }
    }

    /**
     * A new scan result can change the Wi-Fi detail line and icon, so the whole state view is
     * redrawn rather than only that line.
     */
    override fun onWifiScanResultChanged() {
        updateVpnStateView()
    }

    override fun updateVpnStateView() {
        // The base update runs first, so anything set below overrides what it set on the same
        // views.
        super.updateVpnStateView()
        Logger.debug(TAG, "DrariRo State: ${vpnState.state}")
        // Branches follow the ordinals of DrariRoState.State
        when (vpnState.state?.ordinal) {
            // Shows the action button labelled cancel; onClick relies on this exact label to
            // decide whether to stop the VPN.
            2 -> {
                requireView().findViewById<Button>(R.id.action_button).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.action_button).text =
                    requireContext().getText(R.string.cancel)
            }
            3 -> {
                // The scan result is used only when its SSID equals the current SSID, so a result
                // left over from another network is ignored and the plain secure text is shown.
                val currentSsid = NetworkTrustStore().getCurrentSsid(requireContext())
                val currentWifiThreat = wifiScanResult?.ssid
                // Copying the property into a local lets the compiler smart-cast it to non-null in
                // the condition below, since the property itself could change between reads.
                val wifiScanResult = wifiScanResult

                requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).text =
                    if (currentSsid == currentWifiThreat &&
                        wifiScanResult != null && wifiScanResult.threatLevel() != 0
                    ) {
                        // Level 2 picks the compromised text. Level 1 picks the trusted text if
                        // the SSID is on the trust list and the unsecure text otherwise, and any
                        // other non-zero level picks the trusted text. Example: current SSID Cafe,
                        // scan SSID Cafe, level 1 and not trusted gives
                        // manual_mode_on_secure_with_unsecure_network_text filled with Cafe.
                        when {
                            wifiScanResult.threatLevel() == 2 -> {
                                requireContext().formatString(
                                    R.string.manual_mode_on_secure_with_compromised_network_text,
                                    currentSsid
                                )
                            }
                            wifiScanResult.threatLevel() == 1 -> {
                                if (NetworkTrustStore().isTrustedNetwork(requireContext(), currentSsid)) {
                                    requireContext().formatString(
                                        R.string.manual_mode_on_trusted_network_text,
                                        currentSsid
                                    )
                                } else {
                                    requireContext().formatString(
                                        R.string.manual_mode_on_secure_with_unsecure_network_text,
                                        currentSsid
                                    )
                                }
                            }
                            else -> {
                                requireContext().formatString(
                                    R.string.manual_mode_on_trusted_network_text,
                                    currentSsid
                                )
                            }
                        }
                    } else {
                        // Reached when there is no scan result, when its SSID differs from the
                        // current one, or when its level is 0.
                        requireContext().getText(
                            R.string.manual_mode_on_secure_text
                        )
                    }
            }
            // This ordinal leaves every view as the base update and earlier calls left it, but the
            // learn-more step after the when block still runs.
            8 -> {
                // Do nothing
            }
            else -> {
                // Every other ordinal is drawn as VPN off: the connecting animation is stopped,
                // its frame range reset and its views hidden before the neutral off status is set.
                requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).cancelAnimation()
                setAnimationFrameRange()
                hideConnectingViews()
                // The secondary text colour is read from the theme attribute, with 0 as the
                // fallback when the theme does not resolve it.
                setVpnStatus(
                    0,
                    MaterialColors.getColor(
                        requireContext(),
                        R.attr.textColorSecondary,
                        0
                    ),
                    R.string.off_text,
                    R.drawable.ic_li_status_neutral
                )
                // The Wi-Fi row is made visible here, which also makes the learn-more step at the
                // end of this method apply in this branch.
                setWifiStateVisibility(View.VISIBLE)
                requireView().findViewById<ImageView>(R.id.wifi_state_icon).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).visibility =
                    View.VISIBLE
                // Get current Ssid and threat info
                val currentSsid = NetworkTrustStore().getCurrentSsid(requireContext())
                val currentWifiThreat = wifiScanResult?.ssid
                val wifiScanResult = wifiScanResult

                // Update view if connected to Wi-Fi
                if (VpnUtils().isWifiConnected(requireContext())) {
                    // Update threat presentation based on details and threat
                    if (currentSsid == currentWifiThreat && wifiScanResult != null &&
                        wifiScanResult.threatLevel() != 0
                    ) {
                        // Uses the same level mapping as the VPN-on branch, but each case also
                        // sets an icon: level 2 gives ic_threat, level 1 gives the green tick if
                        // trusted or ic_warning if not, and any other non-zero level gives the
                        // green tick.
                        when {
                            wifiScanResult.threatLevel() == 2 -> {
                                requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).text =
                                    requireContext().formatString(
                                        R.string.manual_mode_off_compromised_text, currentSsid
                                    )
                                requireView().findViewById<ImageView>(R.id.wifi_state_icon).setImageDrawable(
                                    VectorDrawableCompat.create(resources, R.drawable.ic_threat, null)
                                )
                            }
                            wifiScanResult.threatLevel() == 1 -> {
                                if (NetworkTrustStore().isTrustedNetwork(
                                        requireContext(),
                                        currentSsid
                                    )
                                ) {
                                    requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).text =
                                        requireContext().formatString(
                                            R.string.manual_mode_off_trusted_network_text,
                                            currentSsid
                                        )
                                    requireView().findViewById<ImageView>(R.id.wifi_state_icon).setImageDrawable(
                                        VectorDrawableCompat.create(resources, R.drawable.ic_green_tick_small, null)
                                    )
                                } else {
                                    requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).text =
                                        requireContext().formatString(
                                            R.string.manual_mode_off_unsecure_text, currentSsid
                                        )
                                    Logger.warning(TAG, "test updated = " + requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).text)
                                    requireView().findViewById<ImageView>(R.id.wifi_state_icon).setImageDrawable(
                                        VectorDrawableCompat.create(resources, R.drawable.ic_warning, null)
                                    )
                                }
                            }
                            else -> {
                                requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).text =
                                    requireContext().formatString(
                                        R.string.manual_mode_off_trusted_network_text, currentSsid
                                    )
                                requireView().findViewById<ImageView>(R.id.wifi_state_icon).setImageDrawable(
                                    VectorDrawableCompat.create(resources, R.drawable.ic_green_tick_small, null)
                                )
                            }
                        }
                    } else {
                        // Without a matching threat result the network is shown as secure; the
                        // name here comes from currentNetwork rather than from currentSsid.
                        requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).text =
                            requireContext().formatString(
                                R.string.manual_mode_off_secure_text,
                                NetworkTrustStore().currentNetwork(requireContext())
                            )
                        requireView().findViewById<ImageView>(R.id.wifi_state_icon).setImageDrawable(
                            VectorDrawableCompat.create(resources, R.drawable.ic_green_tick_small, null)
                        )
                    }
                } else {

                    // Without Wi-Fi, the icon is the neutral one and the text only says whether
                    // mobile data or no network is connected.
                    requireView().findViewById<ImageView>(R.id.wifi_state_icon).setImageDrawable(
                        VectorDrawableCompat.create(resources, R.drawable.ic_li_status_neutral_small, null)
                    )
                    if (VpnUtils().isMobileDataConnected(requireContext())) {
                        requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).text =
                            requireContext().getText(R.string.manual_mode_mobile_data_text)
                    } else {
                        requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).text =
                            requireContext().getText(R.string.manual_mode_no_network_text)
                    }
                }
            }
        }
        // Runs after every branch, including the one that does nothing, so the link is appended on
        // each update while the detail text is visible.
        if (requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).visibility == View.VISIBLE) {
            VpnUtils().appendLinkText(
                requireContext(),
                NavHostFragment.findNavController(this),
                requireView().findViewById(R.id.wifi_scan_detail_text),
                R.string.vpn_learn_more_wifi_security_launch
            )
        }
    }
}
