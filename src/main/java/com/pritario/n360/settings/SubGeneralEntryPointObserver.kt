package com.pritario.n360.settings

import androidx.lifecycle.Observer
import com.pritario.appsdk.EntryPoint

/**
 * Keeps the entry points of the general sub-list and adds them to [fragment].
 */
class SubGeneralEntryPointObserver(private val fragment: SettingsGeneralDetailsFragment) :
    Observer<List<EntryPoint>> {
    override fun onChanged(value: List<EntryPoint>) {
        fragment.subGeneralEntryPoints.clear()
        fragment.subGeneralEntryPoints.addAll(value)
        fragment.addEntryPoints()
    }
}
