package com.pritario.feature.vpn

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec1
import com.reliancejio.mobilesecurity.R

import platform.sdk.security.wifi.AppServices
import com.lanretro.symlog.Logger

/**
 * Provides a dialog for the user to switch to manual mode.
 *
 */
internal class SwitchToManualModeDialog :
    DialogFragment(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Defines an interface for other classes interested in manual mode turn on.
     *
     */
    internal interface ManualModeListener {
        /**
         * Notifies implementation that manual mode was turned on.
         */
        fun onManualModeEnabled()
    }

    /**
     * Defines the listener responsible for listening to the manual mode turn on event.
     */
    private var manualModeListener: ManualModeListener? = null

    /**
     * True if dialog needs to be shown again, false if it should never appear again.
     */
    private var showAgain: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener comes only from the parent fragment, so it is null if the dialog is shown
        // from an activity or from a parent that does not implement ManualModeListener.
        manualModeListener = parentFragment as? ManualModeListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(
            R.layout.fragment_switch_manual_mode_dialog,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the layout root is the PopUpViewSpec1; any other root throws here.
        view as PopUpViewSpec1
        view.setButtonOnClickListener(ButtonType.V_BUTTON1, this)
        view.setButtonOnClickListener(ButtonType.V_BUTTON2, this)
        // The checkbox means "do not show again", so its state is inverted into showAgain.
        view.setCheckBoxOnChangeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so the dialog holds no reference to the parent after detaching.
        manualModeListener = null
    }

    override fun onClick(v: View) {
        // Only the first vertical button switches to manual mode; any other clicked view just
        // dismisses.
        if (v.id == R.id.vertical_button_1) {
            VpnUtils()
                .setAutoModeOn(requireContext(), false)

            val trackEvent = AppServices
                .analytics()
            trackEvent.attributes.put("hashtags", "#VPN #ManualModeSwitchDialog")
            trackEvent.send("privacy:switch to manual mode")

            // Saves whether this dialog should appear next time, taken from the checkbox when the
            // button is pressed.
            VpnUtils
                .setSwitchToManualDialogRequired(requireContext(), showAgain)

            // The listener is notified after auto VPN is disabled and the preference is saved.
            manualModeListener?.onManualModeEnabled()
            Logger.log("SwitchToManualModeDialog", "Manual mode turned on.")
        }

        dismiss()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        showAgain = !isChecked
    }

    companion object {
        /**
         * Shows dialog asking the user whether they would like to switch to manual mode.
         */
        fun showDialog(parent: Fragment) {
            val dialog = SwitchToManualModeDialog()
            // Uses the parent's child fragment manager so that onAttach can find the parent as the
            // listener.
            dialog.show(parent.childFragmentManager.beginTransaction(), "switch_to_manual_mode_dialog")
        }
    }
}
