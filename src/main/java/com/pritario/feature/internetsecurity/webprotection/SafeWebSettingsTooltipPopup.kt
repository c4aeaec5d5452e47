/*
 * Shows a tooltip as a dialog built from a custom layout with a transparent window background, its
 * first horizontal button handled by TooltipButtonListener.
 */
package com.pritario.feature.internetsecurity.webprotection

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec1
import com.reliancejio.mobilesecurity.R
import com.pritario.feature.safesearch.TooltipButtonListener

class SafeWebSettingsTooltipPopup : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val dialogView = LayoutInflater.from(
            activity
        )
            .inflate(R.layout.safe_web_setting_tooltip_popup, null)
        val popUpView = dialogView.findViewById<PopUpViewSpec1>(R.id.tooltip_popup)
        // The listener receives this DialogFragment, not the AlertDialog built below.
        popUpView.setButtonOnClickListener(ButtonType.H_BUTTON1, TooltipButtonListener(this))
        builder.setView(dialogView)
        val alertDialog = builder.create()
        // A transparent window background leaves only the layout's own drawing visible around the
        // popup.
        alertDialog.window?.setBackgroundDrawableResource(R.color.naw_transparent)
        return alertDialog
    }

    companion object
}
