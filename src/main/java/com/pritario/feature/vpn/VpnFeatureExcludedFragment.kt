/*
 * Shows one tile saying the VPN feature is excluded, inflating the shared included/excluded tile
 * layout and setting the tile's title and icon to the excluded variants.
 */
package com.pritario.feature.vpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.pritario.appsdk.EntryPointFragment
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

/**
 * Basic fragment for vpn if it's excluded.
 */
class VpnFeatureExcludedFragment : EntryPointFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, leaving that to the fragment manager.
        return inflater.inflate(
            R.layout.fragment_vpn_feature_included_exluded,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tileVpn: TileSpec1 = view.findViewById(R.id.vpn_feature_included_excluded_category_tile)

        tileVpn.setTitle(getText(R.string.vpn_feature_excluded))
        // The !! makes a drawable that cannot be loaded throw instead of leaving the tile without
        // an icon.
        tileVpn.setIcon(
            ResourcesCompat.getDrawable(
                tileVpn.resources,
                R.drawable.ic_feature_vpn_excluded, null
            )!!
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
