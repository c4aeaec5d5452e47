/*
 * Builds the side panel's menu. It has two fixed entries, settings and help; each logs a screen
 * view and then navigates. It also watches a list of entry points from AppFeatures and turns them
 * into child fragments inside nav_other_menus. Each list that arrives is applied in a
 * child-fragment transaction that runs through coroutineHelper with launchWhenResumed, so the
 * change waits until the view is resumed. The entryPoints field keeps the last list that was
 * applied, and it is the only record of which tags to hide when the next list comes back empty.
 */
package com.pritario.n360

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.pritario.analytics.Analytics
import com.pritario.appsdk.EntryPoint
import com.reliancejio.mobilesecurity.R

/**
 * A fragment to show predefined menu items - Settings and Help only.
 */
class N360MenuItemsFragment : Fragment() {

    /**
     * Last list applied to the child manager, starting empty; it is written only after the
     * observer's transaction, so an empty list that arrives before any non-empty one hides
     * nothing.
     */
    private var entryPoints: List<EntryPoint> = emptyList()
    private val coroutineHelper = ScopedTaskRunner()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_predefined_menu_items, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.nav_setting).setOnClickListener {
            recordScreenView("side panel:settings")
            findNavController().navigate(R.id.action_global_settings, null,
                NavOptions.Builder()
                    .setPopUpTo(R.id.appSettingsFragment, true) // clear the app settings from back stack
                    .build())
        }

        // a placeholder for other menus which have to be added dynamically
        val context = requireContext()
        // distinctUntilChanged drops a list equal to the previous one, so the same list arriving
        // twice in a row does not queue a second transaction.
        Transformations.distinctUntilChanged(
                AppFeatures.instance.getEntryPoints(context, "NavDrawerMenuAppendix", "NoSpec"))
                .observe(viewLifecycleOwner, Observer { entryPointList ->
                    coroutineHelper.launch(viewLifecycleOwner.lifecycleScope,
                            LifecycleCoroutineScope::launchWhenResumed) {
                        // An empty list hides the previous list's fragments rather than removing
                        // them, so a later non-empty list can show the same instances again when
                        // it finds their tags.
                        if (entryPointList.isEmpty()) {
                            if (this@N360MenuItemsFragment.entryPoints.isNotEmpty()) {
                                childFragmentManager.commit {
                                    this@N360MenuItemsFragment.entryPoints.forEach {
                                        val fragment =
                                                childFragmentManager.findFragmentByTag(it.fragmentTag)
                                        fragment?.let { hide(it) }
                                    }
                                }
                            }
                        } else {
                            childFragmentManager.commit {
                                // Sorting uses EntryPoint's own ordering, so new fragments go into
                                // the container in that order; for example, a list [B, A] where A
                                // sorts first adds A and then B.
                                entryPointList.sortedWith(naturalOrder()).forEach {
                                    // A tag already in the child manager is shown instead of added,
                                    // so a repeated or reordered list never adds a second copy of
                                    // the same entry point.
                                    val existing = childFragmentManager.findFragmentByTag(it.fragmentTag)
                                    if (existing == null) {
                                        // The child manager's factory builds the fragment from the
                                        // class name in fragmentName, and the fragment is tagged
                                        // with fragmentTag, which is the key for every later
                                        // lookup and hide.
                                        add(R.id.nav_other_menus,
                                                childFragmentManager.instantiateFragment(
                                                        it.fragmentName
                                                ),
                                                it.fragmentTag)
                                    } else if (existing.isHidden) {
                                        show(existing)
                                    }
                                }
                            }
                        }
                        // Stored after the transaction is set up, so the next empty list knows
                        // exactly which tags this one shows.
                        this@N360MenuItemsFragment.entryPoints = entryPointList
                    }
                })
        view.findViewById<View>(R.id.nav_help).setOnClickListener {
            recordScreenView("side panel:help")
            findNavController().navigate(
                    NavDeepLinkRequest.Builder
                            .fromUri(Uri.parse("scheme://help"))
                            .build(),
                    NavOptions.Builder()
                            .setPopUpTo(R.id.helpFragment, true) // clear the help fragment from back stack
                            .build())
        }
    }

    /**
     * With hashtags empty, the filter leaves only screen_name and screen_class; for example, "side
     * panel:help" is sent as two parameters.
     */
    private fun recordScreenView(screenName: String) {
        // only entries with a non-empty value are reported
        Analytics.instance.trackEvent("screen_view",
                mapOf("screen_name" to screenName,
                        "screen_class" to "N360MenuItemsFragment",
                        "hashtags" to "").filterValues { it.isNotEmpty() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultIndex = 0
    }
}
