/*
 * Adds each entry point's settings fragment to the host fragment's settings list in one
 * transaction. If a sub-setting id is pending, it then observes that sub-setting's entry points
 * and clears the id.
 */
package com.pritario.n360.settings

import app.shared.features.core.EntryPointsObserver
import com.pritario.appsdk.App
import app.shared.features.core.SubSettingsObserver
import com.pritario.appsdk.EntryPoint
import com.reliancejio.mobilesecurity.R
import common.core.util.ext.createFragment
import common.core.util.ext.setSpaceBetweenSettings

internal fun addEntryPointsTransaction(observer: EntryPointsObserver, entryPoints: List<EntryPoint>) {
    with(observer.fragment) {
        // The list must be non-empty, because first() throws on an empty list.
        setSpaceBetweenSettings(entryPoints.first().fragmentClassName, resources.getDimensionPixelSize(R.dimen.settings_fragment_bottom_margin))
        childFragmentManager.beginTransaction().apply {
            entryPoints.forEach {
                // A tag that is already attached is skipped, so repeated calls add no duplicate
                // fragments.
                if (childFragmentManager.findFragmentByTag(it.tag) == null) add(
                    R.id.settings_list, childFragmentManager.createFragment(it.fragmentClassName), it.tag
                )
            }
        }.commit()
        pendingSubSettingId?.let { settingId ->
            (requireContext().applicationContext as App).entryPointsLiveData("Settings", featureIds = setOf(settingId)).apply {
                observe(viewLifecycleOwner, SubSettingsObserver(observer.fragment, this))
            }
            // Clearing the id means a later call registers no second sub-setting observer.
            pendingSubSettingId = null
        }
    }
}
