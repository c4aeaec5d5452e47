/*
 * Confirms a ransomware removal in a popup whose wording depends on the "is_system_app" argument:
 * disable for system apps, uninstall otherwise. Both buttons route to onClick. Button 1 opens the
 * setup fragment, with or without a recovery button, or calls showFragment(null) when recovery is
 * already fully on; button 2 cancels through the host activity.
 */
package com.pritario.feature.appsecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec2
import com.reliancejio.mobilesecurity.R
import app.feature.security.core.AppProvider
import com.lanretro.symlog.Logger

class RansomwareConfirmDialogFragment : Fragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_ransomware_confirmation_dialog,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments count as not a system app, giving the uninstall wording.
        val systemAppFound = arguments?.getBoolean("is_system_app") ?: false
        if (systemAppFound) {
            requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_confirm_dialog).
            setButtonTitle(ButtonType.H_BUTTON2, R.string.disable_text)
            // The same description template is filled with the disable text here and the uninstall
            // text below.
            requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_confirm_dialog).setDescription(
                String.format(getString(R.string.ransomware_dialog_confirm_description), getString(R.string.disable_text))
            )
        } else {
            requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_confirm_dialog).setDescription(
                String.format(getString(R.string.ransomware_dialog_confirm_description),getString(R.string.ransomware_uninstall_text))
            )
        }
        requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_confirm_dialog).
        setButtonOnClickListener(ButtonType.H_BUTTON1, this)
        requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_confirm_dialog).
        setButtonOnClickListener(ButtonType.H_BUTTON2, this)
    }

    override fun onClick(view: View) {

        // Clicks after the fragment detaches are ignored, which also makes the context used below
        // non-null.
        if (isAdded.not()) {
            Logger.debug("RansomwareConfirm", "Activity not found")
            return
        }

        // The host activity must implement ThreatActionListener; otherwise this cast throws
        // ClassCastException.
        val activity: ThreatActionListener = activity as ThreatActionListener
        if (view.id == R.id.horizontal_button_1) {
            // With the provider flag off, setup opens without the recovery button; with it on, the
            // local setting decides between showFragment(null) and setup with the button.
            if (AppProvider.get().isRansomwareEnabled(context?.applicationContext).not()) {
                val arguments = Bundle()
                arguments.putBoolean(
                    "should_show_ransomware_recovery_button",
                    false
                )
                val rsf = RansomwareSetupDialogFragment()
                rsf.arguments = arguments
                activity.showFragment(rsf)
            } else {
                val rs = RansomwareSettings(context?.applicationContext!!)
                if (rs.isEnabled()) {
                    activity.showFragment(null)
                } else {
                    val arguments = Bundle()
                    arguments.putBoolean("should_show_ransomware_recovery_button", true)
                    val rsf = RansomwareSetupDialogFragment()
                    rsf.arguments = arguments
                    activity.showFragment(rsf)
                }
            }
        } else if (view.id == R.id.horizontal_button_2) {
            // The second button always cancels through the host.
            activity.cancel()
        }
    }
}
