/*
 * Shows the "VPN included" state of a feature tile. The layout is inflated without attaching to
 * the container, and once the view exists the tile inside it gets the included title and the
 * included icon.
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

class VpnFeatureIncludedFragment : EntryPointFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vpn_feature_included_exluded, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tileSpec = view.findViewById<TileSpec1>(R.id.vpn_feature_included_excluded_category_tile)
        tileSpec.setTitle(getText(R.string.vpn_feature_included))
        // The drawable is force-unwrapped, so a failed drawable lookup throws here instead of
        // leaving the tile without an icon.
        tileSpec.setIcon(ResourcesCompat.getDrawable(tileSpec.resources, R.drawable.ic_feature_vpn_included, null)!!)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
