/*
 * Shows the auto-VPN toggle and keeps three things in step: the stored auto-mode preference, the
 * switch's checked state, and which state fragment sits in the parent's vpn_mode_cardview
 * container. Turning the switch on first asks VpnManager.prepare for a permission intent. If it
 * gets one, it launches that intent with request code 1113 and finishes the switch in
 * onActivityResult. Turning it off either goes through SwitchToManualModeDialog, which calls back
 * onManualModeEnabled, or switches straight away. Looked-up views are cached in viewCache from
 * first use until onDestroyView.
 */
package com.pritario.feature.vpn

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import platform.sdk.security.wifi.AppServices
import app.core.features.vpn.VpnManager
import com.appcore.wifi.network.NetworkTrustStore
import com.google.android.material.switchmaterial.SwitchMaterial
import com.reliancejio.mobilesecurity.R
import com.lanretro.symlog.Logger

/**
 * Implements ManualModeListener so that SwitchToManualModeDialog.showDialog(this) can report a
 * confirmed switch back to this fragment.
 */
internal class VpnAutoModeFragment() :
        Fragment(),
        SwitchToManualModeDialog.ManualModeListener {
    /**
     * Maps view ids to views found in the current view hierarchy. It is emptied in onDestroyView
     * so views from a destroyed hierarchy are not reused.
     */
    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vpn_auto_mode, container, false)
    }

    /**
     * Called when the SwitchToManualModeDialog succeeds in its action, so VPN should be set to
     * inactive. Store the preference as false and replace the child fragment.
     */
    override fun onManualModeEnabled() {
        updateAutoVpnState(false)
    }

    /**
     * Tracks a user's switch from manual mode to auto mode.
     */
    fun trackAutoModeSwitch(hashTags: String) {
        // Builds one analytics hashtag string from the mode as currently stored. For example, with
        // auto mode stored on it sends "#VPN #AutoMode <region> <network> #VPNHomePage
        // #VPNPermissionGranted". Both callers run it after updateAutoVpnState(true), so the mode
        // tag reads AutoMode.
        val vpnUtils = VpnUtils()
        val connectionTag = vpnUtils.getNetworkHashTag(requireContext())
        val locationTag = vpnUtils.getRegionHashTag()
        val mode = if (vpnUtils.isAutoModeOn(requireContext())) "AutoMode" else "ManualMode"
        val socialPostBuilder = AppServices.analytics()
        socialPostBuilder.setHashtags("#VPN #$mode $locationTag $connectionTag $hashTags")
        socialPostBuilder.send("privacy:switch to auto mode")
    }

    /**
     * Saves the preference first, then syncs the switch. The cast throws if the fragment has no
     * view, so this must only run while the view exists.
     */
    fun updateAutoVpnState(newState: Boolean) {
        VpnUtils().setAutoModeOn(requireContext(), newState)
        (findCachedView(R.id.auto_vpn_toggle) as SwitchMaterial).isChecked = newState
        // Change our child fragment depending upon the auto mode state
        if (parentFragmentManager.findFragmentById(R.id.vpn_mode_cardview) != null) {
            if (newState) {
                val ft = parentFragmentManager.beginTransaction()
                ft.replace(R.id.vpn_mode_cardview, VpnAutoStateFragment(), "FRAGMENT_AUTO_MODE")
                ft.commit()
            } else {
                val ft = parentFragmentManager.beginTransaction()
                ft.replace(R.id.vpn_mode_cardview, VpnManualStateFragment(), "FRAGMENT_MANUAL_MODE")
                ft.commit()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1113 must match the request code passed to startActivityForResult in the click listener.
        if (requestCode == 1113) {
            if (resultCode == Activity.RESULT_OK) {
                NetworkTrustStore().setVpnPermissionGranted(requireContext(), true)
                Logger.debug("VPNAutoModeFragment", "VPN Permission granted, switching to AutoMode")
                updateAutoVpnState(true)
                trackAutoModeSwitch("#VPNHomePage #VPNPermissionGranted")
            } else { // if user denied permission
                Logger.debug("VPNAutoModeFragment", "VPN Permission canceled, stay in the old state")
                // On denial the stored auto-mode value is applied again, which unchecks the switch
                // the user had just turned on.
                updateAutoVpnState(NetworkTrustStore().isAutoModeEnabled(requireContext()))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set toggle button state based on current auto vpn mode
        val autoModeToggle = findCachedView(R.id.auto_vpn_toggle) as SwitchMaterial
        // The switch starts from the stored preference, so later clicks can be compared against
        // it.
        autoModeToggle.isChecked = VpnUtils().isAutoModeOn(requireContext())
        (findCachedView(R.id.auto_vpn_toggle) as SwitchMaterial).setOnClickListener(
                object : View.OnClickListener {
                // If user switches on auto vpn mode, request the VPN permission when it is
                // still missing
                override fun onClick(v: View?) {
                    val switch = findCachedView(R.id.auto_vpn_toggle) as SwitchMaterial
                    val switchStateOn = switch.isChecked
                    val autoVpnPreference = VpnUtils().isAutoModeOn(requireContext())
                    // A click acts only when the switch and the stored preference disagree. A
                    // click that leaves them equal does nothing.
                    if (switchStateOn != autoVpnPreference) {
                        if (switchStateOn) {
                            val prepareIntent =
                                    VpnManager().prepare(
                                            requireContext()
                                    )
                            // A null intent from prepare is treated as permission already granted,
                            // so auto mode is turned on without asking.
                            if (prepareIntent == null) {
                                // VPN permission is already granted
                                updateAutoVpnState(true)
                                trackAutoModeSwitch("#VPNHomePage #VPNPermissionAlreadyGranted")
                            } else {
                                // mark VPN permission as not accepted
                                NetworkTrustStore().setVpnPermissionGranted(requireContext(), false)
                                val intent =
                                        VpnManager()
                                                .prepare(
                                                    requireContext()
                                            )
                                if (intent != null) {
                                    try {
                                        // If no activity can handle the intent, only an error is
                                        // logged. The switch stays checked while the stored
                                        // preference stays off.
                                        this@VpnAutoModeFragment.startActivityForResult(
                                            intent,
                                            1113
                                        )
                                    } catch (e: ActivityNotFoundException) {
                                        Logger.error(
                                                "VPNAutoModeFragment",
                                                e.message
                                        )
                                    }
                                }
                            }
                        } else {
                            // If user switches off auto vpn mode, just change UI, vpnUtils
                            // should be done in SwitchToManualModeDialog
                            if (VpnUtils().shouldShowManualModeDialog(requireContext())) {
                                (findCachedView(R.id.auto_vpn_toggle) as SwitchMaterial).isChecked =
                                        true
                                // The switch is forced back on while the dialog is showing. The
                                // preference only changes to off when the dialog calls
                                // onManualModeEnabled.
                                SwitchToManualModeDialog.showDialog(this@VpnAutoModeFragment)
                            } else {
                                // No confirmation is needed, so manual mode is applied
                                // immediately.
                                updateAutoVpnState(false)
                            }
                        }
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    private fun findCachedView(viewId: Int): View? {
        // A missing or null entry triggers a findViewById, and the result is stored even if it is
        // null. The method returns null when the fragment has no view.
        var cachedView = viewCache[viewId]
        if (cachedView == null) {
            val view = view ?: return null
            cachedView = view.findViewById(viewId)
            viewCache[viewId] = cachedView
        }
        return cachedView
    }

}
