/*
 * Shows the device cleaner's status tile on an entry screen and opens the feature when the tile is
 * tapped. onViewCreated finds the DeviceCleanerFeature among the app's registered features and
 * gets a view model for it through a factory. It then observes the view model's status snapshots
 * and copies each snapshot's icon, subtitle and subtitle color onto the tile. onResume asks the
 * feature to update its status. This relies on onViewCreated having already set the view model,
 * because view creation comes before resume.
 */
package com.pritario.feature.devicecleaner.featurestatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPointFragment
import com.pritario.feature.devicecleaner.DeviceCleanerFeature
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R
import platform.security.cleaner.core.status.DeviceCleanerFeatureStatusViewModel

class DeviceCleanerFeatureStatusFragment : EntryPointFragment() {

    
    /**
     * Assigned in onViewCreated. onResume reads it, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var deviceCleanerFeatureStatusViewModel: DeviceCleanerFeatureStatusViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.device_cleaner_feature_status_fragment, container, false)

    override fun onResume() {
        super.onResume()
        deviceCleanerFeatureStatusViewModel.feature.updateFeatureStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up the registered device cleaner feature by its id
        val feature = ((requireContext().applicationContext as App).features.firstOrNull { it.featureId == "device_cleaner" } as? DeviceCleanerFeature)!!
        // The provider is scoped to this fragment's viewModelStore. The factory only builds the
        // view model on first request, so the same instance is reused across view recreation. The
        // !! on the lookup above throws if no feature with that id exists or if it is not a
        // DeviceCleanerFeature.
        deviceCleanerFeatureStatusViewModel = ViewModelProvider(viewModelStore, DeviceCleanerFeatureStatusViewModel.Factory(feature))
            .get(DeviceCleanerFeatureStatusViewModel::class.java)
        // Observes with the view lifecycle as owner, so requireView inside the callback
        // relies on updates arriving only while the view exists.
        deviceCleanerFeatureStatusViewModel.featureStatus.observe(viewLifecycleOwner, object : Observer<DeviceCleanerFeatureStatusViewModel.FeatureStatusSnapshot> {
            override fun onChanged(latestFeatureStatusSnapshot: DeviceCleanerFeatureStatusViewModel.FeatureStatusSnapshot) {
                // The tile is looked up again on every update instead of being cached.
                this@DeviceCleanerFeatureStatusFragment.requireView()
                    .findViewById<TileSpec1>(R.id.device_cleaner_feature_status_tile)
                    .apply {
                        setIcon(latestFeatureStatusSnapshot.icon)
                        // The title is always the same string resource and is set again on every
                        // snapshot.
                        setTitle((requireContext().applicationContext as App).getString(R.string.clean))
                        setSubtitle(latestFeatureStatusSnapshot.subtitle)
                        // A color of 0 means no color, so the tile keeps its current subtitle
                        // color. For example, a snapshot with subtitleColor 0 skips
                        // setSubtitleColor.
                        if (latestFeatureStatusSnapshot.subtitleColor != 0) {
                            setSubtitleColor(latestFeatureStatusSnapshot.subtitleColor)
                        }
                    }
            }
        })
        view.findViewById<TileSpec1>(R.id.device_cleaner_feature_status_tile).apply {
            setOnClickListener {
                // Navigating to a graph id opens that graph at its start destination.
                this@DeviceCleanerFeatureStatusFragment.findNavController().navigate(R.id.deviceCleanerFeatureNavGraph)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
