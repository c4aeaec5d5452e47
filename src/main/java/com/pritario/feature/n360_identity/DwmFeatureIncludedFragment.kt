/*
 * Displays one category tile marked as included, using the same layout and tile id as the excluded
 * variant; only the title string and icon differ.
 */
package com.pritario.feature.n360_identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.pritario.appsdk.EntryPointFragment
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

class DwmFeatureIncludedFragment : EntryPointFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dwm_feature_included_exluded_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tile is set up here, after onCreateView has returned the inflated view, so the
        // lookup searches that new view.
        view.findViewById<TileSpec1>(R.id.dwm_feature_included_excluded_category_tile).apply {
            setTitle(getText(R.string.dwm_feature_included))
            // The drawable is loaded with a null theme, and the !! assertion throws if the lookup
            // returns null.
            setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_dwm_feature_included, null)!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
