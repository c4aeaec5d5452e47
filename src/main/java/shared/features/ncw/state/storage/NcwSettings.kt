package shared.features.ncw.state.storage

import android.content.Context

/**
 * NCW's switch in the "Collector" preferences, which NcwFeature watches and hands on to the
 * collector. Written from its callers (NcwFeature, NcwSettingsFragment).
 */
class NcwSettings(val context: Context) {

    fun setNcwEnabled(enabled: Boolean) {
        context.getSharedPreferences(SCD_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ENABLED, enabled).apply()
    }

    private companion object {
        const val SCD_PREFERENCE = "Collector"
        const val KEY_ENABLED = "enabled"
    }
}
