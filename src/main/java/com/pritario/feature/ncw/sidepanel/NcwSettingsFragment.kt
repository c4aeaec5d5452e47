/*
 * Shows one toggle tile for NCW. Its starting state is read from the "ncw_migrated_state" flag,
 * which defaults to true, the same value NcwFeature seeds on first run. Each toggle writes that
 * flag and then calls setNcwEnabled, so the stored flag and NcwSettings change together.
 */
package com.pritario.feature.ncw.sidepanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R
import shared.features.ncw.state.storage.NcwSettings
import shared.features.ncw.state.storage.NcwSharedPreference

class NcwSettingsFragment : Fragment() {

    /**
     * Lazy so that requireContext is only called once the fragment is attached, after
     * onViewCreated has started.
     */
    private val ncwSettingsLazy: Lazy<NcwSettings> = lazy { NcwSettings(requireContext()) }
    private val sharedPreferenceLazy: Lazy<NcwSharedPreference> = lazy { NcwSharedPreference(requireContext()) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ncw_fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ncw_settings_tile_ncw = requireView().findViewById<TileSpec2>(R.id.settings_tile_ncw)
        val ncwStateValue =  sharedPreferenceLazy.value.sharedPreferences.getBoolean("ncw_migrated_state", true)
        ncw_settings_tile_ncw.setToggleChecked(ncwStateValue)
        // The listener is attached after setToggleChecked, so setting the initial state cannot
        // trigger a write through it.
        ncw_settings_tile_ncw.setToggleOnCheckedChangeListener(object:CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                ncwSettingsLazy.value.let {
                    // The flag is written before setNcwEnabled, using the context held by
                    // NcwSettings.
                    NcwSharedPreference(it.context).sharedPreferences.edit().putBoolean("ncw_migrated_state", isChecked).apply()
                    it.setNcwEnabled(isChecked)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
