/*
 * Shows a settings-category tile for the security feature group and keeps it in step with that
 * feature's entitlement. onCreateView only inflates the layout. onViewCreated styles the tile,
 * finds the App feature whose featureId is "security", and observes its entitlement for as long as
 * the view lives. ENABLED shows the category layout and makes a tap on the root view navigate to
 * the global settings destination with the featureId as an argument, while null, DISABLED and
 * HIDDEN hide the layout and drop the click listener.
 */
package com.pritario.feature.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPointFragment
import com.pritario.appsdk.FeatureStatus.Entitlement
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R
import app.support.util.helpers.FragmentStateHelper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.Navigation

class SecuritySettingsCategoryEntry : EntryPointFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is returned unattached because the fragment manager adds it to the container
        // itself.
        return inflater.inflate(
            R.layout.fragment_security_settings_category_entry,
            container,
            /* attachToRoot= */ false
        )
    }

    /**
     * Settings Entry Point Fragment. The status of the feature is exposed through its
     * entitlement. This fragment observes it and hides or shows fragment based on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TileSpec1>(R.id.settings_category_tile)
            .apply {
                setTitle(R.string.security_feature_group)
                // Both drawables are forced non-null with !!, so a missing resource throws here
                // rather than leaving the tile without icons.
                setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_security)!!)
                setActionIcon(ContextCompat.getDrawable(requireContext(), R.drawable.naw_ic_action_arrow)!!)
                setTitleTextSizeInSP(18)
            }

        // If no registered feature has the id "security", nothing is observed and the layout keeps
        // the visibility its XML gives it.
        val ThreatScannerFeature = (requireContext().applicationContext as App)
            .features.firstOrNull { it.featureId == "security" }
        ThreatScannerFeature?.entitlement
            ?.observe(
                viewLifecycleOwner,
                Observer { entitlement ->
                    when (entitlement) {
                        Entitlement.ENABLED -> {
                            requireView().findViewById<LinearLayout>(R.id.settings_category_layout)
                                .apply { visibility = View.VISIBLE }
                            // The listener goes on the fragment's root view, not on the tile, and
                            // each ENABLED emission replaces the previous listener.
                            view.setOnClickListener(
                                Navigation.createNavigateOnClickListener(
                                    R.id.action_global_settings, FragmentStateHelper.createArgs(
                                        Pair("featureId", ThreatScannerFeature.featureId)
                                    )
                                )
                            )
                        }

                        null,
                        Entitlement.DISABLED,
                        Entitlement.HIDDEN -> {
                            requireView().findViewById<LinearLayout>(R.id.settings_category_layout)
                                .apply { visibility = View.GONE }
                            view.setOnClickListener(null)
                        }
                        else -> {}
                    }
                }
            )
    }
}
