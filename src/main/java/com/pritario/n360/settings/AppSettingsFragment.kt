/*
 * Builds the settings screen by adding one child fragment per entry point. When the arguments
 * carry a featureId, that id is removed and the fragment navigates to the detail destination,
 * passing the id and redirectUri, without building the list. Otherwise it observes the "Settings"
 * entry points for the TileSpec1 spec in four categories. On each emission, while the view is
 * resumed, it merges two built-in entries (general and activity log) with the observed ones, sorts
 * them, and adds every fragment whose tag is not yet present in a single transaction.
 */
package com.pritario.n360.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.pritario.appsdk.EntryPoint
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

import com.pritario.n360.ScopedTaskRunner
import androidx.navigation.fragment.findNavController
import com.pritario.appsdk.App

import com.pritario.n360.instantiateFragment

class AppSettingsFragment : Fragment() {
    val launcher = ScopedTaskRunner()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings_list, container, false)
    }

    companion object {
        const val baseValue = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val intentFeatureId = arguments?.getString("featureId")
        if (!intentFeatureId.isNullOrEmpty()) {
            // Removing the key keeps a later view recreation from navigating to the detail screen
            // a second time.
            arguments?.remove("featureId")
            findNavController()
                .navigate(
                    R.id.settingsDetailFragment,
                    bundleOf(
                        "featureId" to intentFeatureId,
                        "redirectUri" to arguments?.getString("redirectUri")
                    ),
                    null
                )
            return
        }

        (requireContext().applicationContext as App).entryPointsLiveData(
            "Settings", hashSetOf(TileSpec1::class.java.simpleName),
            setOf("security", "identity", "privacy", "licensing")
        )
            .observe(viewLifecycleOwner, Observer { entryPoints ->
                launcher.launch(viewLifecycleOwner.lifecycleScope, LifecycleCoroutineScope::launchWhenResumed) {
                    val baseValue = baseValue
                    val transaction = childFragmentManager.beginTransaction()
                    // A built-in entry's priority comes from entryPointPriorities and falls back
                    // to 0 when its key is missing.
                    val entries = mutableListOf(
                        EntryPoint(
                            SettingsGeneralEntryFragment::class.java.name,
                            "settings-category-general",
                            "Settings",
                            TileSpec1::class.java.simpleName,
                            (requireContext().applicationContext as App).entryPointPriorities["settings-category-general"] ?: 0
                        ),
                        EntryPoint(
                            SettingsActivityLogEntryFragment::class.java.name,
                            "settings-activity-log",
                            "Settings",
                            TileSpec1::class.java.simpleName,
                            (requireContext().applicationContext as App).entryPointPriorities["settings-activity-log"] ?: 0
                        )
                    )
                    entries.addAll(entryPoints)

                    if (entries.size > 1) {
                        // Sorts using EntryPoint's natural ordering, which sets the order in which
                        // the fragments are added.
                        entries.sortWith(naturalOrder())
                    }

                    // The tag check keeps repeated LiveData emissions, or children restored by the
                    // child fragment manager, from adding the same fragment twice.
                    entries.forEach { entry ->
                        if (childFragmentManager.findFragmentByTag(entry.fragmentTag) == null) {
                            transaction.add(
                                R.id.settings_list,
                                childFragmentManager.instantiateFragment(entry.fragmentName),
                                entry.fragmentTag
                            )
                        }
                    }
                    // The transaction is committed even when every fragment was already present
                    // and nothing was added.
                    transaction.commit()
                }
            })
    }

    /**
     * Only calls the superclass; nothing is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
