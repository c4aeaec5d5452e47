package com.pritario.feature.appsecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec2
import com.reliancejio.mobilesecurity.R

/**
 * Ransomware protection's setup, shown once a ransomware app's removal is confirmed. With the
 * argument "should_show_ransomware_recovery_button" (the protection is available but off here) its
 * first button turns the protection on and closes the dialogs; the second cancels.
 */
class RansomwareSetupDialogFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_ransomware_setup_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = view.findViewById<PopUpViewSpec2>(R.id.ransomware_setup_dialog)
        dialog.setTitle(R.string.am_enable_ransomware_protection)
        dialog.setDescription(R.string.turn_on_ransomware_protection_hint)
        if (arguments?.getBoolean("should_show_ransomware_recovery_button") == true) {
            dialog.setButtonTitle(ButtonType.H_BUTTON1, R.string.permission_settings_setup_btn)
            dialog.setButtonOnClickListener(ButtonType.H_BUTTON1, View.OnClickListener {
                RansomwareSettings(requireContext()).setEnabled(true)
                (activity as? ThreatActionListener)?.showFragment(null)
            })
        } else {
            dialog.setButtonVisibility(ButtonType.H_BUTTON1, View.GONE)
        }
        dialog.setButtonTitle(ButtonType.H_BUTTON2, R.string.cancel)
        dialog.setButtonOnClickListener(ButtonType.H_BUTTON2, View.OnClickListener {
            (activity as? ThreatActionListener)?.cancel()
        })
    }
}
