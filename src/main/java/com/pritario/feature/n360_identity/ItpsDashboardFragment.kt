/*
 * Runs an identity-protection dashboard screen that decides, from one reading of the feature data,
 * whether to register the user, send them to a web portal, or show the enrolled dashboard. Suspend
 * helpers turn the first value of a LiveData into a coroutine result, so each lifecycle callback
 * reads the data and the license ids in a straight line inside the view's lifecycle scope.
 * onViewCreated starts registration with request code 1110 or opens the portal, and
 * onActivityResult handles how registration ended. openUrl sets browserLaunched before starting
 * the browser, and onResume uses that flag to refresh the section data once on return. onResume
 * then draws the alert state, the member-app card and the website button.
 */
package com.pritario.feature.n360_identity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.color.MaterialColors
import com.pritario.appsdk.App
import com.evtevo.authenticator.account.AccountManager
import com.reliancejio.mobilesecurity.R
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.propertymanager.PropertyManager

import app.common.util.helpers.FragmentStateHelper
import com.lanretro.symlog.Logger
import com.legacy.feature.identity.DwmSectionObserver
import app.shared.identity.data.IdentityPreferences
import com.legacy.feature.identity.InstallLifeLockAppListener
import com.legacy.feature.identity.ItpsInjector
import com.legacy.feature.identity.LaunchLifeLockAppListener
import com.pritario.analytics.Analytics

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class ItpsDashboardFragment: Fragment() {
    /**
     * Filled by the injector in onCreate, so it must not be read earlier; each read calls get()
     * and observes whatever LiveData the provider returns.
     */
    @Inject
    lateinit var itpsFeatureData: Provider<LiveData<ItpsFeature.ItpsData>>

    /**
     * Set by openUrl just before the browser intent starts, then read and cleared in onResume, so
     * the refresh-with-progress step runs once per trip out to the browser.
     */
    var browserLaunched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens here, before onViewCreated launches its coroutine, so itpsFeatureData
        // is ready when that coroutine first reads it.
        ItpsInjector.getInstance(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.main_fragment_dashboard, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceling registration will return us the home page again.
        if (resultCode != Activity.RESULT_OK) {
            // Only request code 1110, the code used when registration starts, sends a cancelled
            // flow home; failed results for any other code are ignored.
            if (requestCode == 1110) {
                findNavController().navigate(R.id.action_global_home, null, null)
            }
            return
        }
        // If registration is complete, fetch the ITPS data and open the portal in the browser.
        if (requestCode == 1110) {
            // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed while
            // it waits for the data to be delivered.
            viewLifecycleOwner.lifecycleScope.launch {
                val itpsData = getItpsFeatureData()
                // itpsEnabled false opens the setup action of the portal with category 382; true
                // opens the enrollidp action with category 381.
                openUrl(this@ItpsDashboardFragment, if (!itpsData.itpsEnabled) {
                    buildDwmPortalUrl("setup")
                } else {
                    buildITPSPortalURL("enrollidp")
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            if (browserLaunched) {
                browserLaunched = false
                // The browser was opened before and we are in the foreground again, show progress here
                val processed = Ref.BooleanRef()
                val progressBar = requireView().findViewById<ContentLoadingProgressBar>(R.id.id_browser_progress)
                progressBar.show()
                val feature = (requireContext().applicationContext as App).let {
                    FragmentStateHelper.getItpsFeature(it)
                }
                // If the feature or its section LiveData is null, nothing is awaited and the
                // progress bar is hidden at once; otherwise the coroutine waits until the
                // continuation is resumed.
                feature?.getDwmSectionData(true)?.let { value ->
                    suspendCoroutine<ItpsFeature.ItpsSectionData?> { cont ->
                        value.observe(viewLifecycleOwner, DwmSectionObserver(cont, this@ItpsDashboardFragment, value, processed))
                    }
                }
                requireView().findViewById<ContentLoadingProgressBar>(R.id.id_browser_progress).hide()
                // Each check reads the feature data afresh, so values changed by the browser
                // session are used; failing either check navigates home.
                if (!getItpsFeatureData().enrolled) {
                    // not enrolled, go back to Home
                    findNavController().navigate(R.id.action_global_home, null, null)
                } else if (!getItpsFeatureData().signedIn) {
                    // not signed in, go back to Home
                    findNavController().navigate(R.id.action_global_home, null, null)
                }
            }
            val itpsData = getItpsFeatureData()
            // The dashboard is drawn only when the user is both signed in and enrolled; in every
            // other case the view is left as it is.
            if (itpsData.signedIn && itpsData.enrolled) {
                // show enrolled UI
                requireActivity()
                        .findViewById<NestedScrollView>(R.id.id_identity_dashboard_fragment)
                        .let { enrolledSplashView ->
                            val dashBoardSwitcher = requireView()
                                    .findViewById<ViewSwitcher>(R.id.id_main_dashboard_switcher)
                            // The enrolled view is looked up in the activity hierarchy, and the
                            // switcher shows whichever of its children that view is.
                            dashBoardSwitcher.displayedChild = dashBoardSwitcher
                                    .indexOfChild(enrolledSplashView)
                        }
                val alertCount = itpsData.alertCount
                // For example, alertCount 3 picks the plural form for 3 and formats the number
                // into it, with the orange gradient and wave; alertCount 0 shows the no-alert text
                // in green.
                if (alertCount > 0) {
                    // orange alert warning
                    val alertStatus = String.format(
                            resources.getQuantityString(R.plurals.identity_alert, alertCount),
                            alertCount)
                    requireView().findViewById<AppCompatTextView>(R.id.id_dashboard_alert_status).text =
                        alertStatus
                    requireView().findViewById<FrameLayout>(R.id.id_dashboard_background_gradient)
                            .background = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.naw_orange_gradient)!!
                    requireView().findViewById<LottieAnimationView>(R.id.id_wave_animation_view)
                            .setAnimation(R.raw.naw_orange_wave_json)
                } else {
                    // green no alert scenario
                    requireView().findViewById<AppCompatTextView>(R.id.id_dashboard_alert_status).text =
                        getString(R.string.identity_alert_status_none)
                    requireView().findViewById<FrameLayout>(R.id.id_dashboard_background_gradient)
                            .background = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.naw_green_gradient)!!
                    requireView().findViewById<LottieAnimationView>(R.id.id_wave_animation_view)
                            .setAnimation(R.raw.naw_green_wave_json)
                }
                // populated values so play animation now
                requireView().findViewById<LottieAnimationView>(R.id.id_wave_animation_view).playAnimation()

                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // which is what turns presence into a boolean; flag 0 asks for no extra package
                // details.
                val lifelockAppPresence = try {
                    @Suppress("DEPRECATION")
                    requireActivity().packageManager.getPackageInfo(
                        "com.lanretro.lifelock.memberapp", 0)
                    true
                } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                    false
                }
                if (lifelockAppPresence) {
                    // Show lifelock app present card
                    requireActivity()
                            .findViewById<ConstraintLayout>(R.id.layout_lifelock_app_present)
                            .let { lifelockPresentCard ->
                                val identityCardFlipper = requireView()
                                        .findViewById<ViewSwitcher>(R.id.identity_card_flipper)
                                identityCardFlipper.displayedChild =
                                        identityCardFlipper.indexOfChild(lifelockPresentCard)
                            }
                    requireView().findViewById<AppCompatImageView>(R.id.id_lifelock_app_launch_action).
                        setOnClickListener(LaunchLifeLockAppListener(this@ItpsDashboardFragment))
                    // The subtitle reuses alertCount: any alert gives attention text in the
                    // warning color, and no alerts give the no-alert text in the secondary text
                    // color.
                    if (alertCount > 0) {
                        requireView().findViewById<TextView>(R.id.id_lifelock_present_sub_title).text =
                            getString(R.string.identity_report_card_attention_required)
                        requireView().findViewById<TextView>(R.id.id_lifelock_present_sub_title)
                                .setTextColor(MaterialColors.getColor(requireContext(),
                                        R.attr.colorWarning,
                                        0))
                    } else {
                        requireView().findViewById<TextView>(R.id.id_lifelock_present_sub_title).text =
                            getString(R.string.identity_no_alert)
                        requireView().findViewById<TextView>(R.id.id_lifelock_present_sub_title)
                                .setTextColor(MaterialColors.getColor(requireContext(),
                                        R.attr.textColorSecondary,
                                        0))
                    }
                } else {
                    // Show lifelock-absent card
                    requireActivity()
                            .findViewById<CardView>(R.id.card_lifelock_app_absent)
                            .let {lifelockAbsentCard ->
                                val identityCardFlipper = requireView()
                                        .findViewById<ViewSwitcher>(R.id.identity_card_flipper)
                                identityCardFlipper.displayedChild =
                                        identityCardFlipper.indexOfChild(lifelockAbsentCard)
                            }
                    // When the member app is absent, the install button gets the listener instead
                    // of the launch action used on the other card.
                    requireView().findViewById<TextView>(R.id.id_install_btn).
                        setOnClickListener(InstallLifeLockAppListener(this@ItpsDashboardFragment))
                    // The strip on the absent card uses the warning color for any alert and the
                    // success color otherwise.
                    if (alertCount > 0) {
                        val attentionColor = MaterialColors.getColor(requireContext(),
                                R.attr.colorWarning, 0)
                        requireView().findViewById<View>(R.id.id_card_lifelock_app_absent_view_id)
                                .setBackgroundColor(attentionColor)
                    } else {
                        val regularColor = MaterialColors.getColor(requireContext(),
                                R.attr.colorSuccess, 0)
                        requireView().findViewById<View>(R.id.id_card_lifelock_app_absent_view_id)
                                .setBackgroundColor(regularColor)
                    }
                }
                // Captured when the listener is set, so a click uses the itpsEnabled value read
                // during this resume.
                val itpsFree = !itpsData.itpsEnabled
                requireView().findViewById<TextView>(R.id.id_prefer_to_use_website_open_btn).setOnClickListener {
                    // Each click starts its own coroutine, because building the URL suspends while
                    // the license ids are fetched.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val url: String
                        if (itpsFree) {
                            url=buildDwmPortalUrl("viewalerts")
                        } else {
                            url=buildITPSPortalURL("viewalerts")
                        }
                        openUrl(this@ItpsDashboardFragment, url)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val itpsData = getItpsFeatureData()

            // The analytics event fires at most once per install: the shared-preference flag is
            // checked first and then set after the event is sent.
            if (itpsData.alertCount > 0) {
                // report opening the dashboard with alerts only once
                val sharedPreferences = IdentityPreferences(requireContext()).context
                        .getSharedPreferences("com.pritario.feature.identity", Context.MODE_PRIVATE)
                if (!sharedPreferences.getBoolean("com.pritario.feature.identity.open_dashboard_with_alert", false)) {
                    Analytics.instance.trackEvent("itps:open dashboard with alert",
                            mapOf("hashtags" to "#identity #dwm #itps"))
                    // apply writes the flag in the background, so the event is recorded as sent
                    // without blocking this coroutine.
                    sharedPreferences.edit()
                            .putBoolean("com.pritario.feature.identity.open_dashboard_with_alert", true).apply()
                }
            }
            // The account is cleared before registration starts; the result comes back to
            // onActivityResult under request code 1110.
            if (!itpsData.signedIn) {
                // launch registration; on success onActivityResult opens the enrollment page.
                AccountManager.clearAccount()
                FragmentStateHelper.startForResult(this@ItpsDashboardFragment,
                        CCActionParams.Register(), 1110)
            } else if (!itpsData.enrolled || itpsData.upgrading) {
                // directly open the portal to allow user to finish enrollment process
                openUrl(this@ItpsDashboardFragment, if (!itpsData.itpsEnabled) {
                    buildDwmPortalUrl("setup")
                } else {
                    buildITPSPortalURL("enrollidp")
                })
            }
        }
    }

    /**
     * Returns "" when the property is missing or empty, and openUrl then logs an error instead of
     * opening anything. The parameters start with "&", so the base must already carry a query
     * string. Values are appended without URL encoding. With base B, action "setup" and ids ("P",
     * ""), the result is B&ssdcat=382&action=setup&plang=sym:EN&partnerid=P.
     */
    suspend fun buildDwmPortalUrl(action: String): String {
        val propertyManager = PropertyManager()
        var url = PropertyManager.getProperty("identity.dwm.url") ?: ""
        if (url.isEmpty()) {
            return url
        }
        url += "&ssdcat=382" +
                "&action=" + action +
                "&plang=sym:EN"
        val (partnerId, puid) = getLicenseIds()
        if (partnerId.isNotEmpty()) {
            url += "&partnerid=$partnerId"
        }
        if (puid.isNotEmpty()) {
            url += "&puid=$puid"
        }
        return url
    }

    /**
     * Uses the same base property and id handling as buildDwmPortalUrl, but with category 381 and
     * no plang parameter; an empty id is left out.
     */
    suspend fun buildITPSPortalURL(action: String): String {
        val propertyManager = PropertyManager()
        var url = PropertyManager.getProperty("identity.dwm.url") ?: ""
        if (url.isEmpty()) {
            return url
        }
        url += "&ssdcat=381" +
                "&action=" + action
        val (partnerId, puid) = getLicenseIds()
        if (partnerId.isNotEmpty()) {
            url += "&partnerid=$partnerId"
        }
        if (puid.isNotEmpty()) {
            url += "&puid=$puid"
        }
        return url
    }

    /**
     * Suspends until FeatureObserver gets its first value. LiveData delivers only while the owner
     * is at least started, so a call from onViewCreated waits for the view to start.
     * viewLifecycleOwner must exist when this is called.
     */
    suspend fun getItpsFeatureData() = suspendCoroutine<ItpsFeature.ItpsData> { cont ->
        itpsFeatureData.get().let { value ->
            value?.observe(viewLifecycleOwner, FeatureObserver(value, cont))
        }
    }

    /**
     * A new licensing object is created on each call, and the first license value is turned into a
     * pair, with "" standing in for any null part.
     */
    suspend fun getLicenseIds() = suspendCoroutine<Pair<String, String>> { cont ->
        val nortonLicensing: NortonLicensing = NortonLicensing(requireContext())
        nortonLicensing.getLicenseLiveData().let { value ->
            value.observe(viewLifecycleOwner, LicenseObserver(value, cont))
        }
    }

    companion object {
        /**
         * An empty URL only logs an error. When no activity can handle the view intent, a warning
         * is logged and the exception does not propagate.
         */
        private fun openUrl(fragment: ItpsDashboardFragment, url: String) {
            if (url.isNotEmpty()) {
                try {
                    fragment.browserLaunched = true
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (exception: ActivityNotFoundException) {
                    Logger.w("ItpsDashboardFragment", "Activity not found for url.")
                }
            } else {
                Logger.e("ItpsDashboardFragment", "identity.dwm.url not set or url is null or empty")
            }
        }
    }

    // Resumes with the first ITPS data value and stops observing.
    class FeatureObserver(private val owner: LiveData<ItpsFeature.ItpsData>?,
                          private val cont: Continuation<ItpsFeature.ItpsData>) : Observer<ItpsFeature.ItpsData> {
        /**
         * The observer removes itself before resuming, so a later emission cannot resume the same
         * continuation a second time, which would throw.
         */
        override fun onChanged(value: ItpsFeature.ItpsData) {
            owner?.removeObserver(this)
            cont.resume(value)
        }
    }

    // Resumes with the partner id and puid of the first license value and stops observing.
    class LicenseObserver(private val owner: LiveData<License?>,
                          private val cont: Continuation<Pair<String, String>>): Observer<License?> {
        /**
         * The pair holds the vendor id and the vendor region, each "" when the license or vendor
         * is null; getLicenseIds returns it unchanged.
         */
        override fun onChanged(value: License?) {
            owner.removeObserver(this)
            cont.resume(Pair(value?.vendor?.id ?: "", value?.vendor?.region ?: ""))
        }
    }
}
