/*
 * Runs the main dashboard screen. On first view it either sends an upgraded install to the welcome
 * screen and stops, or marks the welcome as already shown. It then watches the app's features for
 * "security" and, on the first emission, binds the activity-scoped SecurityDashboardViewModel,
 * attaches its scan observers and may start a scan asked for by the launch intent. When the main
 * view model reports the animation as FINISHED and scanStatus is SCAN_FINISHED, it swaps in the
 * dashboard child fragment, shows the app bar and fades in the pull-to-scan overlay. Pulling or
 * tapping the overlay starts a scan, and updatePullLayoutEnabled decides whether pulling is
 * allowed.
 */
package com.pritario.n360.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController
import com.pritario.analytics.Analytics
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.feature.security.ScanAnimationStatus
import com.pritario.feature.security.ScanStatus
import com.pritario.feature.security.SecurityDashboardViewModel
import com.pritario.n360.MainActivity
import com.pritario.widgets.PullActionLayout
import com.reliancejio.mobilesecurity.R
import common.app.main.home.FeatureSourceObserver
import common.app.main.home.FeatureSwitchMapper
import common.app.main.home.FirstFeatureMapper
import common.app.main.home.OverlayAnimatorListener
import common.app.main.home.ScanFlagObserver
import common.app.main.home.ScanResultObserver
import common.app.main.home.ScanStatusObserver
import common.app.main.home.ScrollChangeListener
import common.app.main.home.StatusSourceObserver
import com.pritario.feedback.ProtectionReporter
import common.app.ui.ScanModeHost
import com.pritario.appsdk.AppBarController
import com.lanretro.symlog.Logger
import com.pritario.n360.instantiateFragment

/**
 * Fragment hosting the main dashboard
 */
class HomeFragment : Fragment(), LifecycleObserver{

    private val mainViewModel: MainDashboardViewModel by activityViewModels()

    /**
     * True when the package was updated after it was first installed, because then the two
     * timestamps differ. It is lazy and needs a context, so it can only be read once the fragment
     * is attached. If the package lookup fails, the error is logged and the install is treated as
     * fresh.
     */
    private val isUpgradeUser: Boolean by lazy {
        try {
            val pInfo =
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            pInfo.firstInstallTime != pInfo.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error("HomeFragment", e.message)
            false
        }
    }

    /**
     * Stays null until the first feature emission binds it. Being null is also the one-time guard
     * for attaching the scan observers. It is reset when the view is destroyed, so a new view
     * attaches them again.
     */
    private var securityViewModel: SecurityDashboardViewModel? = null

    /**
     * Tracks whether the latest feature emission held a feature; it is the first condition that
     * enables pulling.
     */
    private var hasFeature: Boolean = false

    /**
     * Starts as SCAN_FINISHED, so until it changes only the animation status decides when the main
     * page is shown.
     */
    internal var scanStatus: ScanStatus = ScanStatus.SCAN_FINISHED

    private var animationStatus: ScanAnimationStatus = ScanAnimationStatus.FINISHED

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_dashboard, container, false)
    }

    /**
     * The view is still attached at this point, so requireView returns the layout and the
     * overlay's view animation can be cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val pullToScanButton =
                requireView().findViewById<TextView>(R.id.pull_to_scan_overlay)
        pullToScanButton.clearAnimation()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        val fragmentCreateData = "Activity: ${requireActivity()}, HomeFragment: $this"

        // The welcome flag lives in the private "pref.APP_GENERAL" file, and a missing key reads
        // as false.
        requireContext().getSharedPreferences("pref.APP_GENERAL", Context.MODE_PRIVATE).apply {
            if (!getBoolean("key.WELCOME_SCREEN_DISPLAYED", false)) {
                // An upgraded install that has not seen the welcome is sent there, and the early
                // return skips all of the setup below. This branch does not write the flag.
                if (isUpgradeUser) {
                    // Show upgrade users the welcome screen
                    findNavController().navigate(Uri.parse("scheme://welcome"))
                    return
                }
                else {
                    // A fresh install skips the welcome, so both keys are marked true and neither
                    // the screen nor its notification comes up later.
                    edit()
                        .putBoolean("key.WELCOME_SCREEN_DISPLAYED", true)
                        .putBoolean("key.WELCOME_NOTIFICATION_SENT", true)
                        .apply()
                }
            }
        }

        // Add LifecycleObserver for on destroy
        viewLifecycleOwner.lifecycle.addObserver(this)

        // Observe the first available "security" feature and set up the security view model once
        mainViewModel.getApplication<App>()
                .run {
                    val featureValues = setOf("security")
                    // Merges the feature list and the feature statuses into one source, so a
                    // change to either one reruns the switchMap below.
                    val featureSources = MediatorLiveData<Any?>()
                    featureSources.addSource(featuresLiveData, FeatureSourceObserver(featureSources))
                    featureSources.addSource(featureStatusesLiveData, StatusSourceObserver(featureSources))
                    val features = Transformations.switchMap(
                        featureSources,
                        FeatureSwitchMapper(this, featureValues)
                    )
                    val firstFeature = Transformations.map(features, FirstFeatureMapper)
                    firstFeature.observe(viewLifecycleOwner, object : Observer<Feature?> {
                        override fun onChanged(firstFeature: Feature?) {
                            // Updated on every emission, while the view model binding below
                            // happens only once per view.
                            hasFeature = (firstFeature != null)
                            if (securityViewModel == null) {
                                // The activityViewModels delegate returns the instance owned by
                                // the activity, so this fragment shares that state with others in
                                // the same activity.
                                val viewModel: SecurityDashboardViewModel by activityViewModels()
                                securityViewModel = viewModel

                                viewModel.getScanStatus().observe(
                                        viewLifecycleOwner,
                                        ScanStatusObserver(this@HomeFragment)
                                )

                                viewModel.scanProgress.observe(
                                        viewLifecycleOwner,
                                        ScanFlagObserver(this@HomeFragment)
                                )

                                viewModel.lastScanTime.observe(
                                        viewLifecycleOwner,
                                        ScanResultObserver(this@HomeFragment)
                                )

                                // Launch a threat scan requested by the launch intent unless
                                // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is set
                                requireActivity().intent.apply {
                                    // A scan starts only if the activity was not reopened from
                                    // recents, the "start_action" extra equals "threat_scan", and
                                    // no scan was started before. Because mainViewModel is
                                    // activity-scoped, the hasStartedThreatScan flag outlives a
                                    // recreated fragment and stops a second start.
                                    if ((flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0
                                        && getStringExtra("start_action") == "threat_scan"
                                        && !mainViewModel.hasStartedThreatScan
                                    ) {
                                        securityViewModel?.apply {
                                            startScan()
                                        }
                                        mainViewModel.hasStartedThreatScan = true
                                    }
                                }
                            }
                        }
                    })
                }

        // This LiveData carries the animation status, which is not the same as the scanStatus
        // field.
        mainViewModel.scanStatus.observe(viewLifecycleOwner,
            Observer<ScanAnimationStatus> { status ->
                Logger.debug("HomeFragment", "$this animation status: $status, scan status: ${scanStatus}")
                animationStatus = status
                // Both states must be finished. For example, an animation that reports FINISHED
                // while scanStatus is SCANNING leaves the page as it is.
                if (animationStatus == ScanAnimationStatus.FINISHED && scanStatus == ScanStatus.SCAN_FINISHED) {
                    Logger.debug("HomeFragment", "$this show main page")
                    // If a scanning child fragment is present, the fragment swap and the app bar
                    // use the animated path.
                    var scanningFragment: Fragment? = childFragmentManager.findFragmentByTag("ScanningFragment")
                    (requireActivity() as? ScanModeHost)?.setScanMode(false)

                    // Show the app bar, animated when coming from the scanning fragment.
                    if (scanningFragment == null) {
                        Logger.debug("HomeFragment", "$this No scanning fragment. So show app bar")
                        (requireActivity() as? AppBarController)?.showAppBar()
                    } else {
                        Logger.debug("HomeFragment", "\$$this Found scanning fragment. Show app bar with animation")
                        (requireActivity() as? AppBarController)?.showAppBar(150)
                    }

                    var mainDashFragment: Fragment? = null
                    (requireActivity() as? MainActivity)?.let { mainActivity ->
                        val homeStart: String = mainActivity.dashboardFrag
                        // Enter and exit animations are set only when coming from the scanning
                        // fragment; otherwise the replace happens with no animation.
                        val manager = childFragmentManager.beginTransaction()
                        if (scanningFragment != null) {
                            manager.setCustomAnimations(
                                R.anim.enter_from_bottom,
                                R.anim.exit_to_top
                            )
                        }
                        // The commit runs synchronously, so the new fragment's view exists
                        // before the scroll listener below is set.
                        mainDashFragment = childFragmentManager.instantiateFragment(homeStart).apply {
                            manager.replace(R.id.mainContentFragment, this, null)
                            manager.commitNow()
                        }
                        (mainDashFragment?.view as? NestedScrollView)?.setOnScrollChangeListener(
                            ScrollChangeListener(
                                homeFragment = this@HomeFragment,
                                scanningFragment = scanningFragment,
                                mainDashFragment = mainDashFragment
                            )
                        )
                    }
                    // The transition length is twice the resource value. For example, a resource
                    // of 300 passes 600 ms.
                    mainViewModel.setScanTransition(true,
                        requireContext().resources.getInteger(R.integer.main_dash_scan_transition_duration).toLong()*2)

                    // Show "pull to scan" overlay
                    view?.findViewById<TextView>(R.id.pull_to_scan_overlay)?.apply {
                        // The overlay starts fully transparent, then over 1000 ms it fades to
                        // opaque and moves 40 px down.
                        visibility = View.VISIBLE
                        alpha = 0.0f
                        animate()
                            .alpha(1.0f)
                            .translationYBy(40f)
                            .setDuration(1000)
                            .setStartDelay(if (scanningFragment != null) requireContext().resources.getInteger(R.integer.main_dash_scan_transition_duration).toLong()*2 else 0)
                            .setListener(OverlayAnimatorListener(this))
                    }
                    // The animation status has just changed, so the enabled state of the pull
                    // layout is worked out again.
                    updatePullLayoutEnabled()
                    // Send an analytics event during second launch
                    if (requireActivity().intent.getLongExtra(
                            "EXTRA_APP_LAUNCH_COUNT",
                            1
                        ) == 2L
                    ) {
                        // The report is sent only when the launch count extra is exactly 2. A
                        // missing extra reads as 1, so no report is sent.
                        ProtectionReporter(requireContext()).report(hashtags = "#N360 #SecondTime")
                    }
                }
            })

        // Readiness is one of the conditions for pulling, so each change recomputes whether
        // pulling is allowed.
        mainViewModel.isReady.observe(viewLifecycleOwner, Observer { isReady ->
            updatePullLayoutEnabled()
        })

        requireView().findViewById<PullActionLayout>(R.id.pullActionLayout).setCallback(
                object : PullActionLayout.PullCallback {
                    // The overlay is hidden as soon as any pull movement is reported.
                    override fun onPullProgress(sal: PullActionLayout, percent: Float) {
                        val alpha = sal.getHeaderView()?.alpha ?: 0.0f
                        requireView().findViewById<TextView>(R.id.pull_to_scan_overlay).visibility =
                                View.GONE
                    }

                    // Marks the pull action as handled, logs the pull-to-scan event, then starts a
                    // scan. No scan starts if the security view model is not yet bound.
                    override fun onRefresh(sal: PullActionLayout) {
                        requireView().findViewById<PullActionLayout>(R.id.pullActionLayout)
                            .actionTaken()

                        Analytics.instance.trackEvent(
                            "security:on demand scan", mapOf(
                                "hashtags" to "#Security #Dashboard #OnDemand #Scan #Start #FromPullToScan"
                            )
                        )

                        securityViewModel?.apply {
                            startScan()
                        }
                    }
                })
        // This enables pulling only until the first updatePullLayoutEnabled call, which the
        // LiveData observers above trigger once the view lifecycle starts.
        requireView().findViewById<PullActionLayout>(R.id.pullActionLayout).isEnabled = true

        // Each change in the number of active scans recomputes whether pulling is allowed.
        mainViewModel.activeScanCount.observe(viewLifecycleOwner, Observer { scanCount ->
            updatePullLayoutEnabled()
        })

        requireView().findViewById<TextView>(R.id.pull_to_scan_overlay)
                .setOnClickListener(object : View.OnClickListener {
                    // A tap does the same as a pull, but with its own analytics hashtag and
                    // without calling actionTaken.
                    override fun onClick(v: View?) {
                        Analytics.instance.trackEvent(
                                "security:on demand scan", mapOf(
                                "hashtags" to "#Security #Dashboard #OnDemand #Scan #Start #FromPullToScanButton"
                        )
                        )
                        securityViewModel?.apply {
                            startScan()
                        }
                    }
                })
    }

    /**
     * Registered on the view lifecycle, so this runs when the view is destroyed and drops the
     * binding before the next view rebinds it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewLifeCycleDestroyed() {
        securityViewModel = null
    }

    /**
     * All five conditions must hold to enable pulling. A null isReady or activeScanCount disables
     * it, while a null scan status is not SCANNING and so passes. For example, ready true,
     * animation FINISHED and one active scan gives disabled; the same with zero active scans gives
     * enabled.
     */
    internal fun updatePullLayoutEnabled() {
        requireView().findViewById<PullActionLayout>(R.id.pullActionLayout).isEnabled =
            hasFeature &&
                securityViewModel?.getScanStatus()?.value != ScanStatus.SCANNING &&
                mainViewModel.isReady.value == true &&
                mainViewModel.scanStatus.value == ScanAnimationStatus.FINISHED &&
                mainViewModel.activeScanCount.value == 0
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
