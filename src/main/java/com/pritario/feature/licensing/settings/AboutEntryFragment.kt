/*
 * Shows the settings tile that opens the about page. The fragment inflates the entry layout and
 * sets the tile's title, icon, arrow action icon and 18sp title size. A tap then navigates by deep
 * link.
 */
package com.pritario.feature.licensing.settings

import androidx.navigation.fragment.NavHostFragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import com.pritario.appsdk.EntryPointFragment
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

@Keep
class AboutEntryFragment : EntryPointFragment() {

    companion object {
        const val TAG = "AboutEntryFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.license_fragment_about_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val aboutTile = view.findViewById<TileSpec1>(R.id.settings_category_tile)
        aboutTile.setTitle(getString(R.string.license_about))
        // The about icon is asserted non-null with !!, so a missing drawable throws here, while
        // the action icon is passed on as returned.
        aboutTile.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.license_ic_about)!!)
        aboutTile.setActionIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.naw_ic_action_arrow))
        aboutTile.setTitleTextSizeInSP(18)

        view.setOnClickListener {
            NavHostFragment.findNavController(this@AboutEntryFragment)
                    .navigate(Uri.parse("inapp://features/licensing/about"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
