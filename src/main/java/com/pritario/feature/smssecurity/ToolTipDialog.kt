/*
 * Shows a transparent-backed pop-up that the settings screen opens from its card list icon, and
 * dismisses itself when the pop-up's first button is pressed.
 */
package com.pritario.feature.smssecurity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec1
import com.reliancejio.mobilesecurity.R

class ToolTipDialog : DialogFragment() {

    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.sms_fragment_tooltip_dialog, container, false)
        // Makes the dialog window background transparent so only the inflated pop-up is visible.
        // When no dialog exists, the ?. calls skip this.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val okButton = view.findViewById<PopUpViewSpec1>(R.id.toolTipDialog)
        // V_BUTTON1 is the only button given a listener here, and it closes the dialog.
        okButton.setButtonOnClickListener(ButtonType.V_BUTTON1) {
            dismiss()
        }
    }
}
