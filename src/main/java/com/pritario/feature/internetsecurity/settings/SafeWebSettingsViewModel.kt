package com.pritario.feature.internetsecurity.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The web protection settings entry's view model: it holds the application the entry reads the
 * feature from. Written from WebProtectionSettingsEntryFragment.
 */
class SafeWebSettingsViewModel(val mApplication: Application) : AndroidViewModel(mApplication) {

    /** One tile of the settings entry: its texts, and either a switch or a button. */
    class SettingsItem(val title: Int?, val subtitle: Int?) {
        var toggleState: Boolean? = null
        var buttonText: Int? = null
    }
}
