/*
 * Shows a dashboard of feature cards and tints a header gradient and animation to match the
 * overall alert level, reporting one analytics screen event per refresh. Feature lists from the
 * shared view model flow through FeatureListObserver, which diffs them with FeatureDiffCallback
 * and hands them to FeatureAdapter. Each card bind appends a hashtag to the fragment's hashtags
 * list, and updateAlertLevel later consumes that list in a single screen_view event and clears it.
 * The refresh status decides whether alert-level changes reach updateAlertLevel: while refreshing
 * they are observed, and once refreshing stops the observer is detached and the header is forced
 * to the LOW look.
 */
package com.pritario.n360.home

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.color.MaterialColors
import com.pritario.analytics.Analytics
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureState
import com.pritario.appsdk.FeatureStatus
import com.pritario.appsdk.trackScreen
import com.pritario.feature.security.RefreshAnimationStatus
import com.pritario.feature.security.WaveAnimation
import com.pritario.n360.MainActivity
import com.pritario.widgets.CardSpec1
import com.reliancejio.mobilesecurity.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Hosts the card list and header, and owns the hashtag buffer shared between the adapter and the
 * analytics call.
 */
class ProgressCardDashboardFragment : Fragment() {

    /**
     * Filled by bindCard with one tag per bound card, emptied by bindCard when a refreshing card
     * is bound, and emptied again after updateAlertLevel sends an event.
     */
    private val hashtags = mutableListOf<String>()

    /**
     * Scoped to the activity, so the summary, feature list, refresh status and alert level are
     * shared with other fragments of the same activity.
     */
    private val viewModel: MainDashboardViewModel by activityViewModels()

    /**
     * Holds the pending background swap from the last updateWaveAnimation call so that a newer
     * call can cancel it.
     */
    private var waveJob: Job? = null

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Maps HIGH to a red wave, MEDIUM to orange and every other level to blue, and uses the
         * matching word in the analytics tag. For example, with HIGH and hashtags ["#a_red",
         * "#b_grey"], the event's hashtags value is "#dashboard_red #a_red #b_grey".
         */
        private fun updateAlertLevel(
            fragment: ProgressCardDashboardFragment,
            level: FeatureStatus.AlertLevel
        ) {

            // Update alert level
            val color = when (level) {
                is FeatureStatus.AlertLevel.HIGH -> {
                    fragment.updateWaveAnimation(WaveAnimation.RED)
                    "red"
                }
                is FeatureStatus.AlertLevel.MEDIUM -> {
                    fragment.updateWaveAnimation(WaveAnimation.ORANGE)
                    "orange"
                }
                else -> {
                    fragment.updateWaveAnimation(WaveAnimation.BLUE)
                    "green"
                }
            }
            // With no buffered card tags nothing is sent, so repeated alert changes without fresh
            // binds do not produce duplicate events.
            if (fragment.hashtags.isNotEmpty()) {
                // toList() joins a snapshot of the buffer.
                val hashtagText = "#dashboard_$color " + fragment.hashtags.toList().joinToString(" ")
                val params = mapOf(
                    "screen_name" to "main dashboard",
                    "screen_class" to "",
                    "hashtags" to hashtagText
                )
                // Empty values are not reported
                Analytics.instance.trackEvent("screen_view", params.filterValues { it.isNotEmpty() })
                // Clearing here means each batch of card tags is reported at most once.
                fragment.hashtags.clear()
            }
        }
    }

    /**
     * Requires the view to exist, because requireView and requireContext throw otherwise; it is
     * only reached from observers bound to viewLifecycleOwner.
     */
    private fun updateWaveAnimation(wave: WaveAnimation) {
        val gradientDrawable = ContextCompat.getDrawable(requireContext(), wave.drawable)!!
        val backgroundFrameLayout = requireView().findViewById<FrameLayout>(R.id.top_canvas_gradient)
        val gradientView = requireView().findViewById<FrameLayout>(R.id.top_canvas_gradient)
        // Crossfades from whatever background the header has now to the new gradient.
        val transitionDrawable = TransitionDrawable(arrayOf(gradientView.background, gradientDrawable))
        // The 500 ms here matches the delay below, so the swap happens once the fade has finished.
        transitionDrawable.startTransition(500)
        backgroundFrameLayout.background = transitionDrawable

        val mLottieAnimationView = requireView().findViewById<LottieAnimationView>(R.id.animation_view)
        mLottieAnimationView.setAnimation(wave.animRaw)
        mLottieAnimationView.playAnimation()

        // Cancelling first keeps a stale swap from an earlier call from overwriting the gradient
        // of a newer call that lands within 500 ms.
        waveJob?.cancel()
        // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed.
        waveJob = viewLifecycleOwner.lifecycleScope.launch {
            if (!isActive) {
                return@launch
            }
            delay(500)
            // Replaces the finished TransitionDrawable with the plain gradient, so the next
            // transition starts from a single drawable rather than wrapping the previous
            // transition. view?. skips the swap if the view is gone.
            view?.findViewById<FrameLayout>(R.id.top_canvas_gradient)?.background = gradientDrawable
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_progress_card_dashboard, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resets the shared badge count each time the dashboard view is created.
        viewModel.badgeCount.value = DEFAULT_VALUE
        viewModel.summary.observe(viewLifecycleOwner, SummaryObserver(this))
        // Navigation happens only for ENABLED features whose host is a MainActivity that returns a
        // graph for the feature id; otherwise the click does nothing.
        val adapter = FeatureAdapter { snapshot ->
            if (snapshot.entitlement == FeatureStatus.Entitlement.ENABLED) {
                val mainActivity = requireActivity() as? MainActivity
                mainActivity?.getFeatureGraph(snapshot.featureId)?.let { navGraph ->
                    findNavController().navigate(navGraph.id)
                }
            }
        }
        // The adapter is attached before the list observer is registered, so the first observed
        // list already has an adapter to diff into.
        requireView().findViewById<RecyclerView>(R.id.dashboard_feature_list).adapter = adapter
        viewModel.featureSnapshotList.observe(viewLifecycleOwner, FeatureListObserver(adapter))

        // Registering the refresh observer before the alert observer matters: a NOT_REFRESHING
        // value delivered first detaches the alert observer right after it is added.
        viewModel.refreshStatus.observe(viewLifecycleOwner, refreshStatusObserver)
        viewModel.alertLevel.observe(viewLifecycleOwner, alertLevelObserver)

        (requireContext().applicationContext as App).trackScreen("Dash")
    }

    /**
     * Declared after onViewCreated, but property initializers run when the fragment is
     * constructed, so both observers exist by the time onViewCreated uses them. The reference to
     * alertLevelObserver inside this lambda is only evaluated when a status arrives.
     */
    private val refreshStatusObserver = Observer<RefreshAnimationStatus?> {
        it?.let {
            when (it) {
                // Once refreshing ends, alert updates stop reaching the header and it is shown as
                // LOW, which means a blue wave and a "#dashboard_green" tag.
                RefreshAnimationStatus.NOT_REFRESHING -> {
                    viewModel.alertLevel.removeObserver(alertLevelObserver)
                    updateAlertLevel(this, FeatureStatus.AlertLevel.LOW())
                }
                RefreshAnimationStatus.REFRESHING -> {
                    // Re-adds the alert observer with the same view owner, so alert changes during
                    // a refresh drive the header again.
                    viewModel.alertLevel.observe(viewLifecycleOwner, alertLevelObserver)
                }
            }
        }
    }

    private val alertLevelObserver = Observer<FeatureStatus.AlertLevel> { alertLevel ->
        updateAlertLevel(this, alertLevel)
    }

    /**
     * Looks the card up once at creation so binds do not search the item view again.
     */
    @VisibleForTesting
    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: CardSpec1 = itemView.findViewById(R.id.dashboard_card)
    }

    @VisibleForTesting
    inner class FeatureAdapter(
        private val onClickListener: (FeatureState) -> Unit
    ) : RecyclerView.Adapter<CardViewHolder>() {
        /**
         * Full bind, used when there is no payload.
         */
        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            getItem(position).let { feature ->
                bindCard(holder, feature)
            }
        }

        override fun onBindViewHolder(
            holder: CardViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // An empty payload list means a full rebind from the current list.
            if (payloads.isEmpty()) {
                getItem(position).let { feature ->
                    bindCard(holder, feature)
                }
            } else {
                // The payload is the new FeatureState returned by
                // FeatureDiffCallback.getChangePayload; only the first one is used when several
                // are merged.
                val feature = payloads[0] as FeatureState
                bindCard(holder, feature)
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_main_dashboard_entry, parent, false).apply {
                    // Inflated items start clickable; bindCard then sets clickability per feature.
                    isClickable = true
                }
            return CardViewHolder(view)
        }

        /**
         * Backed by the features list that FeatureListObserver replaces.
         */
        override fun getItemCount(): Int = features.size

        private fun getItem(position: Int) = features[position]

        /**
         * Applies either a loading look or an alert-level look to the card, then records the
         * card's hashtag. For example, feature id "scan", level HIGH and level tag "#x" give
         * "#scan_red_x".
         */
        private fun bindCard(
            holder: CardViewHolder,
            feature: FeatureState
        ) {
            // Stays empty for refreshing cards, so their hashtag leaves the color part out.
            var color = ""
            with(holder) {
                // Bind feature card contents
                itemView.let { view ->
                    view.isClickable = feature.entitlement == FeatureStatus.Entitlement.ENABLED
                    // The click is always forwarded; the fragment's lambda ignores features that
                    // are not ENABLED.
                    view.setOnClickListener {
                        onClickListener(feature)
                    }
                }
                card.apply {
                    setTitle(feature.title)
                    setIcon(ContextCompat.getDrawable(requireContext(), feature.icon)!!)
                    setSubtitle(feature.alertLevel.descriptionProvider.invoke())
                    // While refreshing, the status icon is hidden, a spinner is shown and the
                    // subtitle shows the loading text in the regular typeface.
                    if (feature.refreshing) {
                        card.findViewById<ImageView>(R.id.naw_card_subtitle_icon).visibility = View.GONE
                        card.findViewById<ProgressBar>(R.id.naw_card_progress_circle).visibility = View.VISIBLE
                        card.findViewById<TextView>(R.id.naw_card_subtitle)
                            .setTextColor(MaterialColors.getColor(card.findViewById<TextView>(R.id.naw_card_subtitle), R.attr.textLinkColorDark))
                        card.findViewById<TextView>(R.id.naw_card_subtitle).text = card.resources.getString(R.string.loading)
                        card.findViewById<TextView>(R.id.naw_card_subtitle).typeface = Typeface.DEFAULT
                        card.findViewById<ProgressBar>(R.id.naw_card_progress_bar).progressTintList = ColorStateList.valueOf(
                                MaterialColors.getColor(card.findViewById<ProgressBar>(R.id.naw_card_progress_bar), R.attr.colorInactive)
                            )
                        // One grey placeholder for each setup step, so the image row keeps its
                        // size while loading.
                        val imageHolders = feature.iconSetup.map {
                            ContextCompat.getDrawable(requireContext(), R.drawable.grey_loading_circle)!!
                        }
                        card.setImageList(imageHolders)
                        // Empties the buffer, so tags from binds before a refresh are not reported
                        // with the next event.
                        hashtags.clear()
                    } else {
                        card.findViewById<ImageView>(R.id.naw_card_subtitle_icon).visibility = View.VISIBLE
                        card.findViewById<ProgressBar>(R.id.naw_card_progress_circle).visibility = View.GONE
                        // Each level sets the subtitle color, shadow, typeface, status icon and
                        // progress color, and the word used in the hashtag.
                        when (feature.alertLevel) {
                            is FeatureStatus.AlertLevel.HIGH -> {
                                setSubtitleColor(R.attr.colorDanger)
                                setShadowColor(R.attr.colorDanger)
                                setSubtitleTypeFace(Typeface.DEFAULT_BOLD)
                                setSubtitleIcon(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.naw_ic_dash_card_status_red
                                    )!!
                                )
                                setProgressColor(R.attr.colorDanger)
                                color = "red"
                            }
                            is FeatureStatus.AlertLevel.MEDIUM -> {
                                setSubtitleColor(R.attr.colorWarning)
                                setShadowColor(R.attr.colorWarning)
                                setSubtitleTypeFace(Typeface.DEFAULT_BOLD)
                                setSubtitleIcon(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.naw_ic_dash_card_status_orange
                                    )!!
                                )
                                setProgressColor(R.attr.colorWarning)
                                color = "orange"
                            }
                            is FeatureStatus.AlertLevel.LOW -> {
                                setSubtitleColor(R.attr.textLinkColorDark)
                                setShadowColor(R.attr.colorSurface)
                                setSubtitleTypeFace(Typeface.DEFAULT)
                                // LOW hides the status icon instead of setting one.
                                card.findViewById<ImageView>(R.id.naw_card_subtitle_icon).visibility = View.GONE
                                setProgressColor(R.attr.colorDivider)
                                color = "grey"
                            }
                            is FeatureStatus.AlertLevel.NONE -> {
                                setSubtitleColor(R.attr.colorSuccess)
                                setShadowColor(R.attr.colorSurface)
                                setSubtitleTypeFace(Typeface.DEFAULT)
                                setSubtitleIcon(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.naw_ic_dash_card_status_green
                                    )!!
                                )
                                setProgressColor(R.attr.colorSuccess)
                                color = "green_none"
                            }
                            is FeatureStatus.AlertLevel.NEUTRAL -> {
                                setSubtitleColor(R.attr.colorSuccess)
                                setShadowColor(R.attr.colorSurface)
                                setSubtitleTypeFace(Typeface.DEFAULT)
                                setSubtitleIcon(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.naw_ic_dash_card_status_neutral
                                    )!!)
                                setProgressColor(R.attr.colorSuccess)
                                color = "green_neutral"
                            }
                        }
                        // Starts at full progress; any REQUIRED step below lowers it.
                        setProgress(100)
                        // mapNotNull drops steps whose drawable id is 0, but a REQUIRED step
                        // without an icon still lowers the progress.
                        val imageObjects = feature.iconSetup.mapNotNull { (drawableId, setup) ->
                            // A drawable id of 0 means the setup step has no icon
                            val drawableObject: Drawable? =
                                if (drawableId != 0) {
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        drawableId
                                    )
                                } else {
                                    null
                                }
                            // REQUIRED icons are tinted inactive and DONE icons take the primary
                            // color.
                            when (setup) {
                                FeatureStatus.Setup.REQUIRED -> {
                                    drawableObject?.tintWithAttr(
                                        R.attr.colorInactive
                                    )
                                    // The result is the same for each REQUIRED step, so it marks
                                    // one step missing no matter how many are required. With 4
                                    // steps it is 100 - 25 = 75; with 3 steps integer division
                                    // gives 100 - 33 = 67. This only runs when there is at least
                                    // one step, so the size is never 0 here.
                                    card.setProgress(100 - (100 / feature.iconSetup.size))
                                }
                                FeatureStatus.Setup.DONE -> {
                                    drawableObject?.tintWithAttr(
                                        com.lanretro.ncpv2.R.attr.colorPrimary
                                    )
                                }
                            }
                            drawableObject
                        }
                        card.setImageList(imageObjects)
                    }
                }
                // Record this card's hashtag for the dashboard screen event
                val list = listOf(feature.featureId, color, feature.alertLevel.hashTags.substringAfter("#"))
                hashtags.add(list.filter { it.isNotEmpty() }.joinToString("_", prefix = "#"))
            }
        }

        /**
         * SRC_IN keeps the drawable's shape and alpha but replaces its color. If the attribute is
         * not in the theme, the color is 0.
         */
        private fun Drawable.tintWithAttr(@AttrRes colorAttrId: Int) {
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                MaterialColors.getColor(requireContext(), colorAttrId, 0),
                BlendModeCompat.SRC_IN
            )
        }

        /**
         * Replaced as a whole by FeatureListObserver; positions passed to getItem index into it.
         */
        var features: List<FeatureState> = listOf()
    }

    /**
     * Rows match by featureId and count as changed only when entitlement, setup steps, alert level
     * or the refreshing flag differ, so a change to the title or icon alone is not reported.
     */
    class FeatureDiffCallback(
        private val oldFeatures: List<FeatureState>,
        private val newFeatures: List<FeatureState>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldFeatures[oldItemPosition].featureId == newFeatures[newItemPosition].featureId
        }

        override fun getOldListSize(): Int = oldFeatures.size

        override fun getNewListSize(): Int = newFeatures.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldFeature = oldFeatures[oldItemPosition]
            val newFeature = newFeatures[newItemPosition]
            return oldFeature.entitlement == newFeature.entitlement &&
                oldFeature.iconSetup == newFeature.iconSetup &&
                oldFeature.alertLevel == newFeature.alertLevel &&
                oldFeature.refreshing == newFeature.refreshing
        }

        /**
         * Passing the whole new state lets the payload bind draw it without reading the adapter's
         * list.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = newFeatures[newItemPosition]
    }

    /**
     * The unchecked cast assumes T is a List<FeatureState>. A null value is ignored.
     */
    class FeatureListObserver<T>(private val adapter: FeatureAdapter) : Observer<T> {
        override fun onChanged(t: T) {
            (t as List<FeatureState>?)?.let {
                // The diff is computed against the old list before it is replaced, and moves are
                // detected.
                val diffResult = DiffUtil.calculateDiff(FeatureDiffCallback(adapter.features, it), true)
                adapter.features = it
                // The full refresh and then the dispatched diff both run against the new list
                // already stored in the adapter.
                adapter.notifyDataSetChanged()
                diffResult.dispatchUpdatesTo(adapter)
            }
        }
    }
}
