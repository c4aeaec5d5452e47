package com.pritario.n360.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.reliancejio.mobilesecurity.R
import com.pritario.widgets.TileSpec1

/**
 * Shows the General category tile and navigates to the general settings details destination when
 * tapped. The tile gets its title, icon, action arrow and an 18sp title size. The `!!` throws if
 * either drawable cannot be loaded.
 */
class SettingsGeneralEntryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_category_entry, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TileSpec1>(R.id.settings_category_tile)
            .apply {
                setTitle(getString(R.string.general))
                setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_general)!!)
                setActionIcon(ContextCompat.getDrawable(requireContext(), R.drawable.naw_ic_action_arrow)!!)
                setTitleTextSizeInSP(18)
            }

        // The listener sits on the root view, so a tap anywhere on the entry navigates, and no
        // arguments are passed.
        view.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.settingsGeneralDetailFragment, null))
    }
}
