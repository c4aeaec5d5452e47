/*
 * Runs the app security dashboard screen. On view creation it either starts a first-run permission
 * flow or wires up the real-time protection card, two child card fragments and an optional
 * device-admin snackbar. It also reports setup-completion analytics based on a navigation
 * argument. Each resume rebuilds the dashboard through refreshDashboard, re-subscribes to the
 * threat scanner state and installs a global layout listener that resizes the top section. onPause
 * removes that listener, and permission results that return through onActivityResult refresh the
 * dashboard again.
 */
package com.pritario.feature.appsecurity

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.core.feature.security.AppAdvisorSettingsClickListener
import app.core.feature.security.AppAdvisorSetupClickListener
import app.core.feature.security.AppAdvisorTurnedOffClickListener
import app.core.feature.security.AppCardConstants
import app.core.feature.security.AppListAdapter
import app.feature.security.core.AppProvider
import app.core.security.antimalware.CardTintHelper
import app.core.feature.security.MalwareCountContextObserver
import app.core.feature.security.MalwareCountObserver
import app.core.feature.security.MalwareFoundListObserver
import app.core.feature.security.PermissionSetupHelper
import app.core.feature.security.SnackbarSetupClickListener
import app.core.feature.security.ThreatScannerStateObserver
import app.core.permission.AllFilesAccessChecker as PermissionChecker
import com.pritario.appsdk.TimedActivity
import androidx.lifecycle.MutableLiveData
import app.security.engine.core.MalwareCardItem
import com.pritario.analytics.Analytics
import com.pritario.widgets.CardSpec3
import com.pritario.widgets.CardSpec4
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R
import com.lanretro.ncpv2.R as NcpR

class AppSecurityMainFragment : Fragment() {
    /**
     * Kept so onPause can remove the exact listener instance that onResume added; each onResume
     * replaces it with a new one.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var listAdapter: AppListAdapter? = null
    /**
     * Created only in the onViewCreated coroutine; dismissed by refreshDashboard once device admin
     * is enabled, and by onDestroyView.
     */
    private var snackbar: Snackbar? = null
    /**
     * These getters look the view up on every access through requireView, so they throw if read
     * before onCreateView returns or after the view is destroyed.
     */
    private val dashboard_layout: View get() = requireView().findViewById(R.id.dashboard_layout)
    private val app_security_setup_required_card: CardSpec3 get() = requireView().findViewById(R.id.app_security_setup_required_card)
    private val app_security_main_subtitle: TextView get() = requireView().findViewById(R.id.app_security_main_subtitle)
    private val app_security_malware_container_card: View get() = requireView().findViewById(R.id.app_security_malware_container_card)
    private val app_security_top_section: CardSpec4 get() = requireView().findViewById(R.id.app_security_top_section)

    /**
     * Rebuilds four dashboard areas in order: the found-malware list, the Google Play advisor
     * card, the real-time scan card with its subtitle, and the malware counts. Called from
     * onResume and onActivityResult.
     */
    internal fun refreshDashboard() {
        // The snackbar offers device-admin setup, so it is dismissed once that setup is detected;
        // context is passed even when null.
        if (AppProvider.get().isDeviceAdminEnabled(context)) snackbar?.dismiss()

        // ViewModelProvider(this) and the viewModels() delegate below are both scoped to this
        // fragment, so every model variable in this method refers to the same
        // AppSecurityMainViewModel instance.
        val malwareModel = ViewModelProvider(this).get(AppSecurityMainViewModel::class.java)
        // A new LiveData is made on each refresh and handed to the model to fill; the fragment
        // itself is the lifecycle owner of the observer.
        val malwareFoundList = MutableLiveData<List<MalwareCardItem>>()
        malwareModel.getMalwareFoundList(requireContext(), malwareFoundList)
        malwareFoundList.observe(this, MalwareFoundListObserver(this, malwareModel))

        val advisorModel = ViewModelProvider(this).get(AppSecurityMainViewModel::class.java)
        // Unlike the getters above, this card lookup tolerates a missing view: every call below
        // becomes a no-op, but the status is still read.
        val view = view
        val materialCardView =
            if (view != null) view.findViewById<MaterialCardView>(R.id.appadvisor_for_gp_card_view) else null
        val gpSetupTile =
            if (materialCardView != null) materialCardView.findViewById<TileSpec1>(R.id.appadvisor_for_gp_setup_card) else null
        // Exactly one branch runs per status; for example TURNED_OFF shows the card with the off
        // icon, a settings action button and no whole-card click.
        when (advisorModel.getAppAdvisorStatus()) {
            AppSecurityMainViewModel.AppAdvisorGPStatus.SETUP_REQUIRED -> {
                materialCardView?.setVisibility(View.VISIBLE)
                gpSetupTile?.setSubtitle(R.string.appsecurity_main_dashboard_gp_setup_required)
                gpSetupTile?.setSubtitleColor(R.attr.textLinkColorDark)
                gpSetupTile?.setIcon(R.drawable.ic_feature_appadvisor_off)
                gpSetupTile?.setActionIcon(null)
                // Only in SETUP_REQUIRED is the whole card clickable; the other visible states
                // clear the card click and use the tile's action button instead.
                materialCardView?.setOnClickListener(AppAdvisorSetupClickListener(this))
            }

            AppSecurityMainViewModel.AppAdvisorGPStatus.SETUP_DONE -> {
                materialCardView?.setVisibility(View.VISIBLE)
                gpSetupTile?.setSubtitle(R.string.appsecurity_main_dashboard_gp_setup_done)
                gpSetupTile?.setSubtitleColor(R.attr.textColorSecondary)
                gpSetupTile?.setIcon(R.drawable.ic_feature_appadvisor_green)
                gpSetupTile?.setActionIcon(R.drawable.ic_li_settings)
                gpSetupTile?.setActionButtonClickListener(AppAdvisorSettingsClickListener(this))
                materialCardView?.setOnClickListener(null)
            }

            AppSecurityMainViewModel.AppAdvisorGPStatus.TURNED_OFF -> {
                materialCardView?.setVisibility(View.VISIBLE)
                gpSetupTile?.setSubtitle(R.string.appsecurity_main_dashboard_gp_turned_off)
                gpSetupTile?.setSubtitleColor(R.attr.textColorSecondary)
                gpSetupTile?.setIcon(R.drawable.ic_feature_appadvisor_off)
                gpSetupTile?.setActionIcon(R.drawable.ic_li_settings)
                gpSetupTile?.setActionButtonClickListener(AppAdvisorTurnedOffClickListener(this))
                materialCardView?.setOnClickListener(null)
            }

            AppSecurityMainViewModel.AppAdvisorGPStatus.NOT_AVAILABLE -> {
                // Only visibility changes here, so the tile keeps whatever subtitle, icon and
                // listeners an earlier refresh gave it.
                materialCardView?.setVisibility(View.GONE)
            }

        }

        // These branches use the requireView-based getters, so this part throws if
        // refreshDashboard runs without a view.
        val realTimeScanModel: AppSecurityMainViewModel by viewModels()
        when (realTimeScanModel.getRealTimeScanStatus()) {
            AppSecurityMainViewModel.RealTimeScanSetupStatus.SETUP_REQUIRED -> {
                // This visibility is what the global layout listener in onResume reads to decide
                // whether to add the setup card's height.
                app_security_setup_required_card.setVisibility(View.VISIBLE)
                app_security_main_subtitle.setText(getString(R.string.appsecurity_main_dashboard_subtitle_real_time_not_scan_enabled))
            }

            AppSecurityMainViewModel.RealTimeScanSetupStatus.SETUP_DONE -> {
                app_security_setup_required_card.setVisibility(View.GONE)
                app_security_main_subtitle.setText(getString(R.string.appsecurity_main_dashboard_subtitle_real_time_scan_enabled))
            }
        }

        // loadMalwareCount is called twice, and each returned LiveData gets a different observer;
        // a null context skips each step.
        val countModel = ViewModelProvider(this).get(AppSecurityMainViewModel::class.java)
        val context2 = context
        if (context2 != null) countModel.loadMalwareCount(context2)
            .observe(this, MalwareCountObserver(this, countModel))
        val countContextModel = ViewModelProvider(this).get(AppSecurityMainViewModel::class.java)
        val context3 = context
        if (context3 != null) countContextModel.loadMalwareCount(context3)
            .observe(this, MalwareCountContextObserver(context3, this, countContextModel))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 3 only refreshes. Code 5 is the code the setup card's button passes to
        // startPermissionFlow. Any other code only reaches super.
        if (requestCode == 3) {
            this.refreshDashboard()
            return
        }
        if (requestCode == 5) {
            val model: AppSecurityMainViewModel by viewModels()
            // The completion event is sent only if real-time scan is now enabled, but the
            // dashboard is refreshed either way.
            if (model.isRealTimeScanEnabled()) {
                val event = AppProvider.get().analyticsBuilder()
                event.params["hashtags"] =
                    "#AppSecurity #AntiMalware #Setup #Settings #Malware #RealTimeScan #FromAppSecurityHome"
                event.send("anti malware:setup:real time scan:done")
            }
            refreshDashboard()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu would not be called and the search icon would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.app_search_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // All three values are non-empty, so the filter below keeps every entry and all three are
        // sent with each screen_view.
        val screenParams = mapOf(
            "screen_name" to "app security",
            "screen_class" to "AppSecurityMainFragment",
            "hashtags" to "#AppSecurity",
        ) + emptyMap<String, String>()
        // Only non-empty values are reported
        val nonEmptyParams = screenParams.filterValues { it.isNotEmpty() }
        // Sent each time the view is created, including after the fragment returns from the back
        // stack.
        Analytics.instance.trackEvent("screen_view", nonEmptyParams)
        return inflater.inflate(R.layout.fragment_appsecurity_main, container, false)
    }

    override fun onDestroyView() {
        listAdapter = null
        // Dismissed here so a shown snackbar does not outlive the view it was made on.
        snackbar?.dismiss()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the search icon is handled; any other item falls through to the default handling.
        if (item.itemId == R.id.app_search_icon) {
            val controller = NavHostFragment.findNavController(this)
            controller.navigate(R.id.action_app_security_main_fragment_to_app_search_fragment, null, null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // onResume adds a new listener each time, so removing it here keeps listeners from piling
        // up across resume cycles.
        dashboard_layout.getViewTreeObserver()
            .removeOnGlobalLayoutListener(globalLayoutListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        refreshDashboard()
        val appSecurityFeature: AppSecurityFeature? = AppProvider.get().getAppSecurityFeature(requireContext())
        // Existing observers are removed before adding one, so repeated resumes leave a single
        // ThreatScannerStateObserver on the state.
        appSecurityFeature?.threatScannerState?.removeObservers(this)
        appSecurityFeature?.threatScannerState?.observe(this, ThreatScannerStateObserver(this))
        val viewTreeObserver: ViewTreeObserver = dashboard_layout.getViewTreeObserver()
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout callbacks can arrive after the fragment is detached; the context check
                // guards requireContext and getResources below.
                if (getContext() != null) {
                    // Visibility 0 is View.VISIBLE, so GONE and INVISIBLE both count as hidden.
                    val setupCardVisible = app_security_setup_required_card?.visibility == 0
                    val malwareCardVisible = app_security_malware_container_card?.visibility == 0
                    // Two groups are tested, primary cards alone and secondary plus tertiary
                    // together, so shownGroupCount is 0, 1 or 2.
                    val cardGroups = listOf(
                        AppCardConstants.primaryCards,
                        AppCardConstants.secondaryCards + AppCardConstants.tertiaryCards,
                    )
                    val shownGroupCount = cardGroups.count { CardTintHelper.hasCardsToShow(it, requireContext()) }
                    val hasShownGroups = shownGroupCount > 0
                    // The top section grows with the visible cards below the header
                    var topSectionHeight = getResources().getDimensionPixelSize(R.dimen.top_section_height_default)
                    if (setupCardVisible) {
                        if (malwareCardVisible && hasShownGroups) {
                            topSectionHeight += app_security_setup_required_card.height + app_security_malware_container_card.height
                        } else if (malwareCardVisible || hasShownGroups) {
                            topSectionHeight += app_security_setup_required_card.height
                        }
                    } else if (malwareCardVisible && hasShownGroups) {
                        topSectionHeight += app_security_malware_container_card.height
                    }
                    if (shownGroupCount > 1) {
                        topSectionHeight += getResources().getDimensionPixelSize(R.dimen.appAdvisor_card_height) * (shownGroupCount - 1)
                    }
                    // Height is set only when it differs, so a layout pass that already has the
                    // right height does not trigger another resize.
                    if (app_security_top_section?.height != topSectionHeight) {
                        app_security_top_section?.setHeight(topSectionHeight)
                    }
                }
            }
        }
        // The listener is saved as it is added, so onPause can remove it even before its first
        // layout callback has run.
        globalLayoutListener = listener
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val permissionHelper = PermissionSetupHelper()
        val applicationContext = requireContext().applicationContext
        // The permission screen is shown when the should_show_rationale preference is true (it
        // defaults to true when unset) and the helper's permissions are not all granted.
        val showPermissionScreen =
            applicationContext.applicationContext.getSharedPreferences("app_security_permission_pref", Context.MODE_PRIVATE)
                .getBoolean("should_show_rationale", true) &&
                !PermissionChecker().hasPermissions(applicationContext, permissionHelper.permissions)

        if (showPermissionScreen) {
            // savedInstanceState is null only on first creation, so a recreated fragment does not
            // re-enter the activity's setup or dashboard state.
            if (savedInstanceState == null) {
                (requireActivity() as? TimedActivity)?.enterPermissionSetup()
            }
            val event = AppProvider.get().analyticsBuilder()
            event.params["hashtags"] =
                "#AppSecurity #AntiMalware #Setup #Settings #Malware #RealTimeScan #FromFirstTimeUserExcerperience"
            event.send("anti malware:setup:real time scan")
            // The first-run flow passes true and request value 4; the setup card's button below
            // passes false and 5.
            permissionHelper.startPermissionFlow(this, true, R.id.action_permission_to_appsecuritymainfragment, 4)
            permissionHelper.setShowRationale(requireContext(), false)
        } else {
            if (savedInstanceState == null) {
                (requireActivity() as? TimedActivity)?.enterDashboard()
            }
            // The dashboard setup runs only when the permission screen is not shown; in the other
            // case these cards, child fragments and the snackbar are left unset.
            app_security_setup_required_card.setShadowColor(R.attr.colorShadowSetupCard)
            app_security_setup_required_card.setDesc(
                getString(R.string.appsecurity_main_dashboard_get_real_time_protection_desc, getString(NcpR.string.app_name)))
            app_security_setup_required_card.setButtonListener {
                val setupEvent = AppProvider.get().analyticsBuilder()
                setupEvent.params["hashtags"] =
                    "#AppSecurity #AntiMalware #Setup #Settings #Malware #RealTimeScan #FromAppSecurityHome"
                setupEvent.send("anti malware:setup:real time scan")
                permissionHelper.startPermissionFlow(this, false, R.id.action_permission_to_appsecuritymainfragment, 5)
            }
            // The cast throws if either child fragment is missing or of another type; the two
            // containers get arguments 1 and 2 respectively.
            val appCardsFragment = childFragmentManager.findFragmentById(R.id.id_fragment_risky_apps) as AppCardsFragment
            appCardsFragment.addCardFragments(1)
            val appCardsFragment2 = childFragmentManager.findFragmentById(R.id.id_fragment_app_advisor) as AppCardsFragment
            appCardsFragment2.addCardFragments(2)
            val lifecycleScope = viewLifecycleOwner.lifecycleScope

            // Tied to the view lifecycle, this block waits until the view is at least STARTED and
            // is cancelled when the view is destroyed.
            lifecycleScope.launchWhenStarted {
                val snackbarPermissionHelper = PermissionSetupHelper()
                val applicationContext2 = requireContext().applicationContext
                // The snackbar appears only while the should_show_device_admin_permission
                // preference is true (default true) and device admin is not yet enabled.
                if (applicationContext2.applicationContext.getSharedPreferences("app_security_permission_pref", Context.MODE_PRIVATE)
                        .getBoolean("should_show_device_admin_permission", true) &&
                    !AppProvider.get().isDeviceAdminEnabled(requireContext().applicationContext)
                ) {
                    // The snackbar's own text is empty; the inflated layout added at index 0
                    // carries the message and the setup button.
                    snackbar = Snackbar.make(requireView(), "", Snackbar.LENGTH_LONG)
                    val layout = snackbar!!.view as Snackbar.SnackbarLayout
                    // Uses the theme's colorPrimary resolved from the snackbar layout's own
                    // context.
                    layout.setBackgroundColor(MaterialColors.getColor(layout, NcpR.attr.colorPrimary))
                    val snackbarView = layoutInflater.inflate(R.layout.snackbar_layout, null)
                    snackbarView.findViewById<TextView>(R.id.snackbar_tv)
                        .setText(R.string.appsecurity_main_dashboard_ransomeware_snackbar)
                    snackbarView.findViewById<Button>(R.id.snackbar_action_btn)
                        .setText(R.string.appsecurity_main_dashboard_ransomeware_snackbar_button_setup)
                    snackbarView.findViewById<Button>(R.id.snackbar_action_btn)
                        .setOnClickListener(SnackbarSetupClickListener(this@AppSecurityMainFragment, snackbarPermissionHelper))
                    layout.addView(snackbarView, 0)
                    snackbar!!.show()
                }
            }
        }
        // Trace: with no arguments the value is null and no event is sent. 6 checks the advisor
        // setup, 7 checks device admin, 4 checks real-time scan, and any other value sends
        // nothing.
        val permissionAskedForId = arguments?.getInt("pa_nav_return_permission_asked_for_id", 0)
        if (permissionAskedForId == null || permissionAskedForId != 6) {
            if (permissionAskedForId == null || permissionAskedForId != 7) {
                if (permissionAskedForId != null && permissionAskedForId == 4) {
                    val model = ViewModelProvider(this).get(AppSecurityMainViewModel::class.java)
                    // With both real-time scan and advisor setup done, the hashtags include
                    // DrawOverOtherApps; with only real-time scan they do not, and with neither no
                    // event is sent.
                    if (model.isRealTimeScanEnabled() && model.getAppAdvisorStatus() == AppSecurityMainViewModel.AppAdvisorGPStatus.SETUP_DONE) {
                        val event = AppProvider.get().analyticsBuilder()
                        event.params["hashtags"] =
                            "#AppSecurity #AntiMalware #Setup #Settings #Malware #RealTimeScan #AccessibilityService #DrawOverOtherApps #FromFirstTimeUserExcerperience"
                        event.send("anti malware:setup:real time scan:done")
                    } else if (model.isRealTimeScanEnabled()) {
                        val event = AppProvider.get().analyticsBuilder()
                        event.params["hashtags"] =
                            "#AppSecurity #AntiMalware #Setup #Settings #Malware #RealTimeScan #AccessibilityService #FromFirstTimeUserExcerperience"
                        event.send("anti malware:setup:real time scan:done")
                    }
                }
            } else if (AppProvider.get().isDeviceAdminEnabled(requireContext().applicationContext)) {
                val event = AppProvider.get().analyticsBuilder()
                event.params["hashtags"] =
                    "#AppSecurity #AntiMalware #Setup #Settings #Ransomware #FromSnackbar #FromAppSecurityHome"
                event.send("anti malware:setup:ransomware:done")
            }
        } else if (ViewModelProvider(this).get(AppSecurityMainViewModel::class.java).getAppAdvisorStatus()
            == AppSecurityMainViewModel.AppAdvisorGPStatus.SETUP_DONE
        ) {
            val event = AppProvider.get().analyticsBuilder()
            event.params["hashtags"] = "#AppSecurity #AppAdvisor #AAGP #Setup #Settings #FromAppSecurityHome"
            event.send("app advisor:setup:aagp:done")
        }
        // getActionBar is the framework action bar and is null when the activity has none, in
        // which case the icon is skipped.
        val actionBar = requireActivity().getActionBar()
        if (actionBar != null) actionBar.setIcon(R.drawable.ic_app_security_header_search_light)
    }

}
