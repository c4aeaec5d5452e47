/*
 * Persists a compound button's checked state to the default shared preferences under the
 * ongoing-notification key, writing synchronously with commit and logging an error whenever that
 * write reports failure.
 */
package com.pritario.feature.devicecleaner

import android.preference.PreferenceManager
import android.widget.CompoundButton
import com.lanretro.symlog.Logger

internal object CheckedChangeListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!PreferenceManager.getDefaultSharedPreferences(buttonView.context)
                .edit().putBoolean("key_ongoing_notification", isChecked).commit()) {
            Logger.error("UserPreferenceSettings", "value is not saved properly")
        }
    }


}
