/*
 * Shows the VPN's connection state on one screen layout and drives a Lottie connecting animation
 * whose frame ranges are set by the subclass through the constructor. VPN state updates from the
 * controller and Wi-Fi scan results from the feature's broadcast receiver are stored in fields,
 * then turned into view changes by updateVpnStateView and the subclass hook. The animation update
 * listener moves playback between the transition-in, scan-loop and transition-out ranges, and the
 * end listener redraws the state once playback stops. The manual on/off buttons start or stop the
 * VPN, asking for VPN permission first when needed and finishing in onActivityResult. Listeners
 * and the state observer are attached in onStart and removed in onStop, so view updates happen
 * only while the fragment is started.
 */
package com.pritario.feature.vpn

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.tunnel.client.VpnSdkObserver
import common.helpers.FragmentStateHelper
import com.airbnb.lottie.LottieAnimationView
import app.core.features.vpn.NotificationHelper
import platform.sdk.security.wifi.AppServices
import com.appcore.wifi.network.NetworkTrustStore
import com.google.android.material.color.MaterialColors
import com.google.gson.Gson
import com.lanretro.symlog.Logger
import com.pritario.feature.common.WifiScanResult
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState

/**
 * Base fragment for showing VPN state
 */
internal abstract class VpnStateFragment(
    @RawRes private val animationResId: Int,
    private val animationTransitionInStart: Int,
    private val animationScanLoopStart: Int,
    private val animationScanLoopEnd: Int,
    private val animationTransitionOutStart: Int,
    private val animationTransitionOutEnd: Int,
    private val viewAnimationTimeMillis: Long
) : Fragment(), View.OnClickListener {
    /**
     * Used for starting, stopping and observing the VPN; the permission lookup and tryStopVpn
     * create their own VpnControllerImpl instances instead.
     */
    private val vpnController: VpnController = VpnControllerImpl()
    /**
     * Latest scan result pushed by wifiScanObserver; stays null until the receiver reports one, or
     * for good if the feature or receiver is unavailable. It is read in the VPN_ERROR branch and
     * passed to the error dialogs.
     */
    var wifiScanResult: WifiScanResult? = null
    /**
     * Seeded from the controller when the fragment is constructed, so updateVpnStateView has a
     * state to draw before the first observer callback arrives.
     */
    var vpnState: DrariRoState = vpnController.getState()

    /**
     * The state is stored before the inactive check, so a change that arrives while the fragment
     * is inactive is still in vpnState when the view is next redrawn.
     */
    private val vpnStateObserver = VpnSdkObserver<DrariRoState> {
        // Update the current VPN state on this view
        vpnState = it
        // Returns before any requireView call, which would throw if no view existed.
        if (FragmentStateHelper.isFragmentInactive(this)) {
            // Do not update anything while the Fragment is inactive
            return@VpnSdkObserver
        }

        // Do not update anything immediately if processing VPN_CONNECTED state
        if (vpnState.state == DrariRoState.State.VPN_CONNECTED &&
            requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).isAnimating
        ) {
            // While the connecting animation is still running, the connected UI is held back;
            // connectingAnimationListener.onAnimationEnd calls updateVpnStateView once playback
            // stops, and the stored VPN_CONNECTED state is drawn then.
            return@VpnSdkObserver
        }

        // Ensure the connecting animation's state match the vpnState being processed
        updateVpnStateView()
    }

    /**
     * Registered on the receiver's lastScanResult in onViewCreated with viewLifecycleOwner, so it
     * receives values only while the view exists.
     */
    private val wifiScanObserver = Observer<WifiScanResult?> {
        // Update the current scanResult on this view
        wifiScanResult = it

        // As with the VPN observer, the value is kept even when the fragment is inactive, and only
        // the subclass callback is skipped.
        if (FragmentStateHelper.isFragmentInactive(this)) {
            // Do not update anything while the Fragment is inactive
            return@Observer
        }

        // Let the subclass react to the new scan result
        onWifiScanResultChanged()
    }

    /**
     * Added in onStart and removed in onStop. Only the end event matters: it redraws the view from
     * the current vpnState, which is how a deferred VPN_CONNECTED is finally shown.
     */
    private val connectingAnimationListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator?) {
            if (FragmentStateHelper.isFragmentInactive(this@VpnStateFragment)) {
                // Do not update anything while the Fragment is inactive
                return
            }
            // Any state is redrawn here, not only VPN_CONNECTED; for VPN_CONNECTING,
            // showConnectingAnimation restarts playback because nothing is animating at this
            // point.
            updateVpnStateView()
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
    }

    /**
     * Runs on every animation tick but only acts when the frame, the repeat count or the VPN state
     * differs from the last tick, so each range switch or fade fires once per frame reached. Frame
     * checks use exact equality, so a boundary frame only counts if playback lands on it.
     */
    private val animationUpdateListener = object : ValueAnimator.AnimatorUpdateListener {
        // Remembered values from the last tick that changed something; null means nothing has been
        // tracked yet.
        private var lastFrame: Int? = null
        private var lastRepeatCount: Int? = null
        private var lastState: DrariRoState.State? = null

        override fun onAnimationUpdate(animation: ValueAnimator?) {
            var currentFrame: Int? =
                requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).frame
            var currentRepeatCount: Int? =
                requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).repeatCount
            var state: DrariRoState.State? = vpnState.state

            // Example: if the tick stays on the same frame with the same repeat count and state,
            // nothing runs, so fadeViews(true) is not restarted on every redraw of that frame.
            if (currentFrame != lastFrame ||
                currentRepeatCount != lastRepeatCount ||
                state != lastState
            ) {
                // Special case handling when VPN is connected
                if (state == DrariRoState.State.VPN_CONNECTED) {
                    // A nonzero repeat count means the scan loop (-1) is playing. Reaching its end
                    // frame while connected switches to the transition-out range played once. If
                    // the count is 0 (the default full range), playback simply continues into
                    // transition-out.
                    if (currentFrame == animationScanLoopEnd && currentRepeatCount != 0) {
                        // When scanLoopEnd is reached while looping, start playing the transitionOut animation
                        setAnimationFrameRange(animationTransitionOutStart, animationTransitionOutEnd, 0)
                    } else if (currentFrame == animationTransitionOutStart) {
                        // When the transitionOut starts, start fading the views
                        fadeViews(true)
                    } else if (currentFrame == animationTransitionOutEnd) {
                        // If the transitionOut has completed fully, reset the tracked values
                        currentFrame = null
                        // Clearing all three tracked values makes the next tick count as a change,
                        // so the sequence can run again the next time the animation plays.
                        currentRepeatCount = null
                        state = null
                    }
                } else if (currentFrame == animationScanLoopEnd && currentRepeatCount == 0) {
                    // Play the Animation in scan loop if state is not VPN_CONNECTED
                    // if the scan loop has reached its end, continue looping
                    setAnimationFrameRange(animationScanLoopStart, animationScanLoopEnd, -1)
                }
                // Stored even when no branch ran, so the same frame, count and state are not
                // checked again on the next tick.
                lastFrame = currentFrame
                lastRepeatCount = currentRepeatCount
                lastState = state
            }
        }
    }

    /**
     * Handles only the manual on and off buttons; other clickable views in the layout are routed
     * to this fragment's own onClick, which the subclass supplies.
     */
    private val buttonClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.manual_mode_on_button -> {
                    // A null intent is read as the permission already being granted; a non-null
                    // intent has to be launched and approved before the VPN is started.
                    val intent = VpnControllerImpl().getPermissionIntent(requireContext())
                    if (intent == null) {
                        // If permission is already granted, just start VPN
                        vpnController.startVpn()
                        // Fades the subclass's fadeViews out; the update listener fades them back
                        // in when the transition-out range starts.
                        fadeViews(false)

                        // Log line example: the permission hashtag, then "#ToggleOn", followed by
                        // the common prefix that logVpnEvent adds.
                        val permission = VpnUtils().getPermissionHashTag()
                        logVpnEvent("$permission #ToggleOn", "privacy:start vpn")
                    } else {
                        // If permission is not granted, ask for it first
                        val key = if (NetworkTrustStore().isSetupComplete(requireContext())) {
                            "#VPNPermissionRevoked"
                        } else {
                            "#VPNPermissionRequired"
                        }

                        // Revoke the saved VPN permission granted flag
                        NetworkTrustStore().setVpnPermissionGranted(requireContext(), false)

                        // The hashtag tells apart a permission lost after setup was completed from
                        // a first-time request.
                        logVpnEvent(
                            "#ToggleOn $key",
                            "privacy:toggle button"
                        )
                        // The result comes back to onActivityResult with
                        // VPN_PERMISSION_REQUEST_CODE, which is where the VPN is started on
                        // approval.
                        try {
                            startActivityForResult(intent, VPN_PERMISSION_REQUEST_CODE)
                        } catch (notFoundException: ActivityNotFoundException) {
                            // If no activity can handle the permission intent, the failure is only
                            // logged: the VPN is not started and the stored granted flag stays
                            // false.
                            Logger.error(TAG, notFoundException.message)
                        }
                    }
                }

                R.id.manual_mode_off_button -> {
                    // The toggle is not redrawn here; it changes when the controller reports the
                    // new state through vpnStateObserver.
                    vpnController.stopVpn()

                    // Clears the shared vpnStartRequested flag on NotificationHelper before the
                    // off event is logged.
                    NotificationHelper.vpnStartRequested = false
                    logVpnEvent("#ToggleOff", "privacy:stop vpn")
                }
            }
        }
    }

    /**
     * Subclasses may override this but must call super (CallSuper). It first hides the error title
     * and action button, then draws the layout for the current vpnState. It needs a view, since
     * every branch calls requireView.
     */
    @CallSuper
    open fun updateVpnStateView() {
        requireView().findViewById<TextView>(R.id.vpn_error_title).visibility = View.GONE
        requireView().findViewById<Button>(R.id.action_button).visibility = View.GONE
        when (vpnState.state) {
            // Shows the progress image and animation, swaps the status text to connecting with its
            // icon invisible, and hides the toggle and Wi-Fi row. The info icon is made visible
            // again after setWifiStateVisibility hid it.
            DrariRoState.State.VPN_CONNECTING -> {
                requireView().findViewById<ImageView>(R.id.connecting_progress).visibility = View.VISIBLE
                showConnectingAnimation()

                // Only update VPN Status Title, leave any other text fields alone
                setVpnStatus(
                    View.INVISIBLE,
                    MaterialColors.getColor(requireContext(), R.attr.textColorSecondary, 0),
                    R.string.connecting_text,
                    R.drawable.ic_status_green
                )
                requireView().findViewById<ViewGroup>(R.id.manual_mode_toggle).visibility = View.INVISIBLE
                setWifiStateVisibility(View.INVISIBLE)
                requireView().findViewById<ImageView>(R.id.info_icon).visibility = View.VISIBLE
            }

            // hideConnectingViews hides the animation, so this branch runs only after playback
            // ends or when no animation was playing, because of the deferral in vpnStateObserver.
            DrariRoState.State.VPN_CONNECTED -> {
                hideConnectingViews()
                requireView().findViewById<ImageView>(R.id.info_icon).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.vpn_error_title).visibility = View.GONE
                setVpnStatus(
                    View.VISIBLE,
                    MaterialColors.getColor(requireContext(), R.attr.textColorSecondary, 0),
                    R.string.on_text,
                    R.drawable.ic_status_green
                )
                setWifiStateVisibility(View.VISIBLE)
                // The Wi-Fi row is shown for its text and info icon, but the state icon in that
                // row stays hidden while connected.
                requireView().findViewById<ImageView>(R.id.wifi_state_icon).visibility = View.GONE
                updateManualModeToggle(isOn = true, isEnabled = true)
            }

            // Which stored last-issue record is read from shared preferences depends on whether
            // the error is HOSTILE_NETWORK. A missing or empty record becomes null and does not
            // reach Gson.
            DrariRoState.State.VPN_ERROR -> {
                val isHostile = vpnState.error == DrariRoState.Errors.HOSTILE_NETWORK

                hideConnectingViews()
                // Get the most recent WifiScanResult if available.
                val context = requireContext()
                val onDeviceScan: WifiScanResult? = if (isHostile) {
                    val lastHostileWifiScanResultJson = context
                        .getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)
                        .getString("key_last_hostile_wifi_issue", null)
                    when {
                        null == lastHostileWifiScanResultJson || lastHostileWifiScanResultJson.isEmpty() -> null
                        else -> Gson().fromJson(lastHostileWifiScanResultJson, WifiScanResult::class.java)
                    }
                } else {
                    val lastWifiScanResultJson = context
                        .getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)
                        .getString("key_last_wifi_issue", null)
                    when {
                        null == lastWifiScanResultJson || lastWifiScanResultJson.isEmpty() -> null
                        else -> Gson().fromJson(
                            lastWifiScanResultJson,
                            WifiScanResult::class.java
                        )
                    }
                }

                // Copies into local vals so the null check below also smart-casts the values used
                // in the comparisons.
                val currentScan = wifiScanResult
                val lastScan = onDeviceScan

                // Show the dialog only for the current network and when it differs from the last reported issue
                val isDialogVisible = currentScan != null &&
                    NetworkTrustStore().getCurrentBssid(context) == currentScan.bssid &&
                    (currentScan.bssid != lastScan?.bssid ||
                        lastScan == null ||
                        currentScan.issueType != lastScan.issueType)

                // Example: last reported issue {bssid A, issue X} and a current scan {A, X} on
                // network A: no dialog. A current scan {A, Y}, or no stored last issue, shows one.
                // A scan for a network other than the current BSSID never shows one.
                if (isDialogVisible) {
                    // The hostile dialog receives the scan under the literal key
                    // "mWifiScanResult"; the other dialog uses its own ARG_NAME constant.
                    if (isHostile) {
                        // The tag check and the add both use childFragmentManager, so a dialog
                        // already shown is found and not stacked again.
                        if (childFragmentManager.findFragmentByTag(HOSTILE_ERROR_INFO_FRAGMENT_DIALOG_TAG) == null) {
                            val dialog = HostileErrorInfoFragmentDialog()
                            val arguments = Bundle()
                            arguments.putParcelable("mWifiScanResult", wifiScanResult)
                            dialog.arguments = arguments
                            dialog.show(childFragmentManager.beginTransaction(), HOSTILE_ERROR_INFO_FRAGMENT_DIALOG_TAG)

                            updateManualModeToggle(isOn = false, isEnabled = true)
                            // Returns early after setting the toggle. If the hostile dialog is
                            // already showing, control falls through instead, skips the
                            // non-hostile block because of its isHostile check, and sets the same
                            // toggle.
                            return
                        }
                    }
                    if (!isHostile && childFragmentManager.findFragmentByTag(ERROR_INFO_FRAGMENT_DIALOG_TAG) == null) {
                        val dialog: DialogFragment = ErrorInfoFragmentDialog()
                        val arguments = Bundle()
                        arguments.putParcelable(ErrorInfoFragmentDialog.ARG_NAME_WIFI_SCAN_RESULT, wifiScanResult)
                        dialog.arguments = arguments
                        dialog.show(
                            childFragmentManager.beginTransaction(),
                            ERROR_INFO_FRAGMENT_DIALOG_TAG
                        )
                    }
                }
                // Every VPN_ERROR path leaves the toggle off and enabled, so the user can try
                // turning the VPN on again.
                updateManualModeToggle(isOn = false, isEnabled = true)
            }

            // Any state other than the four handled here goes to uiHasInternet, which draws the
            // plain "off" layout.
            DrariRoState.State.NO_INTERNET ->
                // Only update VPN Status Title, leave any other text fields alone
                uiNoInternet()

            else ->
                // Only update VPN Status Title, leave any other text fields alone
                uiHasInternet()
        }
    }

    /**
     * Called only while the fragment is active, after wifiScanResult already holds the new value
     * (which may be null).
     */
    abstract fun onWifiScanResultChanged()

    /**
     * Views that fadeViews(Boolean) fades together; the subclass decides which views these are.
     */
    abstract val fadeViews: Array<View>

    /**
     * The Lottie view is looked up as an ImageView here, which works because LottieAnimationView
     * is an ImageView subclass. Only visibility changes, so playback is not stopped.
     */
    fun hideConnectingViews() {
        requireView().findViewById<ImageView>(R.id.connecting_animation).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.connecting_progress).visibility = View.GONE
    }

    /**
     * Cancels playback and resets the full default frame range, so the next connecting animation
     * starts from the transition-in frame.
     */
    private fun uiHasInternet() {
        requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).cancelAnimation()
        setAnimationFrameRange()
        hideConnectingViews()
        setVpnStatus(
            View.VISIBLE,
            MaterialColors.getColor(requireContext(), R.attr.textColorSecondary, 0),
            R.string.off_text,
            R.drawable.ic_li_status_neutral
        )
        updateManualModeToggle(isOn = false, isEnabled = true)
    }

    /**
     * Same reset as uiHasInternet, but also shows the Wi-Fi row with the no-internet text and
     * disables both toggle buttons, since starting the VPN is not offered without internet.
     */
    private fun uiNoInternet() {
        requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).cancelAnimation()
        setAnimationFrameRange()
        hideConnectingViews()
        setVpnStatus(
            View.VISIBLE,
            MaterialColors.getColor(requireContext(), R.attr.textColorSecondary, 0),
            R.string.off_text,
            R.drawable.ic_li_status_neutral
        )
        setWifiStateVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.wifi_state_icon)
            .setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_li_status_neutral_small, null))

        requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).text =
            requireContext().getText(R.string.manual_mode_no_internet_text)
        updateManualModeToggle(isOn = false, isEnabled = false)
    }

    /**
     * Hides the info icon too, so callers that need the info icon after hiding the row set it
     * visible again themselves.
     */
    fun setWifiStateVisibility(visibility: Int) {
        // Perform same action on all three views
        requireView().findViewById<ImageView>(R.id.wifi_state_icon).visibility = visibility
        requireView().findViewById<TextView>(R.id.wifi_scan_detail_text).visibility = visibility
        requireView().findViewById<ImageView>(R.id.info_icon).visibility = visibility
    }

    /**
     * descriptionTextId is a string resource and stateIcon a drawable resource; the icon drawable
     * is replaced even when stateIconVisibility hides it.
     */
    fun setVpnStatus(
        stateIconVisibility: Int,
        colorInt: Int,
        descriptionTextId: Int,
        stateIcon: Int
    ) {
        requireView().findViewById<ImageView>(R.id.vpn_state_icon).visibility = stateIconVisibility
        requireView().findViewById<TextView>(R.id.vpn_status_text).setTextColor(colorInt)
        requireView().findViewById<TextView>(R.id.vpn_status_text).text =
            requireContext().getText(descriptionTextId)
        requireView().findViewById<ImageView>(R.id.vpn_state_icon)
            .setImageDrawable(VectorDrawableCompat.create(resources, stateIcon, null))
    }

    /**
     * Only the button that would change the state is enabled. Example: isOn=true, isEnabled=true
     * gives a green background with only the off button enabled; isOn=false, isEnabled=true gives
     * grey with only on enabled; isEnabled=false gives the disabled background with both off.
     */
    fun updateManualModeToggle(isOn: Boolean, isEnabled: Boolean) {
        val offWhiteVisibility = if (isOn) View.INVISIBLE else View.VISIBLE
        val onWhiteVisibility = if (isOn) View.VISIBLE else View.INVISIBLE
        var offTextColor =
            MaterialColors.getColor(requireContext(), R.attr.textColorSecondary, 0)
        var onTextColor =
            MaterialColors.getColor(requireContext(), R.attr.colorOnPrimary, 0)
        // Equivalent to isEnabled && isOn; the next line is isEnabled && !isOn.
        val offEnabled = if (!isEnabled) false else isOn
        val onEnabled = if (isEnabled) !isOn else false

        @DrawableRes val bgImgResId: Int = if (!isEnabled) {
            R.drawable.ic_toggle_bg_disabled
        } else if (isOn) {
            // The on state changes the text colours; the off and disabled states keep the
            // secondary and on-primary colours set above.
            offTextColor =
                MaterialColors.getColor(requireContext(), R.attr.colorOnSuccess, 0)
            onTextColor =
                MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, 0)
            R.drawable.ic_toggle_bg_green
        } else {
            R.drawable.ic_toggle_bg_grey
        }

        // Made visible on every call, which reverses the INVISIBLE that the connecting branch and
        // showConnectingAnimation set.
        requireView().findViewById<ViewGroup>(R.id.manual_mode_toggle).visibility = View.VISIBLE

        // Update state of the graphics
        requireView().findViewById<ImageView>(R.id.manual_mode_bg_image)
            .setImageDrawable(VectorDrawableCompat.create(resources, bgImgResId, null))
        requireView().findViewById<ImageView>(R.id.manual_mode_white_bg_image_off).visibility =
            offWhiteVisibility
        requireView().findViewById<Button>(R.id.manual_mode_off_button)
            .setTextColor(offTextColor)
        requireView().findViewById<Button>(R.id.manual_mode_off_button).isEnabled = offEnabled
        requireView().findViewById<ImageView>(R.id.manual_mode_white_bg_image_on).visibility =
            onWhiteVisibility
        requireView().findViewById<Button>(R.id.manual_mode_on_button).setTextColor(onTextColor)
        requireView().findViewById<Button>(R.id.manual_mode_on_button).isEnabled = onEnabled

    }

    /**
     * Sends one analytics event. Example hashtags: "#VPN #ManualMode <region tag> <protection
     * status> #ToggleOff", sent with the given action string.
     */
    fun logVpnEvent(hashTags: String, action: String) {
        val vpnStatus = VpnUtils().getProtectionStatus()
        val serverName = VpnUtils().getRegionHashTag()
        val mode = if (VpnUtils().isAutoModeOn(requireContext())) "AutoMode" else "ManualMode"

        val event = AppServices.analytics()
        event.setHashtags("#VPN #$mode $serverName $vpnStatus $hashTags")
        event.send(action)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            R.layout.fragment_vpn_state,
            container,
            false
        )

    /**
     * Listeners and the observer are attached before super.onStart and detached in onStop, so no
     * animation or VPN state callback touches the view while the fragment is stopped. Pairing them
     * this way keeps restarts from adding duplicates.
     */
    override fun onStart() {
        requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).addAnimatorListener(connectingAnimationListener)
        requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).addAnimatorUpdateListener(animationUpdateListener)
        vpnController.addStateObserver(vpnStateObserver)
        super.onStart()
    }

    override fun onStop() {
        requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).removeAnimatorListener(connectingAnimationListener)
        requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).removeUpdateListener(animationUpdateListener)
        vpnController.removeStateObserver(vpnStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Any RESULT_OK sets the stored permission flag, whatever the request code; only
     * VPN_PERMISSION_REQUEST_CODE then starts the VPN. A cancelled or denied request leaves the
     * flag as the click handler set it (false).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // if result is from Vpn permission dialog and is OK
        if (resultCode == Activity.RESULT_OK) {
            NetworkTrustStore().setVpnPermissionGranted(requireContext(), true)
            when (requestCode) {
                VPN_PERMISSION_REQUEST_CODE -> {
                    Logger.debug(TAG, "VPN Permission granted, starting VPN in ManualMode")
                    vpnController.startVpn()
                    val permission = VpnUtils().getPermissionHashTag()
                    logVpnEvent("$permission #ToggleOn #VPNPermissionGranted", "privacy:start vpn")
                }
            }
        }
    }

    /**
     * Loads the animation and its default range before any state is drawn, so
     * setAnimationFrameRange and playAnimation later act on the subclass's animation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup the VPN State Fragment
        view.findViewById<LottieAnimationView>(R.id.connecting_animation).setAnimation(animationResId)
        setAnimationFrameRange()
        // Get the Wi-Fi broadcast receiver from the feature, and attach a scan observer to it
        VpnUtils.getVpnFeature(requireContext())?.wifiBroadcastReceiver?.apply {
            lastScanResult.observe(viewLifecycleOwner, wifiScanObserver)
        }
        // Attach click listeners
        view.findViewById<Button>(R.id.action_button).setOnClickListener(this)
        // These three views use this fragment as their click listener; the abstract class leaves
        // onClick to the subclass.
        view.findViewById<Button>(R.id.leave_network_button).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.info_icon).setOnClickListener(this)
        view.findViewById<Button>(R.id.manual_mode_on_button).setOnClickListener(buttonClickListener)
        view.findViewById<Button>(R.id.manual_mode_off_button).setOnClickListener(buttonClickListener)
    }

    /**
     * Fades in/out all the views returned by [fadeViews]
     *
     * @param fadeIn `true` for fading in, `false` for fading out
     */
    fun fadeViews(fadeIn: Boolean) {
        // One AlphaAnimation instance is shared by all views, so they fade in step over
        // viewAnimationTimeMillis.
        val alpha = AlphaAnimation(
            if (fadeIn) 0f else 1f,
            if (fadeIn) 1f else 0f
        ).apply {
            duration = viewAnimationTimeMillis
        }
        fadeViews.forEach { it.startAnimation(alpha) }
    }

    /**
     * Defines the min and max frames that [com.airbnb.lottie.LottieAnimationView] will play between & how often
     * to repeat that interval.
     * @param minFrame frame to start the animation on
     * @param maxFrame frame to end the animation on
     * @param repeatCount: 0 = play once, -1 (or any -ve number) = loop forever, otherwise = # of times to repeat.
     */
    fun setAnimationFrameRange(
        minFrame: Int = animationTransitionInStart,
        maxFrame: Int = animationTransitionOutEnd,
        repeatCount: Int = 0
    ) {
        // With no arguments, the whole animation plays once from transitionInStart to
        // transitionOutEnd. The update listener narrows this range to the scan loop or to
        // transition-out as frames are reached.
        requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).setMinAndMaxFrame(minFrame, maxFrame)
        requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).setRepeatCount(repeatCount)
    }

    /**
     * If the system animator duration scale is 0, it returns before showing the animation or
     * hiding any views; the VPN_CONNECTING branch still hides the toggle and Wi-Fi row itself. If
     * there is no context, the check is skipped.
     */
    fun showConnectingAnimation() {
        // Ignore the animation if animation is disabled by developer setting
        val contentResolver: ContentResolver? = context?.contentResolver
        contentResolver?.let {
            if (Settings.Global.getFloat(it, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f) {
                return
            }
        }

        // Only display the animation and set views up for the animation playback if nothing is playing now.
        requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).visibility = View.VISIBLE
        // Repeated VPN_CONNECTING updates therefore do not reset playback that is already under
        // way.
        if (!requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).isAnimating) {
            setAnimationFrameRange()
            requireView().findViewById<LottieAnimationView>(R.id.connecting_animation).playAnimation()
        }

        // No visibility change while connecting animation is involved
        requireView().findViewById<ViewGroup>(R.id.manual_mode_toggle).visibility = View.INVISIBLE
        setWifiStateVisibility(View.INVISIBLE)
        // hide the title at this point
        requireView().findViewById<TextView>(R.id.vpn_error_title).visibility = View.GONE
        // Ensure the action button is hidden
        requireView().findViewById<Button>(R.id.action_button).visibility = View.GONE
    }

    /**
     * Starts the VPN if the current state is neither [DrariRoState.State.VPN_CONNECTING] nor
     * [DrariRoState.State.VPN_CONNECTED].
     *
     * @return `true` if the VPN is being started.
     */
    fun tryStopVpn(): Boolean =
        if (VpnControllerImpl().getState().state != DrariRoState.State.VPN_CONNECTING &&
            VpnControllerImpl().getState().state != DrariRoState.State.VPN_CONNECTED
        ) {
            vpnController.startVpn()
            fadeViews(false)
            // Views fade out and the connecting animation starts right away instead of waiting for
            // the controller's state callback.
            showConnectingAnimation()
            true
        } else {
            false
        }

    companion object {
        private const val TAG = "VpnStateFragment"

        /**
         * Must match the request code checked in onActivityResult.
         */
        private const val VPN_PERMISSION_REQUEST_CODE = 1112

        /**
         * The tags are passed to both findFragmentByTag and show on childFragmentManager, so a
         * dialog that is already showing is found and not added a second time.
         */
        private const val ERROR_INFO_FRAGMENT_DIALOG_TAG = "ErrorInfoFragmentDialog"
        private const val HOSTILE_ERROR_INFO_FRAGMENT_DIALOG_TAG =
            "HostileErrorInfoFragmentDialog"
    }
}
