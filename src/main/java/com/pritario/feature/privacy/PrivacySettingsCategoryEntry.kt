/*
 * Shows the privacy entry tile in the settings category list and ties its visibility and click
 * action to the privacy feature's entitlement. After inflation the tile gets fixed text and icons.
 * The feature with id "privacy" is then looked up among the app's features, and its entitlement is
 * observed for the life of the view. An enabled entitlement shows the layout and makes the whole
 * view navigate to the global settings destination with the feature id, while the other listed
 * states hide the layout and drop the click.
 */
package com.pritario.feature.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPointFragment
import com.pritario.appsdk.FeatureStatus
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

class PrivacySettingsCategoryEntry : EntryPointFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_privacy_settings_category_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tile = requireView().findViewById<TileSpec1>(R.id.settings_category_tile)
        tile.setTitle(getString(R.string.privacy_feature))
        tile.setSubtitle("")
        tile.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_privacy)!!)
        tile.setActionIcon(
               ContextCompat.getDrawable(requireContext(), R.drawable.naw_ic_action_arrow)!!)
        tile.setTitleTextSizeInSP(18)
        // The application context is cast to App; if no feature has id "privacy", nothing is
        // observed and the layout keeps its inflated visibility.
        val feature = (requireContext().applicationContext as App).features.firstOrNull {
            it.featureId == "privacy"
        }
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, and
        // any entitlement value not listed below leaves visibility and listener unchanged.
        feature?.let { privacyFeature ->
            feature.entitlement.observe(viewLifecycleOwner, { eL ->
                when (eL) {
                    FeatureStatus.Entitlement.ENABLED -> {
                        val layout = requireView().findViewById<LinearLayout>(R.id.settings_category_layout)
                        layout.visibility = View.VISIBLE
                        // The feature id, here "privacy", travels as a navigation argument under
                        // the key "featureId".
                        val bundle = bundleOf("featureId" to privacyFeature.featureId)
                        view.setOnClickListener(
                                Navigation.createNavigateOnClickListener(
                                        R.id.action_global_settings,
                                        bundle
                                )
                        )
                    }
                    FeatureStatus.Entitlement.DISABLED,
                    FeatureStatus.Entitlement.HIDDEN,
                    null -> {
                        val layout = requireView().findViewById<LinearLayout>(R.id.settings_category_layout)
                        layout.visibility = View.GONE
                        // Clearing the listener keeps a hidden entry from navigating.
                        view.setOnClickListener(null)
                    }
                    else -> {
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
