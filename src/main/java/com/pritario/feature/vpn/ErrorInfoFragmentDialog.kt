/*
 * Shows the error pop-up for a failed VPN connection, built from the scan result's security
 * status. The threat status offers try again and leave network on the vertical buttons. Safe and
 * warning offer dismiss and try again on the horizontal buttons. Each button either sends an
 * analytics event or hands off to FragmentStateHelper or the error callback. The scan result is
 * also passed to VpnUtils each time the view is created.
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

import com.app.vpn.core.ErrorDialogActionHandler
import common.helpers.FragmentStateHelper

/**
 * The scan result comes in the arguments under ARG_NAME_WIFI_SCAN_RESULT and the try again goes
 * to the VPN state card that shows the dialog, so both are there again when the framework
 * re-creates the fragment.
 */
internal class ErrorInfoFragmentDialog : DialogFragment() {

    /**
     * A custom getter, so a new handler is built on every access. It is only read inside click
     * listeners. requireParentFragment throws if the dialog has no parent fragment, and the cast
     * throws if that parent is not a VpnStateFragment.
     */
    private val errorCallback: ErrorCallback
        get() = ErrorDialogActionHandler(requireParentFragment() as VpnStateFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.fragment_error_screen_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The not-null assertion throws a NullPointerException if the dialog was shown without
        // this argument.
        val wifiScanResult: WifiScanResult = arguments?.getParcelable(ARG_NAME_WIFI_SCAN_RESULT)!!
        // Runs before any UI setup, so it repeats whenever the view is re-created, whether or not
        // a button is pressed.
        VpnUtils.setLastWifiIssue(requireContext(), wifiScanResult)
        val errorInfoDialog = view.findViewById<PopUpViewSpec1>(R.id.vpn_error_screen_dialog)
        errorInfoDialog.setTitle(R.string.vpn_connection_error_dialog_title)
        // There is no else branch. For any status other than 0, 1 or 2, only the title is set, and
        // no description, button titles or listeners are applied.
        when (wifiScanResult.securityStatus()) {
            // threat
            2 -> {
                errorInfoDialog.setDescription(R.string.threat_desc)
                errorInfoDialog.setButtonTitle(ButtonType.V_BUTTON1, getString(R.string.vpn_error_dialog_try_again_button))
                errorInfoDialog.setButtonTitle(ButtonType.V_BUTTON2, getString(R.string.leave_network_button_text))
                // In the threat layout, try again sits on the first vertical button. In the
                // safe/warning layout it moves to the second horizontal button.
                errorInfoDialog.setButtonOnClickListener(ButtonType.V_BUTTON1, View.OnClickListener {
                    errorCallback.onErrorAction()
                })
                errorInfoDialog.setButtonOnClickListener(ButtonType.V_BUTTON2, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // This listener does not call dismiss(). Closing the dialog is left to
                        // FragmentStateHelper.leaveNetwork.
                        FragmentStateHelper.leaveNetwork(this@ErrorInfoFragmentDialog)
                        // track #compromised Network  #
                        val trackEvent = AppServices.analytics()
                        trackEvent.attributes.put("hashtags", "#VPN #OOA #dialog #compromisedNetwork")
                        trackEvent.send("privacy:vpnFailureDialogCompromised:leaveThisNetwork")
                    }
                })
            }

            // safe or warning
            0, 1 -> {
                errorInfoDialog.setDescription(R.string.warning_desc)
                errorInfoDialog.setButtonTitle(ButtonType.H_BUTTON1, getString(R.string.vpn_dialog_dismiss_button))
                errorInfoDialog.setButtonTitle(ButtonType.H_BUTTON2, getString(R.string.vpn_error_dialog_try_again_button))
                errorInfoDialog.setButtonOnClickListener(ButtonType.H_BUTTON1, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val trackEvent = AppServices.analytics()
                        // Status 0 gives "#safeNetwork" and
                        // "privacy:vpnFailureDialogSafe:dismiss". Status 1 gives
                        // "#unsecureNetwork" and "privacy:vpnFailureDialogUnsecure:dismiss".
                        val unsecureType =
                            if (wifiScanResult.securityStatus() == 0) "#safeNetwork" else "#unsecureNetwork"
                        trackEvent.setHashtags("#VPN #OOA #dialog $unsecureType")
                        val track =
                            if (wifiScanResult.securityStatus() == 0) "privacy:vpnFailureDialogSafe:dismiss"
                            else "privacy:vpnFailureDialogUnsecure:dismiss"
                        trackEvent.send(track)
                        // The event is sent before the dialog closes.
                        dismiss()
                    }
                })

                errorInfoDialog.setButtonOnClickListener(ButtonType.H_BUTTON2, View.OnClickListener {
                    errorCallback.onErrorAction()
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the handler built in errorCallback, which receives both try again taps.
     */
    interface ErrorCallback {
        fun onErrorAction()
    }

    companion object {
        /**
         * The same key string is used by HostileErrorInfoFragmentDialog, so a caller can fill
         * either dialog with one bundle.
         */
        const val ARG_NAME_WIFI_SCAN_RESULT = "mWifiScanResult"
    }
}
