/*
 * Builds the "Activity Log" entry of the settings category menu. It inflates a shared
 * category-entry layout and fills its tile with a title, an icon and an arrow. Tapping anywhere on
 * the view navigates to the activity log destination.
 */
package com.pritario.n360.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

/**
 * Category menu entry for "Activity Log"
 * [R.id.activityLogFragment]
 */
class SettingsActivityLogEntryFragment : Fragment() {

    companion object {
    }

    /**
     * Inherited Methods
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_settings_category_entry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is generic, so all text and icons are set here in code.
        val tile1 = view.findViewById<TileSpec1>(R.id.settings_category_tile)
        tile1.setTitle(getString(R.string.activity_log))
        // !! turns a null drawable into a NullPointerException.
        tile1.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_activity_log)!!)
        tile1.setActionIcon(ContextCompat.getDrawable(requireContext(), R.drawable.naw_ic_action_arrow)!!)
        tile1.setTitleTextSizeInSP(18)
        // The listener is set on the root view rather than on the tile, and passes no navigation
        // arguments.
        view.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.activityLogFragment, null))
    }
}
