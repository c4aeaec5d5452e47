/*
 * Info popup with a transparent window background that closes when its button is tapped or when
 * the user cancels it.
 */
package com.pritario.feature.appsecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec1
import com.reliancejio.mobilesecurity.R

class AppAdvisorSettingInfoDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.app_advisor_setting_info_dialog, container, false)
        // requireDialog throws when the fragment has no dialog, so this class works only when it
        // is shown as a dialog.
        val dialog = requireDialog()
        dialog.window?.setBackgroundDrawableResource(R.color.naw_transparent)
        isCancelable = true
        view.findViewById<PopUpViewSpec1>(R.id.aagp_tool_tip_pop_up).setButtonOnClickListener(ButtonType.H_BUTTON1, View.OnClickListener {
            dismiss()
        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
