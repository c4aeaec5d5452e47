package com.pritario.n360.settings

import androidx.lifecycle.Observer
import com.pritario.appsdk.EntryPoint

/**
 * Keeps the entry points of the main general settings list and adds them to [fragment].
 */
class GeneralEntryPointObserver(private val fragment: SettingsGeneralDetailsFragment) :
    Observer<List<EntryPoint>> {
    override fun onChanged(value: List<EntryPoint>) {
        fragment.generalEntryPoints.clear()
        fragment.generalEntryPoints.addAll(value)
        fragment.addEntryPoints()
    }
}
