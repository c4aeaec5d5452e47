package com.pritario.n360.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import com.pritario.analytics.Analytics
import androidx.navigation.fragment.findNavController
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.n360.MainActivity
import com.pritario.n360.ScopedTaskRunner
import com.reliancejio.mobilesecurity.R

class SettingsDetailFragment : Fragment() {
    val dispatcher = ScopedTaskRunner()
    /** Sub-setting opened through its group; scrolled to once the group's entry points are added. */
    var pendingSubSettingId: String? = null

    /**
     * Create the [View] for this SettingsDetailFragment.
     * Inflates the view from layout fragment_settings_list.xml.
     * @param inflater The LayoutInflater to inflate fragment_settings_list.xml.
     * @param container The ViewGroup to inflate in.
     * @param savedInstanceState Saved state from a previous SettingsDetailFragment, unused here.
     * @return The inflated View, which will be used to lay out this Fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id itself when it names a group, else the first group that lists it
        fun findGroupFeature(id: String): Feature? {
            val context = requireContext()
            return when (id) {
                in FeatureRegistry.featureGroups() -> (context.applicationContext as App).feature(id)
                else -> FeatureRegistry.featureGroups().entries.firstOrNull { (_, group) -> group.contains(id) }
                    ?.let { (groupId, _) -> (context.applicationContext as App).feature(groupId) }
            }
        }

        // Without a "featureId" argument nothing is set up: no title, no analytics and no entry
        // points.
        arguments?.getString("featureId")?.let { featureId ->
            val feature = (requireContext().applicationContext as App).feature(featureId)
            // An unknown id leaves the settings screen and goes home instead of showing an empty
            // list.
            if (feature == null) {
                findNavController().navigate(R.id.action_global_home)
            } else {
                val settingsGroup = findGroupFeature(featureId)
                if (settingsGroup == null) {
                    findNavController().navigate(R.id.action_global_home)
                    return
                }
                // The id names a sub-setting rather than a group, so the whole group is shown and
                // the sub-setting is only remembered for scrolling.
                if (feature.featureId != settingsGroup.featureId) {
                    pendingSubSettingId = feature.featureId // Sub-setting shown inside its group, scrolled to later
                }
                // The toolbar is owned by MainActivity, so the title is set once the view is
                // resumed; under any other activity it is skipped.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    (requireActivity() as? MainActivity)?.toolbar?.title =
                        requireContext().getString(settingsGroup.title)
                }
                Analytics.instance.trackEvent("settings:${settingsGroup.featureId}")
                val groupFeatureId = settingsGroup.featureId
                // The group's live features are reduced to their ids before switchMap, so each
                // change in that set replaces the entry-point source with one built for the new
                // ids.
                requireContext().let { context ->
                    Transformations.switchMap(
                        Transformations.map(
                            (context.applicationContext as App).observeFeatures(setOf(groupFeatureId))
                        ) { features -> features.map { it.featureId }.toSet() }
                    ) { featureIds ->
                        (context.applicationContext as App).entryPointsLiveData("Settings", featureIds = featureIds)
                    }.observe(viewLifecycleOwner, EntryPointsObserver(this))
                }
            }
        }
    }

    companion object
}
