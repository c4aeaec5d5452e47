/*
 * Shows the device security screen: a main panel of found risks or a no-risk summary, and a bottom
 * sheet of ignored risks. The fragment gets its data from RiskViewModel through two LiveData
 * streams, one for risks and one for ignored risks. Each emission recolours the background, sets
 * the title and description, picks a ViewFlipper child and hands a sorted copy of the data to the
 * matching RecyclerView adapter. Lifecycle order matters: onViewCreated sets up the sheet behavior
 * that onDestroyView later uses. onStart loads risks, onResume refreshes the ViewModel, and
 * onPause detaches the ViewModel from the repository. SheetStateCallback swaps the sheet's
 * collapsed and expanded layouts as it settles.
 */
package com.pritario.feature.device_security.screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.LayoutDirection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lanretro.symlog.Logger
import com.pritario.analytics.Analytics
import com.pritario.feature.device_security.screens.IgnoredRiskAdapter
import app.core.feature.security.adapter.IgnoredRisksComparator
import com.pritario.feature.device_security.screens.NoRisksFoundAdapter
import com.pritario.feature.device_security.screens.RisksFoundAdapter
import app.core.feature.security.adapter.RisksFoundComparator
import app.core.feature.security.risk.RiskMapper
import app.core.feature.security.viewmodel.RiskViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.color.MaterialColors
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.reliancejio.mobilesecurity.R
import java.util.Locale

class DeviceSecurityMainFragment : Fragment() {
    /** The bottom sheet for ignored risks */
    private lateinit var sheetBehavior: BottomSheetBehavior<View>

    /** The ViewModel this View pulls from */
    private val viewModel: RiskViewModel by viewModels()

    /** Ignored Risk list adapter */
    private lateinit var ignoredRiskFoundAdapter: IgnoredRiskAdapter

    /**  Risk list adapter */
    private lateinit var risksFoundAdapter: RisksFoundAdapter

    /** Security list adapter */
    private lateinit var noRisksFoundAdapter: NoRisksFoundAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ds_fragment_main, container, false)
    }

    /** Listens to state changes of the bottom sheet */
    private val sheetCallback = SheetStateCallback()

    override fun onDestroyView() {
        super.onDestroyView()
        // sheetBehavior is a lateinit set only in onViewCreated, so this throws if the view was
        // never created. It removes the same callback instance that onViewCreated registered on
        // this view's behavior.
        sheetBehavior.removeBottomSheetCallback(sheetCallback)
    }

    override fun onPause() {
        super.onPause()

        // Stops the repository from notifying the ViewModel while the fragment is paused. The ?.
        // call does nothing when riskRepository is null.
        viewModel.riskRepository?.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so on first display it follows the loadRisks call made in onStart.
        viewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Triggers a risk load each time the fragment starts. By the lifecycle order, this comes
        // before the refresh in onResume.
        viewModel.riskRepository?.loadRisks(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // position riskCardIcon image view (only for RTL)
        val appRiskCardIconImageView = view.findViewById<ImageView>(R.id.ds_app_advisor_iv)
        // The direction comes from the default locale, not from the view's resolved layout
        // direction.
        val locale: Locale = Locale.getDefault()
        val dir: Int = TextUtils.getLayoutDirectionFromLocale(locale)
        if (dir == LayoutDirection.RTL) {
            // In right-to-left layouts the horizontal scroll offset is negated. The vertical
            // offset is negated and then shifted by 110 pixels.
            appRiskCardIconImageView.scrollX = -appRiskCardIconImageView.scrollX
            appRiskCardIconImageView.scrollY = -appRiskCardIconImageView.scrollY + 110
        }
        // Get ignore risk bottom sheet behaviour
        sheetBehavior = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.ds_ignored_swipe))

        // Add callback
        sheetBehavior.addBottomSheetCallback(sheetCallback)

        requireView().findViewById<View>(R.id.ds_ignored_swipe)
            .findViewById<ShapeableImageView>(R.id.ds_ir_collapse_view)
            .setOnClickListener {
                // Setting the state here makes SheetStateCallback run its STATE_COLLAPSED branch,
                // which swaps in the collapsed layout.
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

        // Instantiate adapters
        ignoredRiskFoundAdapter = IgnoredRiskAdapter(viewModel, requireContext())
        risksFoundAdapter = RisksFoundAdapter(viewModel, requireContext())
        noRisksFoundAdapter = NoRisksFoundAdapter(requireContext())

        // Connect recyclerviews to their adapters
        requireView().findViewById<View>(R.id.ds_ignored_swipe)
            .findViewById<RecyclerView>(R.id.ds_ignore_risk_recycler)
            .apply {
                // These first bindings show empty lists until the LiveData observers below supply
                // data.
                adapter = ignoredRiskFoundAdapter
            }

        requireView().findViewById<RecyclerView>(R.id.ds_cards_rv)
            .apply {
                adapter = risksFoundAdapter
            }

        requireView().findViewById<RecyclerView>(R.id.ds_risk_list)
            .apply {
                adapter = noRisksFoundAdapter
            }

        // Observe live data
        viewModel.liveDataRisks
            .observe(
                viewLifecycleOwner,
                Observer { risks ->
                    if (risks.isNotEmpty()) {
                        // Track analytics - Risk Found
                        Analytics.instance.trackEvent("device security:found risks")

                        // The risk observer has three outcomes. A non-empty list shows flipper
                        // child 0 with a warning or danger background. An empty list with
                        // mpcStatusIsOn true shows child 2 with a secondary-text colour. Otherwise
                        // child 1 shows with the success colour. MaterialColors.getColor falls
                        // back to 0 when the theme lacks the attribute.
                        requireView().findViewById<FrameLayout>(R.id.ds_background)
                            .setBackgroundColor(
                                MaterialColors.getColor(requireContext(), R.attr.colorWarning, 0)
                            )

                        requireView().findViewById<MaterialTextView>(R.id.ds_risk_title).text =
                            getString(R.string.ds_risk_found_title)
                        requireView().findViewById<MaterialTextView>(R.id.ds_risk_description).text =
                            getString(R.string.ds_risk_found_description)
                        requireView().findViewById<ViewFlipper>(R.id.ds_view_flipper)
                            .apply {
                                displayedChild = 0
                            }

                        // sortedWith returns a new list and toMutableList copies it, so the
                        // adapter never holds the LiveData's own list.
                        risksFoundAdapter.updateList(
                            risks.sortedWith(RisksFoundComparator()).toMutableList()
                        )

                        requireView().findViewById<RecyclerView>(R.id.ds_cards_rv)
                            .apply {
                                adapter = risksFoundAdapter
                            }

                        // Change background to danger color if a risk of category 2 exists
                        val highCataExists =
                            risks.mapNotNull { RiskMapper().getMappedRisk(it.type) }
                                .find { it.catG == 2 }
                        // mapNotNull drops risks whose type RiskMapper cannot map, and find stops
                        // at the first mapped risk whose catG is 2. For example, with A mapped to
                        // catG 1, B unmapped and C mapped to catG 2, B is dropped, C is found, and
                        // the warning colour set above is replaced.
                        if (highCataExists != null) {
                            requireView().findViewById<FrameLayout>(R.id.ds_background)
                                .setBackgroundColor(
                                    MaterialColors.getColor(requireContext(), R.attr.colorDanger, 0)
                                )
                        }
                    } else {
                        // In this branch no analytics event is sent and the no-risk list adapter
                        // is not updated.
                        if (viewModel.mpcStatusIsOn) {
                            // Protection disabled screen
                            requireView().findViewById<FrameLayout>(R.id.ds_background)
                                .setBackgroundColor(
                                    MaterialColors.getColor(requireContext(), R.attr.textColorSecondary, 0)
                                )

                            requireView()
                                .findViewById<ViewFlipper>(R.id.ds_view_flipper)
                                .apply {
                                    displayedChild = 2
                                }

                            requireView().findViewById<MaterialTextView>(R.id.ds_risk_title).text =
                                getString(R.string.ds_no_new_risk_title)
                            requireView()
                                .findViewById<MaterialTextView>(R.id.ds_risk_description)
                                .apply {
                                    text = getString(R.string.ds_no_new_risk_description)
                                }
                        } else {
                            // Track analytics - No Risk
                            Analytics.instance.trackEvent("device security:no risk")

                            requireView().findViewById<FrameLayout>(R.id.ds_background)
                                .setBackgroundColor(
                                    MaterialColors.getColor(requireContext(), R.attr.colorSuccess, 0)
                                )

                            requireView().findViewById<MaterialTextView>(R.id.ds_risk_title).text =
                                getString(R.string.ds_no_risks_found)
                            requireView().findViewById<MaterialTextView>(R.id.ds_risk_description).text =
                                getString(R.string.ds_no_risk_found_description)
                            requireView().findViewById<ViewFlipper>(R.id.ds_view_flipper)
                                .apply {
                                    displayedChild = 1
                                }

                            // The string array resource is copied into a new ArrayList, which
                            // becomes the list shown by the no-risk adapter.
                            val securityConfigList = requireContext()
                                .resources
                                .getStringArray(R.array.ds_protection_list)
                                .toCollection(ArrayList())

                            noRisksFoundAdapter.updateList(securityConfigList)

                            // Connect
                            requireView().findViewById<RecyclerView>(R.id.ds_risk_list)
                                .apply {
                                    adapter = noRisksFoundAdapter
                                }
                        }
                    }
                }
            )

        // The ignored-risk observer runs separately from the risk observer and controls only the
        // bottom sheet.
        viewModel.liveDataIgnoredRisk
            .observe(
                viewLifecycleOwner,
                Observer { ignoredRisks ->
                    if (ignoredRisks.isNotEmpty()) {
                        requireView().findViewById<View>(R.id.ds_ignored_swipe)
                            .apply {
                                // Ignored risks are sorted with IgnoredRisksComparator before the
                                // adapter gets them.
                                visibility = View.VISIBLE
                            }

                        ignoredRiskFoundAdapter.updateList(
                            ignoredRisks.sortedWith(IgnoredRisksComparator()).toMutableList()
                        )

                        // Connect
                        requireView().findViewById<View>(R.id.ds_ignored_swipe)
                            .findViewById<RecyclerView>(R.id.ds_ignore_risk_recycler)
                            .apply {
                                adapter = ignoredRiskFoundAdapter
                            }
                    } else {
                        requireView().findViewById<View>(R.id.ds_ignored_swipe)
                            .apply {
                                // INVISIBLE rather than GONE keeps the sheet's space in the
                                // layout.
                                visibility = View.INVISIBLE
                            }
                        // The sheet is forced back to collapsed so it starts collapsed the next
                        // time ignored risks appear.
                        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            )

        // Analytics - screen view, empty values are left out
        Analytics.instance.trackEvent(
            "screen_view",
            mapOf(
                "screen_name" to "device security",
                "screen_class" to "DeviceSecurityMainFragment",
                "hashtags" to ""
            ).filterValues { it.isNotEmpty() }
        )
    }

    /** Listens to state changes of the bottom ignored risk sheet */
    class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
        /**
         * The when below handles only two of the bottom sheet state constants, so the exhaustive
         * IntDef lint check is suppressed.
         */
        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The class is nested rather than inner, so it reaches views only through the
            // bottomSheet argument. If either view is missing, assigning null to the non-null
            // LinearLayout type throws.
            val ignoredRiskCollapsed: LinearLayout = bottomSheet.findViewById(R.id.ds_ir_collapsed)
            val ignoredRiskExpanded: LinearLayout = bottomSheet.findViewById(R.id.ds_ir_expanded)

            // Dragging, settling, hidden and other states leave both layouts as they were. Only a
            // settled expanded or collapsed sheet swaps them.
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // filterValues removes the empty "hashtags" entry, so the event carries two
                    // parameters, screen_name and screen_class. The same filtering applies to the
                    // fragment's own screen_view event.
                    Logger.debug("ds_mainfragment", "STATE_EXPANDED")

                    // Analytics - Ignored risks screen
                    Analytics.instance.trackEvent(
                        "screen_view",
                        mapOf(
                            "screen_name" to "device security:ignored risks",
                            "screen_class" to "IgnoreRiskBottomSheet",
                            "hashtags" to ""
                        ).filterValues { it.isNotEmpty() }
                    )

                    ignoredRiskCollapsed.visibility = View.INVISIBLE
                    ignoredRiskExpanded.visibility = View.VISIBLE
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    Logger.debug("ds_mainfragment", "STATE_COLLAPSED")

                    ignoredRiskCollapsed.visibility = View.VISIBLE
                    ignoredRiskExpanded.visibility = View.INVISIBLE
                }
                else -> {
                    // No op
                }
            }
        }

        /**
         * Slide progress is ignored; the layout swap waits for onStateChanged to report a settled
         * state.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // No op
        }
    }

    companion object
}
