package com.pritario.n360.settings

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pritario.appsdk.EntryPoint

/**
 * Once the entry points of a sub-setting are known, stops observing them and scrolls [fragment]'s
 * list to the first one.
 */
class SubSettingsObserver(
    val fragment: SettingsDetailFragment,
    private val source: LiveData<List<EntryPoint>>
) : Observer<List<EntryPoint>> {
    override fun onChanged(value: List<EntryPoint>) {
        val entryPoint = value.firstOrNull() ?: return
        source.removeObserver(this)
        fragment.dispatcher.launch(
            fragment.viewLifecycleOwner.lifecycleScope,
            LifecycleCoroutineScope::launchWhenResumed
        ) {
            autoScrollToSubSettings(this@SubSettingsObserver, entryPoint.fragmentTag)
        }
    }
}
