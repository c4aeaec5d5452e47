package com.pritario.feature.safesearch

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/**
 * State behind the safe search settings screen.
 */
class SafeSearchSettingsViewModel(application: Application) : AndroidViewModel(application) {

    val appContext: Context
        get() = getApplication()

    /**
     * True when safe search is set up for the browsers (accessibility service and overlay
     * permission).
     */
    fun isBrowserConfigured(): Boolean = SafeSearchUtils().isSafeSearchSet(appContext)

    /**
     * One settings tile: texts are string resources; a tile gets a switch only with a
     * toggleState, a button only with a buttonText.
     */
    class SettingsItem(
        val title: Int? = null,
        val subtitle: Int? = null,
        var buttonText: Int? = null,
        var toggleState: Boolean? = null,
        val actionButtonText: Int? = null,
        val tag: Int? = null
    )
}
