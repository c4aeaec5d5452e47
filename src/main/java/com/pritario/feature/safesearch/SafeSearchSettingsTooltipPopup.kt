/*
 * Shows a tooltip popup as an AlertDialog wrapped around a custom layout. The ButtonType.H_BUTTON1
 * button of the PopUpViewSpec1 widget gets a TooltipButtonListener that holds this dialog.
 */
package com.pritario.feature.safesearch

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec1
import com.reliancejio.mobilesecurity.R

class SafeSearchSettingsTooltipPopup : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val popupView = LayoutInflater.from(
            requireActivity()
        )
                .inflate(R.layout.safe_search_setting_tooltip_popup, null)
        val popupViewSpec1 = popupView.findViewById<PopUpViewSpec1>(R.id.tooltip_popup)
        popupViewSpec1.setButtonOnClickListener(ButtonType.H_BUTTON1,
                TooltipButtonListener(this))
        builder.setView(popupView)
        val dialog = builder.create()
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawableResource(R.color.naw_transparent)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
