/*
 * Side-panel entry for live update. It shows when the last update ran, has a button that opens the
 * live update navigation graph, and has a tile toggle that stores whether live update is enabled.
 * The time and the toggle both come from LuPreferences.
 */
package com.pritario.feature.sefliveupdate.ui

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.pritario.appsdk.EntryPointFragment
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R

import com.pritario.feature.sefliveupdate.internal.LuPreferences

import java.util.Date

class SefEntryPoint : EntryPointFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sef_fragment_side_panel, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Refreshed on every resume, so a run that finished while away shows up; a stored time of 0 is
     * shown as none.
     */
    override fun onResume() {
        super.onResume()
        val lastUpdated: Long = luPreferences.getLastUpdateTime()
        if (lastUpdated == 0L) {
            (requireView().findViewById<TileSpec2>(R.id.sef_tile_liveupdate)).setSubtitle2("${resources.getString(R.string.sef_temp_update_time)} ${resources.getString(R.string.sef_none)}")
        } else {
            // The user's date format shows only the date, not the time of day.
            val timeString: String = DateFormat.getDateFormat(requireContext()).format(Date(lastUpdated))
            (requireView().findViewById<TileSpec2>(R.id.sef_tile_liveupdate)).setSubtitle2("${resources.getString(R.string.sef_temp_update_time)} $timeString")
        }
    }

    /**
     * Lazy because requireContext works only once the fragment is attached.
     */
    val luPreferences: LuPreferences by lazy {
        LuPreferences(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.sef_liveupdate_run_btn).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findNavController().navigate(R.id.sef_nav_graph, null, null)
                }
            }
        )

        (requireView().findViewById<TileSpec2>(R.id.sef_tile_liveupdate)).apply {
            setToggleChecked(luPreferences.isLiveUpdateEnabled())
            // Each toggle writes the new state straight into the preferences under
            // liveUpdateEnabled and applies it asynchronously.
            setToggleOnCheckedChangeListener { _, status ->
                luPreferences.preferences.edit().putBoolean("liveUpdateEnabled", status).apply()
            }
        }
    }
}
