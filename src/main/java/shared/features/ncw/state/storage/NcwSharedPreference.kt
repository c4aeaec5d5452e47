package shared.features.ncw.state.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The "ncw_preference" file that keeps the user's NCW on/off choice ("ncw_migrated_state"), the
 * same file program A's NCW feature keeps it in. Written from its callers (NcwFeature,
 * NcwSettingsFragment).
 */
class NcwSharedPreference(context: Context) {

    val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(NCW_PREFS, Context.MODE_PRIVATE)

    private companion object {
        const val NCW_PREFS = "ncw_preference"
    }
}
