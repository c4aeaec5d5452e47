/*
 * Hosts the main VPN screen. It decides on each resume whether to run a one-time service refresh,
 * show an info dialog, or fill four child card containers with mode, auto-VPN, region and
 * ad-tracking fragments. Results come back through onActivityResult: request 1112 ends the refresh
 * and shows or hides the dashboard, and request 1111 records the VPN permission outcome. A
 * LiveData flag for SDK readiness controls when the SDK state observer is added, and the observer
 * is removed in onDestroyView only while that flag is true. Views are looked up through a lazy
 * id-to-view cache, which is cleared when the view is destroyed.
 */
package com.pritario.feature.vpn

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.common.ktx.util.requestServiceRefresh
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState
import com.lanretro.nlt.CCActionParams
import com.lanretro.symlog.Logger
import app.core.features.vpn.HostDialog
import platform.sdk.security.wifi.AppServices
import app.core.features.vpn.VpnManager
import app.tunnel.client.VpnSdkObserver
import com.appcore.wifi.network.NetworkTrustStore

/**
 * Implements HostDialog so that child dialogs can close the whole VPN screen through dismiss.
 */
class VpnMainFragment : Fragment(), HostDialog {
    /**
     * The blocking progress dialog that is shown while a service refresh is pending. It is
     * dismissed and cleared when the 1112 result arrives or before a new one is shown.
     */
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Makes the refresh flow run at most once per fragment instance. A later resume while the VPN
     * is still not ready shows the info dialog instead.
     */
    private var onboardingShown: Boolean = false
    /**
     * Created on first use by getCachedView and cleared in onDestroyView, so that views from a
     * destroyed hierarchy are not returned for the next view.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Observes state changes from the Vpn SDK and sets the VpnMainFragment background:
     * red while the SDK reports an error, blue otherwise.
     *
     * It is registered only once the vpn sdk is initialized.
     */
    private val vpnStateObserver: VpnSdkObserver<DrariRoState> = object : VpnSdkObserver<DrariRoState> {
        override fun onChanged(t: DrariRoState) {
            if (t.state === DrariRoState.State.VPN_ERROR) {
                //change background to red
                applyGradientBackground(this@VpnMainFragment, R.drawable.naw_red_gradient)

            } else {
                //change background to blue
                applyGradientBackground(this@VpnMainFragment, R.drawable.naw_blue_gradient)
            }
        }
    }

    companion object {

        /**
         * Both casts throw if the view is gone or is not a FrameLayout, so this must only be
         * called while the fragment has a view and a context.
         */
        @JvmStatic
        fun applyGradientBackground(fragment: VpnMainFragment, gradientDrawableId: Int) {
            //top section background set
            val topSectionView = fragment.getCachedView(R.id.vpn_security_top_section) as FrameLayout
            topSectionView.background = ContextCompat.getDrawable(fragment.requireContext(), gradientDrawableId)
        }
    }

    /**
     * Pops the back stack up to and including the VPN navigation graph, which leaves the feature
     * entirely rather than just this screen.
     */
    override fun dismiss() {
        NavHostFragment.findNavController(this).popBackStack(R.id.vpnsecurity_nav_graph, true)
    }

    /**
     * to handle logging of notification types and tap events
     * @param hashTags contains string specific to notification case
     * @param notificationType Notification Type
     */
    fun sendNotificationAnalytics(hashTags: String, notificationType: String) {
        // The mode tag is taken from the stored auto-mode setting. For example, with auto mode on
        // and hashTags "#UnsecuredNetwork", the hashtags become "#VPN #AutoMode
        // #UnsecuredNetwork".
        var mode =
            if (VpnUtils().isAutoModeOn(requireContext())) "AutoMode" else "ManualMode"
        // Notification types other than the three listed send nothing.
        when (notificationType) {
            "vpn_started_notify", "vpn_home_page_caller_hostile_con_err_notify" -> {
                val analytics = AppServices.analytics()
                analytics.setHashtags("#VPN #$mode $hashTags")
                analytics.send("privacy:auto vpn started notification:tap")
            }
            "vpn_connection_error" -> {
                val analytics = AppServices.analytics()
                analytics.setHashtags("#VPN #$mode $hashTags")
                analytics.send("privacy:vpn connection error notification:tap")
            }
        }
    }


    /**
     * Handles the result of the Vpn permission request (1111) and of the vpn service refresh (1112).
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        // Request codes other than 1111 and 1112 are ignored after the superclass call.
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            1111 -> {
                if (resultCode == Activity.RESULT_OK) {
                    NetworkTrustStore()
                        .setVpnPermissionGranted(requireContext(), true)
                    val analytics = AppServices.analytics()
                    analytics.attributes.put("hashtags", "#VPN #VPNPermissionGranted #SetupFromMainFragment #Notification")
                    analytics.send("privacy:vpn permission granted")


                } else {
                    // On denial, auto mode is switched off, a switch-to-manual event is sent, and
                    // the permission is stored as not granted.
                    VpnUtils()
                        .setAutoModeOn(requireContext(), false)

                    // vpn mode switch
                    val analytics = AppServices.analytics()
                    analytics.attributes.put("hashtags", "#VPN #AutoMode #PermissionRevokedNotification #VPNPermissionDenied")
                    analytics.send("privacy:switch to manual mode")
                    NetworkTrustStore()
                        .setVpnPermissionGranted(requireContext(), false)
                }
            }
            1112 -> {
                // The progress dialog is closed whatever the result. The dashboard becomes visible
                // only if the refresh returned RESULT_OK and the VPN now reports ready; otherwise
                // it stays hidden.
                progressDialog?.dismiss()
                progressDialog = null
                if (resultCode == Activity.RESULT_OK && VpnUtils().isVpnReady(requireContext())) {
                    val dashboardLayout = getCachedView(R.id.dashboard_layout) as ConstraintLayout
                    dashboardLayout.visibility = View.VISIBLE
                } else {
                    val dashboardLayout = getCachedView(R.id.dashboard_layout) as ConstraintLayout
                    dashboardLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Supplies the menu whose gear item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.vpn_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
        // Sent on every view creation, including recreation after navigating back.
        AppServices.analytics().send("vpn main fragment")
        return inflater.inflate(R.layout.fragment_vpn_main, container, false)
    }

    override fun onDestroyView() {
        // The force-unwrap throws if the LiveData has no value yet. Removal is limited to the
        // ready case to mirror the registration in onViewCreated, which happens only when the flag
        // is true.
        if (VpnUtils.isSDKReady.value!!) {
            VpnManager().removeStateObserver(vpnStateObserver)
        }
        super.onDestroyView()

        //clear the dynamic view cache we created for this fragment
        viewCache?.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the global settings destination with featureId "vpn" and returns true to
            // consume the tap.
            R.id.vpn_gear_icon -> {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_global_settings, bundleOf("featureId" to "vpn"), null)
                true
            }
            else -> super.onOptionsItemSelected(item)

        }
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("VpnMainFragment", "onResume called")

        // First resume with the VPN not ready: the dashboard is hidden, a non-cancelable progress
        // dialog is shown, and a service refresh is requested under code 1112, whose result is
        // handled in onActivityResult.
        if (!VpnUtils().isVpnReady(requireContext()) && !onboardingShown) {
            onboardingShown = true
            // Vpn is not ready yet for connecting the service , lets prepare its initialization  before moving to the flow
            // hide the whole view
            val dashboardLayout = getCachedView(R.id.dashboard_layout) as ConstraintLayout
            dashboardLayout.visibility = View.GONE
            // Any earlier dialog is closed first so that only one progress dialog is ever tracked.
            progressDialog?.dismiss()
            progressDialog = null

            val dialog = ProgressDialogFragment()
            val bundle = Bundle()
            // The message resource is passed to the dialog under the key "stringResId".
            bundle.putInt(
                "stringResId",
                R.string.vpn_main_fragment_onboard_try_msg
            )
            dialog.arguments = bundle
            progressDialog = dialog
            // Non-cancelable, so the user cannot close it before the refresh result arrives.
            dialog.isCancelable = false
            dialog.show(
                parentFragmentManager,
                ProgressDialogFragment::class.java.simpleName
            )
            // vpn is yet to be refreshed, once refreshed we can proceed
            requestServiceRefresh(
                this,
                CCActionParams.RefreshServiceResponse(),
                1112
            )
        } else if (!VpnUtils().isVpnReady(requireContext()) && onboardingShown) {
            // Still not ready after the refresh attempt: an info dialog is shown as a child
            // fragment.
            val bundle = Bundle()
            bundle.putInt(
                "info_dialog_msg",
                R.string.vpn_main_fragment_info_text
            )

            val dialogFragment = InfoFragmentDialog()
            // Gives the dialog this fragment as its HostDialog, whose dismiss pops the VPN graph.
            dialogFragment.parentDialog = this
            dialogFragment.arguments = bundle
            dialogFragment.show(
                childFragmentManager.beginTransaction(), "InfoFragmentDialog"
            )
        } else {
            // Ready: the mode card shows the auto or manual state fragment according to the stored
            // auto-mode setting.
            val fragment: VpnStateFragment
            val tag: String
            if (VpnUtils().isAutoModeOn(requireContext())) {
                fragment = VpnAutoStateFragment()
                tag = "FRAGMENT_AUTO_MODE"
            } else {
                fragment = VpnManualStateFragment()
                tag = "FRAGMENT_MANUAL_MODE"
            }
            // dynamic fragment addition section
            val transaction = childFragmentManager.beginTransaction()
            // replace is used rather than add, so repeated resumes swap the fragment in each
            // container instead of stacking copies.
            transaction.replace(
                R.id.vpn_mode_cardview,
                fragment,
                tag
            )

            // adding the auto mode toggle fragment
            transaction.replace(
                R.id.auto_vpn_cardview,
                VpnAutoModeFragment(),
                "FRAGMENT_AUTO_VPN"
            )

            transaction.replace(
                R.id.vpn_region_cardview,
                VpnRegionFragment(),
                "FRAGMENT_VPN_REGION"
            )

            //adding the ad tracking fragment
            transaction.replace(
                R.id.vpn_adtracking_cardview,
                AdTrackingFragment(),
                "FRAGMENT_AD_TRACKING"
            )

            // All four replacements are committed together in one asynchronous transaction.
            transaction.commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*
        The vpn sdk state observer is registered once the vpn sdk is initialized
         */
        VpnUtils.isSDKReady.observe(viewLifecycleOwner, Observer<Boolean> {
            // Bound to viewLifecycleOwner, so nothing is delivered once the view is destroyed. A
            // false value adds nothing.
            if (it) {
                VpnManager().addStateObserver(vpnStateObserver)
            }
            // while the sdk is not initialized, no state changes are observed
        })



        // The caller reason is read from the host activity's intent. If it is missing or empty,
        // the method returns early and the extra is left in place.
        val extras: Bundle? = activity?.intent?.extras
        val callerReason: String? = extras?.getString("KEY_vpn_main_page_caller")
        if (callerReason.isNullOrEmpty()) return

        // Maps the caller reason to a hashtag and notification type. For example,
        // "vpn_home_page_caller_unsecured_con_err_notify" leads to "#UnsecuredNetwork" and
        // "vpn_connection_error", which sends "privacy:vpn connection error notification:tap". An
        // unknown reason sends nothing, but the extra is still removed.
        when (callerReason) {
            "vpn_home_page_caller_compromise_notify" -> {
                sendNotificationAnalytics(
                    "#CompromisedNetwork",
                    "vpn_started_notify"
                )
            }
            "vpn_home_page_caller_unsecured_notify" -> {
                sendNotificationAnalytics(
                    "#UnsecuredNetwork",
                    "vpn_started_notify"
                )
            }
            "vpn_home_page_caller_unsecured_con_err_notify" -> {
                sendNotificationAnalytics(
                    "#UnsecuredNetwork",
                    "vpn_connection_error"
                )
            }
            "vpn_home_page_caller_compromise_con_err_notify" -> {
                sendNotificationAnalytics(
                    "#CompromisedNetwork",
                    "vpn_connection_error"
                )
            }
            "vpn_home_page_caller_permission_revoke_notify" -> {
                // A non-null intent is launched with request code 1111, and its result is handled
                // in onActivityResult. A null intent launches nothing.
                val intent2 = VpnManager().prepare(requireContext())

                // vpn permission is absent
                intent2?.let {
                    try {
                        startActivityForResult(it, 1111)
                    } catch (ex: ActivityNotFoundException) {
                        // If no activity can handle the intent, the error is only logged, and no
                        // 1111 result will arrive.
                        Logger.error("VpnMainFragment", ex.message)
                    }
                }
            }
            "vpn_home_page_caller_hostile_con_err_notify" ->{
                sendNotificationAnalytics(
                    "#HostileNetwork",
                    "vpn_connection_error"
                )
            }
        }

        // Removing the extra stops the same notification tap from being handled again when the
        // view is recreated on the same activity intent.
        activity?.intent?.removeExtra("KEY_vpn_main_page_caller")
    }

    /**
     * Returns null when the fragment has no view. Otherwise it returns the cached view, or looks
     * it up in the current root and caches it.
     */
    fun getCachedView(resourceId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache!![resourceId]
        // An id that findViewById did not find is stored as null, so it is looked up again on the
        // next call.
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(resourceId)
            viewCache!!.put(resourceId, view)
        }
        return view
    }
}
