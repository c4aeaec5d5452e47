/*
 * Shows the VPN screen while auto mode is on. It extends VpnStateFragment with an animation
 * resource and fixed numeric parameters, and supplies the views the base class fades.
 * updateVpnStateView redraws status text, buttons and error titles from the ordinal of
 * vpnState.state and the threat level of wifiScanResult. onWifiScanResultChanged may start a VPN
 * attempt before redrawing, and onClick handles the leave-network, try-again and info actions.
 * Views are cached in viewCache2, which is cleared when the view is destroyed.
 */
package com.pritario.feature.vpn

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.appcore.wifi.network.NetworkTrustStore
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState
import com.lanretro.symlog.Logger
import common.helpers.FragmentStateHelper
import ui.text.format.ext.formatString

/**
 * Fragment displayed when VPN is in Auto state.
 */
internal class VpnAutoStateFragment() :
    VpnStateFragment(
        R.raw.auto_animation,
        0,
        25,
        72,
        73,
        81,
        500L
    ) {

    /**
     * Kept separate from any cache in the base class and cleared in onDestroyView.
     */
    private var viewCache2: MutableMap<Int, View?> = mutableMapOf()

    /**
     * A new array is built on every read. The casts require the view to exist, or they throw.
     */
    override val fadeViews: Array<View>
        get() = arrayOf(
        findCachedView(R.id.action_button) as Button,
        findCachedView(R.id.connecting_progress) as LottieAnimationView,
        findCachedView(R.id.vpn_state_icon) as ImageView,
        findCachedView(R.id.vpn_status_text) as TextView,
        findCachedView(R.id.wifi_scan_detail_text) as TextView
    )

    /**
     * Dispatches on the clicked view's id; clicks on other ids, or a null view, do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.leave_network_button -> {
                // Opens the system Wi-Fi settings screen through Settings.ACTION_WIFI_SETTINGS.
                requireContext().startActivity(android.content.Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            }
            R.id.action_button -> {
                // The action button only acts while its label is try_again_text.
                // updateVpnStateView sets that label only in the ordinal-4 branch when the network
                // is not hostile.
                if ((findCachedView(R.id.action_button) as Button).text == requireContext().getText(
                        R.string.try_again_text
                    )
                ) {
                    // The event is logged only when tryStopVpn returns true.
                    if (tryStopVpn()) {
                        logVpnEvent("#TryAgain", "privacy:start vpn")
                    }
                }
            }
            R.id.info_icon -> {
                // The info dialog reads its message resource id from the "info_dialog_msg"
                // argument.
                val bundle = Bundle()
                bundle.putInt("info_dialog_msg", R.string.auto_info_text)
                val newFragment = InfoFragmentDialog()
                newFragment.arguments = bundle
                newFragment.show(childFragmentManager.beginTransaction(), "InfoFragmentDialog")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache2.clear()
    }

    override fun onWifiScanResultChanged() {
        // A VPN attempt is made only if VpnUtils says this scan result calls for one and setup is
        // complete. The event is logged only when tryStopVpn also returns true.
        if (VpnUtils().shouldStartVpnForNetwork(
                requireContext(),
                wifiScanResult
            )
        ) {
            if (NetworkTrustStore().isSetupComplete(requireContext()) && tryStopVpn()) {
                logVpnEvent("#VPNMainPage #ExistingWifiScanResult", "privacy:start vpn")
            }
        }
        // The view is redrawn after every scan change, whether or not a VPN attempt was made.
        updateVpnStateView()
    }

    override fun updateVpnStateView() {
        super.updateVpnStateView()
        // The base class update runs first, and the branches below then override the views
        // specific to auto mode.
        Logger.debug("VpnAutoStateFragment", "DrariRo State: ${vpnState.state}")

        // Get user current network and its display name
        val currentNetwork = NetworkTrustStore().currentNetwork(requireContext())
        val currentNetworkDisplay = NetworkTrustStore().currentNetwork(requireContext())

        // This switches on the ordinal of the DrariRo state, so reordering that enum would change
        // which branch runs.
        when (vpnState.state?.ordinal) {
            // Ordinal 2 only hides the leave-network button and leaves the detail text as it was.
            2 -> {
                (findCachedView(R.id.leave_network_button) as Button).visibility = View.GONE
            }

            3 -> {
                (findCachedView(R.id.leave_network_button) as Button).visibility = View.GONE
                // A null wifiScanResult makes the threat-level comparisons false. The null case
                // therefore falls through to the manual_mode_on_secure_text message, like level 0.
                if (wifiScanResult?.threatLevel() == 2) {
                    (findCachedView(R.id.wifi_scan_detail_text) as TextView).text = requireContext().formatString( R.string.auto_mode_compromised_text,
                        currentNetworkDisplay
                    )
                } else if (wifiScanResult?.threatLevel() == 1) {
                    (findCachedView(R.id.wifi_scan_detail_text) as TextView).text = requireContext().formatString( R.string.auto_mode_unsecure_on_text,
                        currentNetworkDisplay
                    )
                } else {
                    Logger.info("VpnAutoStateFragment", "User set VPN On, no wifi threat or warning")
                    (findCachedView(R.id.wifi_scan_detail_text) as TextView).text =
                        requireContext().getText(R.string.manual_mode_on_secure_text)
                }
            }

            4 -> {
                // Whether the error is HOSTILE_NETWORK decides which of the three sub-cases below
                // runs.
                val hostileNetwork = vpnState.error == DrariRoState.Errors.HOSTILE_NETWORK
                setVpnStatus(
                    0, MaterialColors.getColor(requireContext(), R.attr.colorDanger, 0),
                    R.string.connection_error_text, R.drawable.ic_error
                )
                // The status is set to the danger colour with the error text and icon, the manual
                // mode toggle is hidden, and the error title is shown.
                setWifiStateVisibility(View.GONE)
                (findCachedView(R.id.manual_mode_toggle) as ConstraintLayout).visibility = View.GONE
                (findCachedView(R.id.vpn_error_title) as TextView).visibility = View.VISIBLE
                // A hostile network picks its title by threat level, shows the leave button and
                // hides the action button, so Try again is not offered. A non-hostile level 2
                // shows both buttons with Try again. Any other case shows only Try again.
                if (hostileNetwork) {
                    if (wifiScanResult?.threatLevel() == 2) {
                        (findCachedView(R.id.vpn_error_title) as TextView).text = requireContext().getText(
                            R.string.hostile_network_dialog_threat_desc
                        )
                    } else {
                        (findCachedView(R.id.vpn_error_title) as TextView).text = requireContext().getText(
                            R.string.hostile_network_dialog_warning_desc
                        )
                    }
                    (findCachedView(R.id.leave_network_button) as Button).visibility = View.VISIBLE
                    (findCachedView(R.id.action_button) as Button).visibility = View.GONE
                } else if (wifiScanResult?.threatLevel() == 2) {
                    (findCachedView(R.id.vpn_error_title) as TextView).text = requireContext().getText(
                        R.string.vpn_connection_error_title_compromized_network
                    )
                    (findCachedView(R.id.leave_network_button) as Button).visibility = View.VISIBLE
                    (findCachedView(R.id.action_button) as Button).text = requireContext().getText(
                        R.string.try_again_text
                    )
                    (findCachedView(R.id.action_button) as Button).visibility = View.VISIBLE
                } else {
                    (findCachedView(R.id.leave_network_button) as Button).visibility = View.GONE
                    (findCachedView(R.id.vpn_error_title) as TextView).text = requireContext().getText(
                        R.string.vpn_connection_error_title_unsecure_network
                    )
                    // Provide retry button for other errors as well
                    (findCachedView(R.id.action_button) as Button).text = requireContext().getText(
                        R.string.try_again_text
                    )
                    (findCachedView(R.id.action_button) as Button).visibility = View.VISIBLE
                }
            }

            // Ordinal 8 leaves every view unchanged, although the learn-more link below still runs
            // if the detail text is visible.
            8 -> {
                // Nothing to update in this state
            }

            else -> {
                (findCachedView(R.id.leave_network_button) as Button).visibility = View.GONE
                (findCachedView(R.id.vpn_error_title) as TextView).visibility = View.GONE
                (findCachedView(R.id.wifi_scan_detail_text) as TextView).visibility = View.VISIBLE
                // Any other state resets the error views and chooses the detail text from the
                // connection type and the scan result.
                val newScanRequest = wifiScanResult?.networkId()
                val wifiResult = wifiScanResult
                if (VpnUtils().isWifiConnected(
                        requireContext()
                    )
                ) {
                    // The secure text is shown when the scan is for a different network, or when
                    // there is no scan result, or when the threat level is 0. For example, with
                    // current network "A" and a scan for "B", the secure text appears whatever B's
                    // threat level is.
                    if (currentNetwork != newScanRequest || wifiResult == null ||
                            wifiResult.threatLevel() == 0
                    ) {
                        (findCachedView(R.id.wifi_scan_detail_text) as TextView).text =
                                requireContext().formatString( R.string.auto_mode_secure_text,
                                    currentNetworkDisplay
                                )
                    } else if (wifiResult.threatLevel() == 1) {
                        // User previously set current network as trusted
                        if (NetworkTrustStore().isTrustedNetwork(
                                    requireContext(),
                                    currentNetwork
                                )
                        ) {
                            Logger.debug(
                                "VpnAutoStateFragment",
                                "User set current network as trusted. "
                            )
                            (findCachedView(R.id.wifi_scan_detail_text) as TextView).text =
                                    requireContext().formatString( R.string.auto_mode_trusted_text,
                                        currentNetworkDisplay
                                    )
                        } else {
                            // User has set Auto Vpn for compromised networks only
                            if (VpnUtils().isCompromisedOnlyMode(
                                        requireContext()
                                    )
                            ) {
                                Logger.info(
                                    "VpnAutoStateFragment",
                                    "User set Auto VPN for compromised networks only."
                                )
                                (findCachedView(R.id.wifi_state_icon) as ImageView).visibility = View.VISIBLE
                                (findCachedView(R.id.wifi_state_icon) as ImageView).setImageDrawable(
                                    VectorDrawableCompat.create(
                                        resources,
                                        R.drawable.ic_warning,
                                        null
                                    )
                                )
                                (findCachedView(R.id.wifi_scan_detail_text) as TextView).text =
                                        requireContext().formatString(
                                    R.string.auto_mode_unsecure_off_text, currentNetworkDisplay
                                )
                            } else {
                                // User has set his VPN Off fully. VPN is off, but the mode is ON
                                Logger.info(
                                    "VpnAutoStateFragment",
                                    "User set VPN off. Auto mode should turn it on later on."
                                )
                                (findCachedView(
                                    R.id.wifi_scan_detail_text
                                ) as TextView).text =
                                    requireContext().getText(R.string.vpn_off)
                            }
                        }
                    } else {
                        // VPN is Off
                        Logger.info(
                            "VpnAutoStateFragment",
                            "User set VPN off. Auto mode should turn it on later on."
                        )
                        (findCachedView(
                            R.id.wifi_scan_detail_text
                        ) as TextView).text =
                                requireContext().getText(R.string.vpn_off)
                    }
                } else {
                    // Without Wi-Fi, mobile data gets its own message, and no connection at all
                    // gets the no-network message.
                    if (VpnUtils().isMobileDataConnected(
                            requireContext()
                        )
                    ) {
                        (findCachedView(
                            R.id.wifi_scan_detail_text
                        ) as TextView).text =
                                requireContext().getText(R.string.auto_mode_mobile_data_text)
                    } else {
                        (findCachedView(
                            R.id.wifi_scan_detail_text
                        ) as TextView).text =
                                requireContext().getText(R.string.auto_mode_no_network_text)
                    }
                }
            }
        }

        // Add learn more wifi security
        if ((findCachedView(R.id.wifi_scan_detail_text) as TextView).visibility == View.VISIBLE) {
            // The learn-more link is appended whenever the detail text is visible, after whichever
            // branch above ran.
            VpnUtils().appendLinkText(
                requireContext(),
                NavHostFragment.findNavController(this),
                findCachedView(R.id.wifi_scan_detail_text) as TextView,
                R.string.vpn_learn_more_wifi_security_launch
            )
        }
    }

    /**
     * Works like the cache lookup in VpnAutoModeFragment, but stores entries in viewCache2 and
     * returns null when the fragment has no view.
     */
    private fun findCachedView(viewId: Int): View? {
        var cachedView = viewCache2[viewId]
        if (cachedView == null) {
            val view = view ?: return null
            cachedView = view.findViewById(viewId)
            viewCache2[viewId] = cachedView
        }
        return cachedView
    }
}
