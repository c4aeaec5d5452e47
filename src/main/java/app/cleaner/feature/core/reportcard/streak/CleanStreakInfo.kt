package app.cleaner.feature.core.reportcard.streak

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * The device cleaner's cleans for its report card: the days on which a clean freed something (kept
 * in preferences), the streak of days in a row up to today, this week's clean days and the bytes
 * freed in all.
 */
class CleanStreakInfo(val streakDays: Int, val weekDays: BooleanArray, val totalDays: Int, val freedBytes: Long) {

    companion object {
        private const val PREFERENCES = "device_cleaner_report_card"
        private const val KEY_DAYS = "clean_days"
        private const val KEY_FREED = "freed_bytes"

        private fun day(timeMs: Long) = TimeUnit.MILLISECONDS.toDays(timeMs)

        /** A clean that freed [freed] bytes ended at [timeMs]. */
        @JvmStatic
        fun recordClean(context: Context, timeMs: Long, freed: Long) {
            if (freed <= 0) return
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val days = HashSet(preferences.getStringSet(KEY_DAYS, emptySet())!!)
            days.add(day(timeMs).toString())
            preferences.edit()
                .putStringSet(KEY_DAYS, days)
                .putLong(KEY_FREED, preferences.getLong(KEY_FREED, 0) + freed)
                .apply()
        }

        @JvmStatic
        fun load(context: Context, nowMs: Long = System.currentTimeMillis()): CleanStreakInfo {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val days = preferences.getStringSet(KEY_DAYS, emptySet())!!.map { it.toLong() }.toSet()
            val today = day(nowMs)
            var streak = 0
            while (days.contains(today - streak)) streak++
            val week = BooleanArray(7) { days.contains(today - 6 + it) }
            return CleanStreakInfo(streak, week, days.size, preferences.getLong(KEY_FREED, 0))
        }
    }
}
