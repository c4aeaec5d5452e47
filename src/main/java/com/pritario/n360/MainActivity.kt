/*
 * Hosts the main screen: a navigation drawer, a toolbar, a navigation host and a bottom sheet that
 * carries a report card fragment. onCreate builds the navigation graph from a root graph plus one
 * inflated graph per feature. When startup is ready and exactly one feature is enabled, that
 * feature's graph becomes the root. It then wires LiveData observers, destination listeners and
 * report card handlers, and all of them share the activity's navController, bottomSheetBehavior
 * and dashboardViewModel. The enabled feature ids are saved with the instance state, so a restore
 * with a different feature set restarts the activity instead of rebuilding it. showAppBar and
 * hideAppBar slide the app bar with a LayoutTransition on the coordinator layout.
 */
package com.pritario.n360

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pritario.appsdk.App
import com.pritario.appsdk.AppBarController
import com.pritario.appsdk.AppBarHideListener
import com.pritario.appsdk.AppBarShowListener
import com.pritario.appsdk.EntryPoint
import com.pritario.appsdk.HamburgerCallback
import com.pritario.appsdk.HamburgerMenu
import com.pritario.appsdk.HamburgerMenuViewModel
import com.pritario.appsdk.HamburgerNavListener
import com.pritario.appsdk.NavDrawerFragment
import com.pritario.appsdk.TimedActivity
import com.pritario.feature.security.ScanAnimationStatus
import com.pritario.n360.home.MainDashboardViewModel
import com.pritario.n360.home.ProgressCardDashboardFragment
import com.pritario.n360.util.RestartGuard
import com.pritario.reportcard.ReportCardFactory
import com.pritario.reportcard.internal.ReportCardImpl
import com.lanretro.symlog.Logger
import io.flutter.embedding.android.FlutterFragment
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap
import com.reliancejio.mobilesecurity.R
import com.lanretro.ncpv2.R as SymantecR

/**
 * The activity that hosts the main UI for N360.
 *
 */
class MainActivity : AppCompatActivity(), TimedActivity, AppBarController, HamburgerMenu {

    /**
     * Lazy lookups: findViewById finds nothing until setContentView has run in onCreate, so
     * reading these views earlier would make the !! throw.
     */
    override val drawerLayout: DrawerLayout by lazy { findViewById<DrawerLayout>(R.id.drawer_layout)!! }
    val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }
    internal val navController: NavController by lazy { findNavController(R.id.nav_host_fragment) }
    internal val dashboardViewModel by viewModels<MainDashboardViewModel>()
    /**
     * Maps a feature id to the nested graph inflated for it. It is filled once in onCreate in the
     * order of app.features, and LinkedHashMap keeps that order for the global actions added in
     * single-feature mode.
     */
    internal val featureGraphs = LinkedHashMap<String, NavGraph>()

    /** The nav graph inflated for [featureId], or null when that feature has none. */
    internal fun getFeatureGraph(featureId: String): NavGraph? = featureGraphs[featureId]

    /**
     * Built through its own factory with the application context rather than the activity.
     */
    override val hamburgerMenuViewModel: HamburgerMenuViewModel by viewModels {
        HamburgerMenuViewModel.Factory(applicationContext)
    }

    /**
     * Blocks dashboard popups while the drawer is open and allows them again once it closes.
     */
    private val drawerListener: DrawerLayout.DrawerListener =
        @Suppress("Deprecation")
        object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                dashboardViewModel.allowPopupState.value = false
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    // Remember that the drawer was opened over an expanded bottom sheet.
                    actionNavigated = true
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                dashboardViewModel.allowPopupState.value = true
            }
        }

    /**
     * Holds an entry point for a report card.
     */
    internal var reportCardEntryPoint: EntryPoint? = null

    /**
     * Bottom sheet fab.
     */
    internal lateinit var bottomSheetFab: FloatingActionButton

    /**
     * Bottom sheet behavior.
     */
    lateinit var bottomSheetBehavior: BottomSheetFlutterBehavior<View>
        /**
         * Assigned only here, in onCreate, from the layout's bottomSheet view.
         */
        private set

    /**
     * Report card provider.
     */
    private val reportCardState = AppFeatures.instance.reportCardFactory()

    /**
     * Back pressed callback for bottom sheet.
     */
    internal lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * Fragment class name of the home page.
     */
    private var homeFragmentName = ProgressCardDashboardFragment::class.java.name

    /** Fragment class name of the home page. */
    val dashboardFrag: String
        get() = homeFragmentName

    /**
     * Set when a navigation happened or the drawer was opened while the bottom sheet
     * was expanded.
     */
    internal var actionNavigated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance is only reused when the set of enabled features has not changed
        // since the state was saved.
        if (savedInstanceState != null) {
            val previousFeatures =
                savedInstanceState.getStringArray(SAVED_INSTANCE_CREATED_DASHBOARD_FEATURES)
                    ?: emptyArray()
            // The comparison is order-sensitive: previous ["a","b"] against current ["b","a"]
            // counts as changed. A missing array, which onSaveInstanceState leaves out when no
            // feature is enabled, reads as empty.
            val currentFeatures = AppFeatures.instance.enabledFeatureIds(applicationContext)
            Logger.debug(
                TAG,
                "Previous dashboard features: ${previousFeatures.joinToString()}," +
                    " now: $currentFeatures"
            )

            // Recreate the activity when the dashboard features have changed.
            if (previousFeatures.toList() != currentFeatures) {
                Logger.info(
                    TAG,
                    "Discard saved instance. Previous:" +
                        " [${previousFeatures.joinToString()}], " +
                        "current: $currentFeatures"
                )
                // Starts a fresh instance without the saved bundle and finishes this one with no
                // transition animation. The return skips setContentView and all wiring below, so
                // nothing is built for this instance.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                overridePendingTransition(0, 0)
                return
            }

            // Restore popupAllowed state.
            if (savedInstanceState.getBoolean(SAVED_INSTANCE_START_ACTION_CONSUMED, false)) {
                // The key is only ever written as true, so only the true case needs restoring.
                dashboardViewModel.popupAllowed = true
            }
        }

        setContentView(R.layout.activity_main)

        bottomSheetFab = findViewById(R.id.bottomsheet_fab)
        // The layout must give the bottomSheet view a BottomSheetFlutterBehavior, or this cast
        // throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehavior =
            BottomSheetBehavior.from(
                findViewById<View>(R.id.bottomSheet)
            ) as BottomSheetFlutterBehavior<View>

        // The drawer stays locked closed until startup reports READY; a startup state with no
        // value yet also counts as not ready.
        setDrawerLocked(
            AppFeatures.instance.startupState(applicationContext).value != App.StartupState.READY
        )
        drawerLayout.addDrawerListener(drawerListener)
        navController.addOnDestinationChangedListener(DrawerNavListener(this))

        // Initialize the navigation drawer
        supportFragmentManager.commit {
            // Adds one extra menu entry point for the drawer. Its priority comes from the app's
            // priority map and falls back to 0 when the key is absent.
            val extraEntryPoints = listOf(
                EntryPoint(
                    N360MenuItemsFragment::class.java.name,
                    "AppNavDrawerMenuFragment",
                    "NavDrawerMenu",
                    "NoSpec",
                    ((applicationContext as App).entryPointPriorities[
                        "AppNavDrawerMenuFragment"
                    ] as Int?) ?: 0
                )
            )
            val navArgs = Bundle()
            navArgs.putParcelableArrayList(
                "ExtraEntryPoints",
                ArrayList<EntryPoint>(extraEntryPoints)
            )
            // NavDrawerFragment receives the extra entry points under the "ExtraEntryPoints"
            // argument.
            add(R.id.navigation_drawer_fragment, NavDrawerFragment::class.java, navArgs)
        }

        setSupportActionBar(toolbar)
        // This is a var because the single-feature branch below replaces it with that feature's
        // graph.
        var graph = navController.navInflater.inflate(R.navigation.nav_graph)
        // Add graphs for all features on this platform
        val app = applicationContext.applicationContext as App
        // Features whose graph inflation returns null get no entry in featureGraphs.
        for (feature in app.features) {
            graph.inflateFeatureGraph(navController.navInflater, feature)?.let { featureGraph ->
                featureGraphs[feature.featureId] = featureGraph
            }
        }

        val visibleFeatures = AppFeatures.instance.enabledFeatureIds(applicationContext)
        // Single-feature mode is entered only when startup is READY and exactly one feature is
        // enabled; otherwise the root graph is used unchanged.
        if (AppFeatures.instance.startupState(applicationContext).value == App.StartupState.READY &&
            visibleFeatures.size == 1
        ) {
            Logger.info(TAG, "Only one feature is visible for main page")
            // Use the graph of the only visible feature as the root graph.
            val feature = visibleFeatures.single()
            // Throws if the only enabled feature had no inflated graph.
            val featureGraph = featureGraphs[feature]!!
            // The feature's start destination must be a fragment destination, or the cast throws.
            val initFragment = featureGraph.findNode(
                featureGraph.startDestination
            ) as FragmentNavigator.Destination
            // This is captured before the class name is swapped. dashboardFrag then reports the
            // feature's own start fragment, while that destination now shows the root's home
            // fragment class.
            homeFragmentName = initFragment.className
            val homeGraph = graph.findNode(graph.startDestination) as FragmentNavigator.Destination
            // Replace with home's className
            initFragment.setClassName(homeGraph.className)
            initFragment.label = getString(R.string.home_title)
            // Detach the feature graph from the root graph
            graph.remove(featureGraph)
            // Move the remaining root destinations into the feature graph
            val iterator = graph.iterator()
            // Each node is removed from the root before it is added, because
            // NavGraph.addDestination rejects a destination that still has a parent.
            while (iterator.hasNext()) {
                val navNode = iterator.next()
                iterator.remove()
                featureGraph.addDestination(navNode)
            }
            // Global actions to the feature graphs
            featureGraphs.values.forEach { childNav ->
                val graphId = childNav.id
                featureGraph.putAction(graphId, NavAction(graphId))
            }
            // Redirect home to main page.
            val fragmentId = initFragment.id
            // Home now leads to the feature's start destination and pops up to it inclusively, so
            // the back stack never holds two copies of it.
            featureGraph.putAction(
                R.id.action_global_home,
                NavAction(
                    fragmentId,
                    NavOptions.Builder().setPopUpTo(fragmentId, true).build()
                )
            )
            // Update settings.
            val settingsAction = graph.getAction(R.id.action_global_settings)
            // The settings action is copied over only when the old root defined one.
            if (settingsAction != null) {
                featureGraph.putAction(R.id.action_global_settings, settingsAction)
            }
            // The old root is left empty from here on; only the feature graph is used.
            graph = featureGraph
        }

        // Combine the startup state and the enabled features in a single source.
        val app0 = applicationContext as App
        val enable0 = app0.enabledFeatures
        val startStatus0 = app0.startupState
        // Merges the startup state and the enabled features into one source, so RootGraphObserver
        // reacts to a change in either.
        val mediator = MediatorLiveData<Any>()
        mediator.addSource(startStatus0, StartupSourceObserver(mediator))
        mediator.addSource(enable0, EnableSourceObserver(mediator))

        // The observer gets the graph chosen above, which may be the feature graph.
        mediator.observe(this, RootGraphObserver(this, graph))

        // The intent extras become the start destination's arguments.
        navController.setGraph(graph, intent.extras)

        // Map the app's deep link scheme to the one known by the navigation graph.
        val deepLink = intent.data?.toString() ?: ""
        val scheme = (applicationContext.applicationContext as App).deepLinkScheme
        if (deepLink.startsWith(scheme)) {
            val deepLinkIntent = Intent(intent)
            deepLinkIntent.data = Uri.parse(deepLink.replace(scheme, "scheme"))
            navController.handleDeepLink(deepLinkIntent)
        }

        // Entry points of the home dialogs, shared by the observer and the listener.
        val appTabFragments = Ref.ObjectRef<List<EntryPoint>>()
        appTabFragments.element = emptyList()

        // Home dialogs observe.
        (applicationContext.applicationContext as App).entryPointsLiveData(TAG_HOME_DIALOG)
            .observe(this, HomeDialogObserver(this, appTabFragments))
        navController.addOnDestinationChangedListener(
            NavDestinationListener(
                this,
                appTabFragments
            )
        )

        // Configure AppBar
        setupActionBarWithNavController(navController, drawerLayout)
        // Hamburger menu handle display.
        val model = hamburgerMenuViewModel
        // The hamburger icon drawable comes from the view model and is applied to the toolbar.
        model.drawableLiveData.observe(
            this,
            HamburgerCallback(navController, toolbar)
        )
        navController.addOnDestinationChangedListener(
            HamburgerNavListener(
                navController,
                model,
                toolbar
            )
        )
        navController.addOnDestinationChangedListener(
            ToolbarNavListener(this)
        )
        dashboardViewModel.scanStatus.observe(
            this, HamburgerObserver(this)
        )
        // Handle report card.
        val data = Transformations.switchMap(
            AppFeatures.instance.reportCardLiveData(
                applicationContext,
                setOf("report_card")
            ),
            ReportCardSwitch
        )
        // The report card source is switch-mapped through ReportCardSwitch, so a new inner source
        // replaces the previous one.
        data.observe(this, ReportCardObserver(this))

        // Configure the bottom sheet fab
        bottomSheetFab.visibility = View.GONE
        // The fab starts hidden and at alpha 0.8.
        bottomSheetFab.alpha = BOTTOM_SHEET_FAB_DISABLE_ALPHA
        // Tooltips exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bottomSheetFab.tooltipText = getString(R.string.report_card_app_title)
        }
        // Touch target of the bottom sheet
        bottomSheetBehavior.touchTargetView = WeakReference(findViewById<View>(R.id.bottomSheet))
        // The bottom sheet callback and the fab click listener both hold this activity.
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetCallback(this))
        bottomSheetFab.setOnClickListener(FabClickListener(this))

        // Add back callback for the bottom sheet.
        backPressedCallback = onBackPressedDispatcher.addCallback(this, false) {
            // When expanded, let the nested FlutterFragment go back if the report card
            // allows it, otherwise collapse the bottom sheet.
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                // A null captureBackPress counts as false, which collapses the sheet. When it is
                // true, the press goes to the FlutterFragment nested inside the report card
                // fragment, and it is dropped when either fragment is missing.
                if ((ReportCardFactory.getInstance() as ReportCardImpl).captureBackPress.value == true) {
                    reportCardEntryPoint?.let {
                        val fragment = supportFragmentManager.findFragmentByTag(it.fragmentTag)
                        fragment?.childFragmentManager?.findFragmentByTag("FlutterFragment")
                            ?.let { flutterFrag ->
                                (flutterFrag as? FlutterFragment)?.onBackPressed()
                            }
                    }
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        // Closing from the report card collapses the sheet only when it is expanded.
        reportCardState.addReportCardCloseHandler(this) {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        // The report card's scroll position drives the sheet's slide offset directly.
        reportCardState.addScrollPositionHandler(this) { newVal: Double ->
            bottomSheetBehavior.slideOffset = newVal
        }
        // The peek height arrives in dp and is converted to pixels. For example, 64 dp at density
        // 2.0 gives 128 px, and toInt truncates any fraction.
        reportCardState.addTitleDimensionHandler(this) { _: Double, _: Double, _: Double, peek: Double ->
            var newPeek = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                peek.toFloat(), // The peek height is given in dp.
                applicationContext.resources.displayMetrics
            ).toInt()
            Logger.debug(TAG, "Old peek height: ${bottomSheetBehavior.peekHeight}, new height: $newPeek")
            bottomSheetBehavior.peekHeight = newPeek
        }
        reportCardState.addCallToActionHandler(this) { action: String ->
            Logger.debug(TAG, "Handle call to action - $action")
            // Blank actions are ignored. Otherwise the action is navigated to as a deep link URI,
            // and actionNavigated records it.
            if (action.isNotBlank()) {
                navController.navigate(Uri.parse(action))
                actionNavigated = true
            }
        }

        // Recreate the activity when the startup state changes the visible features.
        val prevFeatures = Ref.ObjectRef<List<String>>()
        // Snapshot of the enabled features at creation, which FeatureSwitchObserver compares
        // against when the startup state changes.
        prevFeatures.element = AppFeatures.instance.enabledFeatureIds(applicationContext)
        Transformations.switchMap(
            AppFeatures.instance.startupState(applicationContext),
            StartupStateSwitch(applicationContext)
        ).observe(this, FeatureSwitchObserver(RestartGuard(), this, prevFeatures) {
            // This is the same restart as the saved-state path: a fresh instance, this one
            // finished, and no animation.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            overridePendingTransition(0, 0)
        })

        // Observe the onboarding of the available features.
        val features = AppFeatures.instance.featureIds.mapNotNull {
            AppFeatures.instance.feature(applicationContext, it)
        }
        if (features.isNotEmpty()) {
            // Nothing is observed when there are no features or when the LiveData lookup returns
            // null.
            OnboardingFeatureIdLiveData(features)(0)?.observe(this, OnboardingObserver(this))
        }
    }

    /**
     * The view is looked up again on every access rather than cached.
     */
    override val coordinatorLayout: CoordinatorLayout
        get() = findViewById(R.id.main_coordinator)

    override fun setDrawerLocked(locked: Boolean) {
        drawerLayout.setDrawerLockMode(
            if (locked) {
                // Locked closed cannot be opened by a swipe, whereas unlocked can.
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            } else {
                DrawerLayout.LOCK_MODE_UNLOCKED
            }
        )
    }

    /**
     * With the drawer passed in, navigating up at a top-level destination opens the drawer.
     */
    override fun onSupportNavigateUp() =
        navController.navigateUp(drawerLayout)

    override fun onBackPressed() {
        // An open drawer takes the back press first. Otherwise super dispatches it to
        // onBackPressedDispatcher, where the bottom sheet callback runs if it is enabled.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause means the drawer is shut when the user returns.
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val featureIds =
            AppFeatures.instance.enabledFeatureIds(applicationContext).toTypedArray()
        // An empty list is not written, and onCreate then reads it back as an empty array.
        if (featureIds.isNotEmpty()) {
            outState.putStringArray(SAVED_INSTANCE_CREATED_DASHBOARD_FEATURES, featureIds)
        }

        // Stores only the true case, matching the restore in onCreate.
        if (dashboardViewModel.popupAllowed) {
            outState.putBoolean(SAVED_INSTANCE_START_ACTION_CONSUMED, true)
        }
    }

    /**
     * Shows the app bar, animated when [duration] is positive.
     */
    @SuppressLint("RestrictedApi")
    override fun showAppBar(duration: Long) {
        // requireNotNull throws IllegalArgumentException with this message when the app bar and
        // its sibling cannot be found.
        val (appBar, nav) = requireNotNull(coordinatorLayout.findAppBarPair()) {
            "CoordinatorLayout must have AppBarLayout and exactly two child nodes"
        }

        // Animated path: the scrolling behavior is dropped from the sibling, and the app bar is
        // lifted above it. Setting it VISIBLE then runs the APPEARING animation; for a 168 px bar,
        // translationY goes from -168 to 0 over duration ms.
        if (duration > 0) {
            (nav.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
            appBar.z = 100f

            coordinatorLayout.layoutTransition = LayoutTransition().apply {
                val openingAnimator =
                    ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, -appBar.height.toFloat(), 0f)
                setDuration(LayoutTransition.APPEARING, duration)
                setAnimator(LayoutTransition.APPEARING, openingAnimator)
                addTransitionListener(AppBarShowListener(this@MainActivity, appBar, duration, nav))
            }
        } else {
            // Immediate path: the bar goes below the sibling, which gets ScrollingViewBehavior
            // back straight away.
            appBar.z = -100f
            (nav.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                AppBarLayout.ScrollingViewBehavior()
        }

        coordinatorLayout.setBackgroundColor(Color.WHITE)
        appBar.visibility = View.VISIBLE
    }

    /**
     * Hides the app bar, animated when [duration] is positive.
     */
    @SuppressLint("RestrictedApi")
    override fun hideAppBar(duration: Long) {
        val (appBar, nav) =
            requireNotNull(coordinatorLayout.findAppBarPair()) {
                "CoordinatorLayout must have AppBarLayout and exactly two child nodes"
            }

        // Animated path: the background takes the theme's colorPrimaryDark while the bar slides
        // from 0 to minus its height, and setting GONE below triggers that DISAPPEARING animation.
        if (duration > 0) {
            appBar.z = 100f
            coordinatorLayout.setBackgroundColor(
                TypedValue().also {
                    coordinatorLayout.context.theme.resolveAttribute(
                        SymantecR.attr.colorPrimaryDark,
                        it,
                        true
                    )
                }.data
            )

            coordinatorLayout.layoutTransition = LayoutTransition().apply {
                val closingAnimator =
                    ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, 0f, -appBar.height.toFloat())
                setDuration(LayoutTransition.DISAPPEARING, duration)
                setAnimator(LayoutTransition.DISAPPEARING, closingAnimator)
                addTransitionListener(AppBarHideListener(this@MainActivity, appBar, duration))
            }
        }

        (nav.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
        appBar.visibility = View.GONE
    }

    override fun setOverlayPriority(
        featureId: String,
        priority: HamburgerMenu.DotOverlayPriority
    ) {
        // Delegates to the view model, which holds the overlay priority for each feature.
        hamburgerMenuViewModel.setOverlayPriority(featureId, priority)
    }

    /**
     * Adds the report card fragment to the bottom sheet when it is not there yet.
     */
    internal fun addReportCard() {
        // Does nothing without an entry point. The work waits until the activity is STARTED, and
        // commitNow makes the add visible to the next tag lookup, so queued repeat calls add the
        // fragment once.
        reportCardEntryPoint?.run {
            lifecycleScope.launchWhenStarted {
                if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    supportFragmentManager.commitNow {
                        add(
                            R.id.bottomSheet,
                            supportFragmentManager.instantiateFragment(fragmentName),
                            fragmentTag
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the bottom sheet and removes the report card fragment.
     */
    internal fun removeReportCard() {
        // The sheet and fab are hidden at once, while removing the fragment waits until the
        // activity is STARTED.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetFab.visibility = View.GONE
        reportCardEntryPoint?.fragmentTag?.let { tag ->
            lifecycleScope.launchWhenStarted {
                val fragment = supportFragmentManager.findFragmentByTag(tag)
                if (fragment != null) {
                    supportFragmentManager.commitNow {
                        remove(fragment)
                    }
                }
            }
        }
    }

    /**
     * Shows the first dialog of [dialogs] on the start destination, or goes home
     * for a dialog with the maximum priority.
     */
    internal fun navigateToDialog(dialogs: List<EntryPoint>, destinationId: Int) {
        // Every entry point must be found in the graph, or this throws. Because the sequence is
        // lazy and stops at firstOrNull, only the first entry point is looked up, and an empty
        // list yields null.
        val dialogEntryPoint = dialogs.asSequence().mapNotNull { entryPoint ->
            navController.graph.findDialogEntryPoint(entryPoint)
                ?: throw IllegalArgumentException("Dialog ${entryPoint.fragmentName} not found in graph")
        }.firstOrNull()
        if (dialogEntryPoint != null) {
            if (destinationId == navController.graph.startDestination) {
                val link = "scheme://" + dialogEntryPoint.entryPoint.fragmentTag + '/' +
                    dialogEntryPoint.entryPoint.fragmentName
                val uri = Uri.parse(link)
                if (!dialogEntryPoint.destination.hasDeepLink(uri)) {
                    dialogEntryPoint.destination.addDeepLink(link)
                }
                // Class.forName throws ClassNotFoundException if fragmentName is not a loadable
                // class.
                Logger.info(
                    "AppSdk",
                    "Show dialog: ${Class.forName(dialogEntryPoint.entryPoint.fragmentName)}"
                )
                navController.navigate(uri)
            } else if (destinationId != dialogEntryPoint.destination.id &&
                dialogEntryPoint.entryPoint.priority == Int.MAX_VALUE
            ) {
                // Away from the start destination, only a dialog with priority Int.MAX_VALUE
                // triggers a jump home, and only when that dialog is not already shown.
                navController.navigate(R.id.action_global_home)
            }
        }
    }

    /**
     * Whether the start destination is shown and no scan animation is running.
     */
    internal fun isHomeIdle(): Boolean {
        // A null current destination counts as not home, while a null scan status counts as not
        // animating.
        val current = navController.currentDestination
        val atStart = current != null && current.id == navController.graph.startDestination
        return atStart && dashboardViewModel.scanStatus.value != ScanAnimationStatus.ANIMATING
    }

    /**
     * Keys and constants shared by onCreate and onSaveInstanceState.
     */
    companion object {

        /**
         * Saved-state key for the feature ids shown on the dashboard.
         */
        private const val SAVED_INSTANCE_CREATED_DASHBOARD_FEATURES =
            "created_dashboard_features"

        /**
         * See [MainDashboardViewModel.popupAllowed].
         */
        private const val SAVED_INSTANCE_START_ACTION_CONSUMED =
            "start_action_consumed"

        /**
         * Log Tag.
         */
        private const val TAG = "MainActivity"

        /**
         * Alpha of the bottom sheet fab.
         */
        private const val BOTTOM_SHEET_FAB_DISABLE_ALPHA = 0.8f

        /**
         * Home dialog tag.
         *
         * */
        private const val TAG_HOME_DIALOG = "HomeDialog"
    }
}
