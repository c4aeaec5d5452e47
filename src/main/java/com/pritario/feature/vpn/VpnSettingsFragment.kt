/*
 * Builds the VPN settings screen: a master auto-VPN switch plus dependent switches for unsecure
 * networks, compromised networks and VPN on/off notifications. Each click handler flips a LiveData
 * value on VpnSettingsViewModel, and three of them also write a matching setting through VpnUtils.
 * Separate Observer classes, registered against the view lifecycle, push those values back into
 * the switches. Turning auto mode on may first need the system VPN permission: VpnManager.prepare
 * supplies the prompt, and onActivityResult applies the answer. While auto mode is off, the
 * dependent controls are dimmed and disabled.
 */
package com.pritario.feature.vpn

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.pritario.appsdk.EntryPointFragment
import com.reliancejio.mobilesecurity.R
import app.core.features.vpn.VpnManager
import com.appcore.wifi.network.NetworkTrustStore
import shared.vpn.core.settings.VpnSettingsViewModel
import com.lanretro.symlog.Logger

/**
 * Implements ManualModeListener so SwitchToManualModeDialog can call back into this fragment once
 * the user confirms leaving auto mode.
 */
internal class VpnSettingsFragment : EntryPointFragment(), SwitchToManualModeDialog.ManualModeListener {

    companion object {
        private val defaultFlag = 0
    }

    /**
     * onActivityResult acts only on results carrying this code and ignores all others.
     */
    private val REQUEST_CODE_PREPARE = 1113

    private val viewModel: VpnSettingsViewModel by viewModels()

    /**
     * Reached only through the confirmation dialog, which is shown when auto mode is turned off
     * while the VPN is connected.
     */
    override fun onManualModeEnabled() {
        viewModel.setAutoMode(false)
    }

    /**
     * Handles the answer to the VPN permission prompt. Any result other than RESULT_OK, such as
     * the user cancelling, leaves auto mode off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PREPARE) {
            if (resultCode == Activity.RESULT_OK) {
                // The granted flag is recorded before auto mode is enabled, reversing the false
                // value written just before the prompt was launched.
                Logger.info("VpnSettingsFragment", "VPN Permission granted, switching to AutoMode")
                (NetworkTrustStore()).setVpnPermissionGranted(requireContext(), true)
                viewModel.setAutoMode(true)
            } else {
                viewModel.setAutoMode(false)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater,
                                      container: ViewGroup?,
                                      savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vpn_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vpnTextView = view.findViewById<TextView>(R.id.vpn_settings_vpn_text)
        val autoVpnToggle = view.findViewById<SwitchCompat>(R.id.vpn_settings_auto_vpn_toggle)

        val autoOptionsText = view.findViewById<TextView>(R.id.vpn_settings_auto_options_text)
        val unsecureText = view.findViewById<TextView>(R.id.vpn_settings_auto_unsecure_text)
        val unsecureToggle = view.findViewById<SwitchCompat>(R.id.vpn_settings_auto_unsecure_toggle)
        val compromisedText = view.findViewById<TextView>(R.id.vpn_settings_auto_compromised_text)
        val compromisedToggle = view.findViewById<SwitchCompat>(R.id.vpn_settings_auto_compromised_toggle)

        val autoNotifyText = view.findViewById<TextView>(R.id.vpn_settings_auto_notify_text)
        val notifyWhenVpnOnText = view.findViewById<TextView>(R.id.vpn_settings_notify_when_vpn_on_text)
        val notifyWhenVpnOnToggle = view.findViewById<SwitchCompat>(R.id.vpn_settings_notify_when_vpn_on_toggle)
        val notifyWhenVpnOffText = view.findViewById<TextView>(R.id.vpn_settings_notify_when_vpn_off_text)
        val notifyWhenVpnOffToggle = view.findViewById<SwitchCompat>(R.id.vpn_settings_notify_when_vpn_off_toggle)

        // The four arguments are the left, top, right and bottom drawables, and 0 means none, so
        // only an info icon at the right end is shown.
        vpnTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0)
        vpnTextView.setOnClickListener {
            val fragment = InfoFragmentDialog().apply {
                // The message is passed as a string resource id, not as text, under the key the
                // info dialog reads.
                arguments = bundleOf("info_dialog_msg" to R.string.vpn_settings_info_text)
            }
            fragment.show(childFragmentManager.beginTransaction(), "InfoFragmentDialog")
        }


        // By the time this runs the switch has already flipped itself, so the branch relies on the
        // view model's value rather than the switch's.
        autoVpnToggle.setOnClickListener {

            if (viewModel.autoVpnEnabled.value == true) {
                // Re-checking the switch keeps it shown as on until the dialog is confirmed or the
                // view model changes. The observer then sets the real state.
                autoVpnToggle.isChecked = true
                if (VpnUtils().isVpnConnected()) {
                    (SwitchToManualModeDialog.Companion).showDialog(this)
                } else {
                    viewModel.setAutoMode(false)
                }
            } else {
                // A non-null intent means the user must still grant VPN permission. Null means
                // permission is already held, so auto mode is enabled at once.
                val prepareIntent = (VpnManager()).prepare(requireContext())
                // The stored permission flag is cleared before the prompt is launched and set
                // again only if the prompt returns RESULT_OK.
                if (prepareIntent != null) {

                    (NetworkTrustStore()).setVpnPermissionGranted(requireContext().applicationContext, false)
                    try {
                        startActivityForResult(prepareIntent, REQUEST_CODE_PREPARE)
                    } catch (e: ActivityNotFoundException) {
                        // If no activity can show the prompt, auto mode stays off rather than
                        // being left pending.
                        Logger.error("VpnSettingsFragment", e.message)
                        viewModel.setAutoMode( false)
                    }
                }
                else {
                    viewModel.setAutoMode( true)
                }
            }

        }

        // A single observer drives the master switch and the enabled state and alpha of every
        // dependent view. Alpha is 1 when auto mode is on and 0.4 when it is off.
        viewModel.autoVpnEnabled.observe(viewLifecycleOwner, AutoVpnObserver(unsecureToggle,
            notifyWhenVpnOnToggle, notifyWhenVpnOffToggle, autoOptionsText, unsecureText,
            compromisedText, autoNotifyText, notifyWhenVpnOnText, notifyWhenVpnOffText, autoVpnToggle, compromisedToggle
        ))

        // The stored preferences hold the inverse of each toggle's state
        unsecureToggle.setOnClickListener {
            val startVpnForUnsecureNetworks = viewModel.startVpnForUnsecureNetworks
            // A null value counts as false, so the first click stores true.
            startVpnForUnsecureNetworks.value = !(startVpnForUnsecureNetworks.value ?: false)
            // Example: when the value goes from true to false, compromised-only mode is set to
            // true. When it goes from false to true, it is set back to false.
            if (viewModel.startVpnForUnsecureNetworks.value == false) {
                VpnUtils().setCompromisedOnlyMode(viewModel.getApplication<Application>(), true)
            } else {
                VpnUtils().setCompromisedOnlyMode(viewModel.getApplication<Application>(), false)
            }
        }

        // This listener only re-checks the switch, so clicking it can never turn it off.
        compromisedToggle.setOnClickListener(CompromisedToggleListener(compromisedToggle))

        viewModel.startVpnForUnsecureNetworks.observe(viewLifecycleOwner, UnsecureToggleObserver(unsecureToggle))

        notifyWhenVpnOnToggle.setOnClickListener {
            // The stored flag means "hidden", the opposite of the switch. When enabled becomes
            // true, setWarningNotificationHidden receives false.
            val enabled = !(viewModel.notifyWhenVpnOn.value ?: false)
            viewModel.notifyWhenVpnOn.value = enabled
            VpnUtils().setWarningNotificationHidden(viewModel.getApplication<Application>(), !enabled)
        }

        viewModel.notifyWhenVpnOn.observe(viewLifecycleOwner, NotifyVpnOnObserver(notifyWhenVpnOnToggle))

        notifyWhenVpnOffToggle.setOnClickListener {
            val enabled = !(viewModel.notifyWhenVpnOff.value ?: false)
            viewModel.notifyWhenVpnOff.value = enabled
            // Same inversion as the VPN-on switch: a true enabled value stores hidden as false.
            VpnUtils().setSecureNotificationHidden(viewModel.getApplication<Application>(), !enabled)
        }

        viewModel.notifyWhenVpnOff.observe(viewLifecycleOwner, NotifyVpnOffObserver(notifyWhenVpnOffToggle))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Holds only a view reference. It is registered with viewLifecycleOwner, so it stops receiving
     * updates once the view is destroyed.
     */
    private class NotifyVpnOffObserver(private val notifyWhenVpnOffToggle: SwitchCompat) : Observer<Boolean> {
        override fun onChanged(state: Boolean) {
            notifyWhenVpnOffToggle.isChecked = state
        }
    }

    private class AutoVpnObserver(private val unsecureToggle: SwitchCompat,
                                  private val notifyWhenVpnOnToggle: SwitchCompat,
                                  private val notifyWhenVpnOffToggle: SwitchCompat,
                                  private val autoOptionsText: TextView,
                                  private val unsecureText: TextView,
                                  private val compromisedText: TextView,
                                  private val autoNotifyText: TextView,
                                  private val notifyWhenVpnOnText: TextView,
                                  private val notifyWhenVpnOffText: TextView,
                                  private val autoVpnToggle: SwitchCompat,
                                  private val compromisedToggle: SwitchCompat) : Observer<Boolean> {
        override fun onChanged(state: Boolean) {
            // Switches are listed alongside plain labels because SwitchCompat is a TextView
            // subclass, so one loop sets enabled and alpha for all nine views.
            val textViews = listOf(
                unsecureToggle,
                notifyWhenVpnOnToggle,
                notifyWhenVpnOffToggle,
                autoOptionsText,
                unsecureText,
                compromisedText,
                autoNotifyText,
                notifyWhenVpnOnText,
                notifyWhenVpnOffText,
            )

            autoVpnToggle.isChecked = state
            for (textView in textViews) {
                textView.isEnabled = state
                textView.alpha = if (state) 1f else 0.4f
            }
            // The compromised switch is kept out of the list above. Its enabled state still
            // follows the master state, while its alpha is set to a fixed 0.4.
            compromisedToggle.isEnabled = state
            compromisedToggle.alpha = 0.4f
            }
    }

    /**
     * Forces the switch back to checked after every click, regardless of which view was clicked.
     */
    private class CompromisedToggleListener(private val compromisedToggle: SwitchCompat) : View.OnClickListener {
        override fun onClick(view: View?) {
            compromisedToggle.isChecked = true
            }
    }

    /**
     * Mirrors startVpnForUnsecureNetworks into the switch, including values set by its own click
     * handler.
     */
    private class UnsecureToggleObserver(private val unsecureToggle: SwitchCompat) : Observer<Boolean> {
        override fun onChanged(state: Boolean) {
            unsecureToggle.isChecked = state
            }
    }

    /**
     * Mirrors notifyWhenVpnOn into its switch whenever the LiveData value changes.
     */
    private class NotifyVpnOnObserver(private val notifyWhenVpnOnToggle: SwitchCompat) : Observer<Boolean> {
        override fun onChanged(state: Boolean) {
            notifyWhenVpnOnToggle.isChecked = state
            }
    }
}
