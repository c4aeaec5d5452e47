/*
 * Shows the general settings screen and fills two containers with child fragments built from entry
 * points. Once a fresh view exists, it records an analytics event and observes two app entry-point
 * feeds, handing each observer this fragment. It then schedules addEntryPoints, which appends a
 * product-suggestion entry to the sub-general list, sorts it and attaches its fragments to
 * general_sub_list. After that it attaches any general entries that are not yet shown to
 * general_list.
 */
package com.pritario.n360.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.pritario.analytics.Analytics
import com.pritario.appsdk.App
import com.pritario.n360.ScopedTaskRunner
import com.lanretro.symlog.Logger
import com.pritario.appsdk.EntryPoint
import com.reliancejio.mobilesecurity.R
import com.pritario.n360.instantiateFragment

class SettingsGeneralDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_general_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the fragment manager restores child fragments by itself, so returning here
        // skips re-tracking analytics and re-adding children.
        if (savedInstanceState != null) {
            return
        }

        Analytics.instance.trackEvent("settings:general")

        (requireContext().applicationContext as App)
            .entryPointsLiveData("Settings", featureIds = setOf("ncw"))
            .observe(viewLifecycleOwner, GeneralEntryPointObserver(this))

        (requireContext().applicationContext as App)
            .entryPointsLiveData("Settings", featureIds = setOf("sef_lu_feature", "feedback"))
            .observe(viewLifecycleOwner, SubGeneralEntryPointObserver(this))

        addEntryPoints()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Schedules the entry-point block against the view lifecycle scope.
     */
    val coroutineRunner = ScopedTaskRunner()
    /**
     * Entries whose fragments go into general_list, in list order.
     */
    val generalEntryPoints: MutableList<EntryPoint> = mutableListOf()
    /**
     * Entries whose fragments go into general_sub_list, sorted by EntryPoint's natural order.
     */
    val subGeneralEntryPoints: MutableList<EntryPoint> = mutableListOf()

    /**
     * Adds the entry point fragments that are not attached yet, once the view is resumed.
     */
    fun addEntryPoints() {
        // launchWhenResumed keeps the block suspended until the view lifecycle reaches RESUMED, so
        // the transactions below are not committed before then.
        coroutineRunner.runOnlyOnce(viewLifecycleOwner.lifecycleScope, LifecycleCoroutineScope::launchWhenResumed) {
            // The priority comes from the app's priority map and falls back to 0 when this key is
            // absent.
            val entryPoint = EntryPoint(
                ProductSuggestionsFragment::class.java.name,
                "settings-product-suggestion",
                "",
                "NoSpec",
                (requireContext().applicationContext as App).entryPointPriorities["settings-product-suggestion"] ?: 0
            )

            // Matching on fragment name keeps repeated runs from adding the product-suggestion
            // entry twice.
            if (subGeneralEntryPoints.none { it.fragmentName == entryPoint.fragmentName }) {
                subGeneralEntryPoints.add(entryPoint)
            }

            // Sorting requires EntryPoint to be Comparable, and its compareTo decides the order of
            // the sub-general children.
            if (subGeneralEntryPoints.size > 1) {
                subGeneralEntryPoints.sortWith(naturalOrder())
            }

            Logger.log(TAG, "Add to sub general: ${subGeneralEntryPoints.joinToString { it.fragmentTag }}")

            childFragmentManager.beginTransaction().run {
                subGeneralEntryPoints.forEach {
                    // Tags that are already attached are skipped, so only missing fragments are
                    // instantiated.
                    if (childFragmentManager.findFragmentByTag(it.fragmentTag) == null) {
                        add(R.id.general_sub_list, childFragmentManager.instantiateFragment(it.fragmentName), it.fragmentTag)
                    }
                }
                commit()
            }

            Logger.log(TAG, "Add to general${generalEntryPoints.joinToString { it.fragmentTag }}")

            if (generalEntryPoints.isNotEmpty()) {
                // Only entries with no fragment attached under their tag are kept. If every one is
                // already shown, no transaction is opened.
                val fragments = generalEntryPoints.filter { childFragmentManager.findFragmentByTag(it.fragmentTag) == null }

                if (fragments.isNotEmpty()) {
                    // The last entry is taken from the full list, not the filtered one, so the
                    // margin targets the bottom entry even if it is already attached.
                    val lastEntryPoint = generalEntryPoints.last()

                    applyBottomMargin(this@SettingsGeneralDetailsFragment, lastEntryPoint.fragmentName,
                        requireContext().resources.getDimensionPixelSize(R.dimen.settings_fragment_bottom_margin))

                    childFragmentManager.beginTransaction().run {
                        fragments.forEach {
                            if (childFragmentManager.findFragmentByTag(it.fragmentTag) == null) {
                                add(R.id.general_list, childFragmentManager.instantiateFragment(it.fragmentName), it.fragmentTag)
                            }
                        }
                        commit()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "SettingsGeneral"
    }
}
