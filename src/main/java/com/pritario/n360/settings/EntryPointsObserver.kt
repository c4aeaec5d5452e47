package com.pritario.n360.settings

import androidx.lifecycle.Observer
import com.pritario.appsdk.EntryPoint

/**
 * Adds the settings entry points of the shown group to [fragment].
 */
class EntryPointsObserver(val fragment: SettingsDetailFragment) : Observer<List<EntryPoint>> {
    override fun onChanged(value: List<EntryPoint>) {
        if (value.isNotEmpty()) {
            addEntryPointsTransaction(this, value)
        }
    }
}
