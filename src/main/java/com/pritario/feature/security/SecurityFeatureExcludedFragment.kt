/*
 * Shows one category tile that marks the security feature as excluded. onCreateView inflates a
 * layout shared with the included variant, and onViewCreated, which the fragment lifecycle calls
 * afterwards, fills that layout's tile with the excluded title and icon.
 */
package com.pritario.feature.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pritario.appsdk.EntryPointFragment
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

class SecurityFeatureExcludedFragment : EntryPointFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves attaching the view to the container to the
        // fragment manager.
        val view =
            inflater.inflate(R.layout.fragment_security_feature_included_exluded, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tile1 = view.findViewById<TileSpec1>(R.id.security_feature_included_excluded_category_tile)
        val title = getText(R.string.security_feature_excluded)
        tile1.setTitle(title)
        val icon =
            tile1.resources.getDrawable(R.drawable.ic_feature_security_excluded, null)
        tile1.setIcon(icon)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
