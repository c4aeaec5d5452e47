/*
 * Adds one fragment per settings entry point in a single child transaction, then, if a sub-setting
 * is pending, starts observing its entry points once and clears the pending id.
 */
package com.pritario.n360.settings

import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPoint
import com.reliancejio.mobilesecurity.R
import com.pritario.n360.instantiateFragment

internal fun addEntryPointsTransaction(observer: EntryPointsObserver, entryPoints: List<EntryPoint>) {
    with(observer.fragment) {
        // The first entry point supplies the fragment name, so the list must not be empty, because
        // first() throws on an empty list.
        applyBottomMargin(this, entryPoints.first().fragmentName, resources.getDimensionPixelSize(R.dimen.settings_fragment_bottom_margin))
        childFragmentManager.beginTransaction().apply {
            entryPoints.forEach {
                // The tag lookup skips entry points whose fragment is already attached, so
                // repeated updates do not add duplicates.
                if (childFragmentManager.findFragmentByTag(it.fragmentTag) == null) add(
                    R.id.settings_list, childFragmentManager.instantiateFragment(it.fragmentName), it.fragmentTag
                )
            }
        }.commit()
        pendingSubSettingId?.let { settingId ->
            (requireContext().applicationContext as App).entryPointsLiveData("Settings", featureIds = setOf(settingId)).apply {
                observe(viewLifecycleOwner, SubSettingsObserver(observer.fragment, this))
            }
            pendingSubSettingId = null
        }
    }
}
