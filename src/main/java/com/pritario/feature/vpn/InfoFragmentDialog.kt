/*
 * Shows an informational pop-up whose description is a string resource id from the arguments. Its
 * one button sends an auto-VPN analytics event and then closes this dialog and the optional parent
 * HostDialog.
 */
package com.pritario.feature.vpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec1
import com.reliancejio.mobilesecurity.R

import app.core.features.vpn.HostDialog
import platform.sdk.security.wifi.AppServices

class InfoFragmentDialog : DialogFragment() {

    /**
     * A plain field that the arguments do not keep, so a re-created instance has it null unless it
     * is set again. In that case only this dialog closes.
     */
    var parentDialog: HostDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.fragment_info_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val infoDialog = view.findViewById<PopUpViewSpec1>(R.id.vpn_info_dialog)
        // arguments!! throws if no bundle was supplied. getInt returns 0 when the key is absent,
        // so 0 is passed as the resource id.
        val resId = arguments!!.getInt(ARG_NAME_INFO_DIALOG_MSG)
        infoDialog.setDescription(resId)
        // Only the first horizontal button gets a listener.
        infoDialog.setButtonOnClickListener(ButtonType.H_BUTTON1, object: View.OnClickListener {
            override fun onClick(v: View?) {
                // track #autoVPN
                val trackEvent = AppServices.analytics()
                trackEvent.attributes.put("hashtags", "#VPN #dialog #autoVPN")
                trackEvent.send("privacy:autoVpnDialog:ok")
                dismiss()
                // Runs after this dialog's own dismiss. The safe call skips it when no parent was
                // set.
                parentDialog?.dismiss()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val ARG_NAME_INFO_DIALOG_MSG = "info_dialog_msg"
    }
}
