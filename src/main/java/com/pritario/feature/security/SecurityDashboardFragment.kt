/*
 * Runs the security dashboard screen, where an activity-scoped view model feeds LiveData observers
 * that fill a feature list, a last-scan line, an alert-level heading with background and wave
 * animation, and a section of more-feature entry points. Feature snapshots reach the recycler
 * adapter through FeatureListObserver. Each tile bind appends a tag to the fragment's shared
 * hashtags list, which applyAlertLevel sends as one screen_view event and then clears. While the
 * view model reports a refresh, the alert-level observer is detached and the green state is shown.
 * When the refresh ends, the observer is attached again, so the stored level is applied. Clicks on
 * enabled tiles navigate to nav graphs taken from the security feature's map, and the scan button
 * starts a scan.
 */
package com.pritario.feature.security

import android.graphics.Typeface
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureStatus
import com.pritario.appsdk.FeatureStatus.AlertLevel
import com.pritario.appsdk.FeatureStatus.Entitlement
import com.lanretro.feature.threatscanner.ThreatConstants.ThreatScannerState
import com.lanretro.feature.threatscanner.ThreatScanner
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R
import com.pritario.analytics.Analytics
import lib.core.feature.snapshot.FeatureSectionObserver
import com.pritario.appsdk.FeatureState
import lib.core.feature.snapshot.FeatureStore
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * This is the Security Dashboard screen which will show various security alert levels as well as list all the active
 * and inactive security features provided in respective App
 */
class SecurityDashboardFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so its LiveData values outlive this fragment's view and are
     * delivered again to the observers registered in onViewCreated.
     */
    private val viewModel: SecurityDashboardViewModel by activityViewModels()

    private val featureStore = FeatureStore()

    /**
     * Filled by onBindViewHolder with one tag per bound tile and emptied when a loading tile binds
     * or after applyAlertLevel reports it. Rebinding the same tile adds duplicates, which are
     * removed only at report time by distinct().
     */
    private val hashtags = mutableListOf<String>()

    // Swirling waves animation related variables
    private var updateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu below is not called and the gear item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.security_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the gear click as handled; any other item falls through to the
        // default handling.
        return if (item.itemId == R.id.security_gear_icon) {
            findNavController().navigate(R.id.action_global_settings, bundleOf("featureId" to "security"), null)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_security_dashboard,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Look up the nav graphs of the status affecting features from the security feature
        val app = viewModel.getApplication<App>()
        // If the app has no feature with id "security", or that feature is not a SecurityFeature,
        // the map is empty and tile clicks do nothing.
        val dependentFeatureNavGraphMap = (app.features
            .firstOrNull { it.featureId == "security" } as? SecurityFeature)
            ?.statusAffectingFeatureNavGraphMap
            ?: emptyMap()

            // Clicking an enabled feature navigates to its nav graph
            val adapter = FeatureAdapter { snapshot: FeatureState ->
                if (snapshot.entitlement == Entitlement.ENABLED) {
                    // A click goes nowhere when the tile's entitlement is not ENABLED or when its
                    // featureId has no entry in the map.
                    dependentFeatureNavGraphMap[snapshot.featureId]?.let {
                        findNavController().navigate(it, null, null)
                    }
                }
            }

        // Configure the recycler view
        val recyclerView = view.findViewById<RecyclerView>(R.id.sec_dashboard_feature_list)
        // The adapter starts with an empty list and fills when featureSnapshotList delivers a
        // value through FeatureListObserver.
        recyclerView.adapter = adapter

        //Listen and delegate change in the feature list
        viewModel.featureSnapshotList.observe(viewLifecycleOwner, FeatureListObserver(adapter))

        //Meta info
        val lastScanTextView = view.findViewById<TextView>(R.id.sec_dashboard_scan_status)
        // date is an epoch time in milliseconds. A value of zero or less, or a scanner that never
        // ran or is stopping, blanks the text.
        viewModel.scanStatusReceiver.observe(viewLifecycleOwner, Observer { date ->
            lastScanTextView.text = when {
                date <= 0L || ThreatScanner.getInstance().scanState == ThreatScannerState.NEVER_RUN
                        || ThreatScanner.getInstance().scanState == ThreatScannerState.STOPPING_SCAN -> {
                    ""
                }
                else -> {
                    // toDays truncates. A scan 36 hours ago gives 1 and the plural text, while one
                    // 23 hours ago gives 0 and falls through to the clock-time text, as does a
                    // date in the future.
                    val daysSinceLastScan = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date)
                    if (daysSinceLastScan >= 1) {
                        // The day count is passed twice: once to choose the plural form and once
                        // as the format argument.
                        requireContext().resources.getQuantityString(
                            R.plurals.last_scan_in_days, daysSinceLastScan.toInt(),
                            daysSinceLastScan
                        )
                    } else {
                        // getTimeFormat follows the device locale and its 12- or 24-hour setting.
                        requireContext().getString(
                            R.string.last_scan_in_time,
                            DateFormat.getTimeFormat(requireContext()).format(Date(date))
                        )
                    }
                }
            }
        })

        /**
         * This observer is responsible for updating the Swirling animation.
         * It depends upon [RefreshAnimationStatus].
         *
         * [RefreshAnimationStatus.REFRESHING] : Animation start.
         * [RefreshAnimationStatus.NOT_REFRESHING] : Update and replace alertLevelObserver with
         * existing dashBoard alertLevel.
         */
        viewModel.refreshStatus.observe(viewLifecycleOwner, refreshStatusObserver)

        // Configure feature alert level animation
        viewModel.securityAlertLevel.observe(viewLifecycleOwner, alertLevelObserver)

        // Configure the scan-now mat
        val scanBtn = view.findViewById<MaterialButton>(R.id.sec_dashboard_scan_btn)
        // The scan is started on every click; only the navigation afterwards depends on the
        // current graph.
        scanBtn.setOnClickListener {

            // Analytics
            Analytics.instance.trackEvent(
                "security:click scan button",
                mapOf(
                    "hashtags" to "#Security #Dashboard #OnDemand #Scan #Start #FromScanNowButton"
                )
            )

            // Kick-off a scan
            viewModel.startScan()
            // The scanning screen is opened only when the current nav graph's id differs from
            // securityDashboardFragment, and it gets ShouldNavigateUp = true.
            val graph = findNavController().graph
            if (graph.id != R.id.securityDashboardFragment) {
                findNavController().navigate(
                    R.id.securityDashboardFragmentToScanningFragment,
                    bundleOf("ShouldNavigateUp" to true),
                    null
                )
            }
        }

        // Observe the entry points shown in the more feature section
        (requireContext().applicationContext as App).entryPointsLiveData(
            "FeatureStatus",
            setOf("TileSpec1"),
            SecurityFeature.notStatusAffectingFeaturesList
        ).observe(viewLifecycleOwner, FeatureSectionObserver(this@SecurityDashboardFragment))
    }


    /**XX ============== Alert observers section starts ======================== XX **/
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Kept static with the fragment passed in, so both observers can call it. HIGH maps to
         * red, MEDIUM to orange and any other level to green; each case updates the wave animation
         * and status text before the collected tile tags are reported.
         */
        private fun applyAlertLevel(fragment: SecurityDashboardFragment, alertLevel: AlertLevel) {
            // The color is used only to build the security_ tag for analytics.
            var color = ""
            when (alertLevel) {
                is FeatureStatus.AlertLevel.HIGH -> {
                    color = "red"
                    fragment.updateWaveAnimation(WaveAnimation.RED)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.sec_dashboard_status)
                        .setText(R.string.security_alert_status_high)
                }
                is FeatureStatus.AlertLevel.MEDIUM -> {
                    color = "orange"
                    fragment.updateWaveAnimation(WaveAnimation.ORANGE)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.sec_dashboard_status)
                        .setText(R.string.security_alert_status_medium)
                }
                else -> {
                    color = "green"
                    fragment.updateWaveAnimation(WaveAnimation.GREEN)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.sec_dashboard_status)
                        .setText(R.string.security_alert_status_none)
                }
            }
            // Reports only when tiles have been bound since the last report. For example, red with
            // tags ["#a_red", "#a_red", "#b"] sends "#security_red #a_red #b".
            if (!fragment.hashtags.isEmpty()) {
                val additionalHashtags = "#security_"+color+" " + fragment.hashtags.distinct().joinToString(" ")
                //Analytics, empty values are left out
                Analytics.instance.trackEvent(
                    "screen_view",
                    mapOf(
                        "screen_name" to "security dashboard",
                        "screen_class" to "",
                        "hashtags" to additionalHashtags,
                    ).filterValues { it.isNotEmpty() }
                )
                // Clearing means the next alert-level change reports only tiles bound after this
                // one.
                fragment.hashtags.clear()
            }
        }
    }

    /**
     * Held in fields so the very same observer instances can be removed and added again. The
     * reference to alertLevelObserver is read only when the lambda runs, after the fragment is
     * constructed.
     */
    private val refreshStatusObserver = Observer<RefreshAnimationStatus> { refreshStatus ->
        when (refreshStatus) {
            RefreshAnimationStatus.REFRESHING -> {
                // Detaching first stops a level that arrives during the refresh from replacing the
                // green state passed in below.
                viewModel.securityAlertLevel.removeObserver(alertLevelObserver)
                applyAlertLevel(
                    this@SecurityDashboardFragment,
                    FeatureStatus.AlertLevel.LOW()
                )
            }
            RefreshAnimationStatus.NOT_REFRESHING -> {
                // A newly added observer gets the current alert level from LiveData, which
                // restores the real state once the refresh ends.
                viewModel.securityAlertLevel.observe(viewLifecycleOwner, alertLevelObserver)
            }
        }
    }

    private val alertLevelObserver = Observer<AlertLevel> { alertLevel ->
        applyAlertLevel(this, alertLevel)
    }
    /**XX ============== Alert observers section ends ======================= XX **/

    /**XX ============== Swirling waves animation section start ======================== XX **/
    fun updateWaveAnimation(waveAnimation: WaveAnimation) {
        // Throws if the drawable cannot be loaded.
        val newBackground = ContextCompat.getDrawable(requireContext(), waveAnimation.drawable)!!
        // Cross-fades over 500 ms from the gradient's current background, which may itself be a
        // TransitionDrawable from an earlier call, to the new drawable.
        val transitionDrawable =
            TransitionDrawable(
                arrayOf(
                    requireView().findViewById<FrameLayout>(R.id.sec_dashboard_background_gradient).background,
                    newBackground
                )
            )

        // Create a smooth animation for the background top gradient
        transitionDrawable.startTransition(500)
        val backgroundDrawable =
            requireView().findViewById<FrameLayout>(R.id.sec_dashboard_background_gradient)
        backgroundDrawable.background = transitionDrawable

        // Also update the wave animation
        requireView().findViewById<LottieAnimationView>(R.id.sec_wave_animation_view)
            .setAnimation(waveAnimation.animRaw)
        requireView().findViewById<LottieAnimationView>(R.id.sec_wave_animation_view).playAnimation()


        // Update the background image after a short delay
        updateJob?.cancel()

        // Once the 500 ms fade ends, the plain new drawable replaces the TransitionDrawable, so a
        // later call starts from it. Cancelling the previous job keeps an older color from landing
        // after a newer one. The scope ends with the view, and view?. covers a view that is gone.
        updateJob = viewLifecycleOwner.lifecycleScope.launch {
            if (!isActive) {
                return@launch
            }
            delay(500)

            // Finally, update the background image
            view?.findViewById<FrameLayout>(R.id.sec_dashboard_background_gradient)?.background =
                newBackground
        }
    }

    /**
     * Items match by featureId. Contents count as equal when entitlement, alertLevel and loading
     * all agree, so a change in title alone is not reported as a change.
     */
    class FeatureDiffCallback(
        val oldFeatures: List<FeatureState>,
        val newFeatures: List<FeatureState>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldFeatures.size

        override fun getNewListSize(): Int = newFeatures.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldFeatures[oldItemPosition]
            val updated = newFeatures[newItemPosition]

            return old.featureId == updated.featureId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldFeatures[oldItemPosition]
            val updated = newFeatures[newItemPosition]
            return old.entitlement == updated.entitlement && old.alertLevel == updated.alertLevel
                    && old.loading == updated.loading
        }

        /**
         * The payload handed to the adapter for a changed item is the whole new FeatureState.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return newFeatures[newItemPosition]
        }
    }

    //======================================== Recycler view related elements and functions ===========================
    //
    class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The tile widget inside each entry layout; every bound field is set through it.
         */
        val tile: TileSpec1 = itemView.findViewById(R.id.sec_dash_feature_entry)
    }

    /**
     * Declared inner so it can read the fragment's resources, requireContext() and the shared
     * hashtags list.
     */
    inner class FeatureAdapter(private val onClickListener: (FeatureState) -> Unit) :
        RecyclerView.Adapter<FeatureViewHolder>() {

        var features: List<FeatureState> = emptyList()

        fun updateFeatureList(newFeatureGroupList: List<FeatureState>) {
            // detectMoves is true, so features that only change position are matched by featureId.
            val diffResult = DiffUtil.calculateDiff(
                FeatureDiffCallback(features, newFeatureGroupList),
                true
            )
            // The list is swapped only after the diff is computed, because the callback reads the
            // old list.
            features = newFeatureGroupList
            notifyDataSetChanged()
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FeatureViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_security_dashboard_entry,
                parent,
                false
            )
            view.isClickable = true
            return FeatureViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: FeatureViewHolder,
            position: Int
        ) {
            // position indexes the current features list, so it is valid only for positions
            // counted by getItemCount.
            val item = features[position]
            var alertLevel = ""

            holder.itemView.isClickable = item.entitlement == Entitlement.ENABLED
            // Every tile gets a listener; entitlement filtering happens inside the click lambda
            // passed to the adapter.
            holder.itemView.setOnClickListener {
                onClickListener(item)
            }
            holder.tile.setTitle(item.title)
            holder.tile.setSubtitle(item.alertLevel.descriptionProvider())
            holder.tile.setActionIcon(resources.getDrawable(R.drawable.ic_li_go_dark, null))
            // A loading tile shows the loading state and empties the shared hashtags, dropping
            // tags from tiles bound before it. Its own tag is still added below, with no color
            // part.
            if (item.loading) {
                holder.tile.setLoading()
                hashtags.clear()
            } else {
                holder.tile.setLoading(false)

                // Each level sets its own icon, subtitle color and typeface, so no value from an
                // earlier bind of a recycled holder survives.
                when (item.alertLevel) {
                    is FeatureStatus.AlertLevel.HIGH -> {
                        holder.tile.setIcon(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.naw_ic_dash_card_status_red
                            )!!
                        )
                        holder.tile.setSubtitleColor(R.attr.colorDanger)
                        holder.tile.setSubtitleTypeFace(Typeface.DEFAULT_BOLD)
                        alertLevel = "red"
                    }
                    is FeatureStatus.AlertLevel.MEDIUM -> {
                        holder.tile.setIcon(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.naw_ic_dash_card_status_orange
                            )!!
                        )
                        holder.tile.setSubtitleColor(R.attr.colorWarning)
                        holder.tile.setSubtitleTypeFace(Typeface.DEFAULT_BOLD)
                        alertLevel = "orange"
                    }
                    is FeatureStatus.AlertLevel.LOW -> {
                        holder.tile.setIcon(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.naw_ic_dash_card_status_grey
                            )!!
                        )
                        holder.tile.setSubtitleColor(R.attr.textColorSecondary)
                        holder.tile.setSubtitleTypeFace(Typeface.DEFAULT)
                        alertLevel = "grey_low"
                    }
                    is FeatureStatus.AlertLevel.NONE -> {
                        holder.tile.setIcon(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.naw_ic_dash_card_status_green
                            )!!
                        )
                        holder.tile.setSubtitleColor(R.attr.textColorSecondary)
                        holder.tile.setSubtitleTypeFace(Typeface.DEFAULT)
                        alertLevel = "grey_none"
                    }
                    is FeatureStatus.AlertLevel.NEUTRAL -> {
                        holder.tile.setIcon(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.naw_ic_dash_card_status_neutral
                            )!!
                        )
                        holder.tile.setSubtitleColor(R.attr.textColorSecondary)
                        holder.tile.setSubtitleTypeFace(Typeface.DEFAULT)
                        alertLevel = "grey_neutral"
                    }
                }
            }
            // Builds #featureId_color_levelTag, skipping empty parts. For example, "wifi", "red"
            // and "#risk" give "#wifi_red_risk", while a loading tile with empty level tags gives
            // "#wifi".
            hashtags.add(listOf(item.featureId, alertLevel, item.alertLevel.hashTags.removePrefix("#")).filter { it.isNotEmpty() }.joinToString(prefix = "#", separator = "_"))
        }

        override fun getItemCount(): Int = features.size
    }

    class FeatureListObserver(private val adapter: FeatureAdapter) :
        Observer<List<FeatureState>> {
        /**
         * A null list is ignored, leaving the adapter's current features in place.
         */
        override fun onChanged(featureList: List<FeatureState>?) {
            featureList?.let {
                adapter.updateFeatureList(it)
            }
        }
    }
}
