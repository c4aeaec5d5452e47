/*
 * Shows the VPN error pop-up for a hostile network. It has a single leave network button whose
 * analytics hashtag depends on the scan result's security status. The scan result is read from the
 * arguments in onCreateView and used in onViewCreated, so it relies on the framework calling them
 * in that order. Every button path goes through reportIssue, which sends the event and then calls
 * FragmentStateHelper.leaveNetwork.
 */
package com.pritario.feature.vpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.pritario.feature.common.WifiScanResult
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec1
import com.reliancejio.mobilesecurity.R

import platform.sdk.security.wifi.AppServices

import common.helpers.FragmentStateHelper

internal class HostileErrorInfoFragmentDialog : DialogFragment() {

    /**
     * Null until onCreateView reads the arguments.
     */
    private var wifiScanResult: WifiScanResult? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        wifiScanResult = arguments?.getParcelable(ARG_NAME_WIFI_SCAN_RESULT)
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.fragment_error_screen_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the argument was missing, because the field is still null.
        VpnUtils.setLastHostileWifiIssue(requireContext(), wifiScanResult!!)
        val errorInfoDialog = view.findViewById<PopUpViewSpec1>(R.id.vpn_error_screen_dialog)
        errorInfoDialog.setTitle(R.string.vpn_connection_error_hostile_network_dialog_title)
        // The title is set once before the branch, so it is the same for all three statuses.
        errorInfoDialog.setButtonTitle(ButtonType.V_BUTTON1, getString(R.string.leave_network_button_text))

        // For a status outside 0 to 2, the button keeps its title but gets no click listener.
        when (wifiScanResult!!.securityStatus()) {
            // threat
            2 -> {
                errorInfoDialog.setDescription(R.string.hostile_network_dialog_threat_desc)
                errorInfoDialog.setButtonOnClickListener(ButtonType.V_BUTTON1, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        reportIssue("hostileCompromisedNetwork")
                    }
                })
            }
            // warning
            1 -> {
                errorInfoDialog.setDescription(R.string.hostile_network_dialog_warning_desc)
                errorInfoDialog.setButtonOnClickListener(ButtonType.V_BUTTON1, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        reportIssue("hostileUnsecuredNetwork")
                    }
                })
            }
            // safe
            0 -> {
                // Safe reuses the warning description. Only the hashtag passed to reportIssue
                // differs from the warning case.
                errorInfoDialog.setDescription(R.string.hostile_network_dialog_warning_desc)
                errorInfoDialog.setButtonOnClickListener(ButtonType.V_BUTTON1, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        reportIssue("hostileSafeNetwork")
                    }
                })
            }
        }
    }

    /**
     * For example, "hostileSafeNetwork" becomes the hashtags "#VPN #OOA #dialog
     * #hostileSafeNetwork". The event name is the same for every type. Analytics are sent before
     * leaving the network.
     */
    private fun reportIssue(hostileNetworkType: String) {
        val trackEvent = AppServices.analytics()
        trackEvent.setHashtags("#VPN #OOA #dialog #$hostileNetworkType")
        trackEvent.send("privacy:vpnFailureDialogHostile:leaveThisNetwork")
        FragmentStateHelper.leaveNetwork(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Matches the key in ErrorInfoFragmentDialog.
         */
        const val ARG_NAME_WIFI_SCAN_RESULT = "mWifiScanResult"
    }
}
