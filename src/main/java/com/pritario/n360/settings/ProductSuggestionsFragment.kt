package com.pritario.n360.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanretro.feature.psl.SuggestionSettings
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R

class ProductSuggestionsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_setting_product_suggestion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tile = requireView().findViewById<TileSpec2>(R.id.settings_tile_product_suggestion)
        // The toggle starts from the stored setting before the listener is attached, so this
        // initial set writes nothing.
        tile.setToggleChecked(SuggestionSettings(requireContext()).isSuggestionEnabled())
        // Writes the preference file and key directly instead of going through SuggestionSettings,
        // so they must match what isSuggestionEnabled() reads for the toggle to show the saved state.
        tile.setToggleOnCheckedChangeListener { _, isChecked ->
            requireContext().getSharedPreferences("norton_suggestion_setting_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("norton_suggestion_setting_value", isChecked).apply()
        }
    }
}
