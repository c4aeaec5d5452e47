package com.pritario.feedback.internal

import android.content.Context
import android.content.SharedPreferences

/**
 * Feedback settings and prompt state, kept in the "feedback_preferences" shared preferences.
 */
class FeedbackPreferences(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun setEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    fun setNortonFeedbackEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_NORTON_FEEDBACK_ENABLED, enabled).apply()
    }

    fun enableNortonFeedback(): Boolean = prefs.getBoolean(KEY_NORTON_FEEDBACK_ENABLED, false)

    fun saveLastTime(time: Long) {
        prefs.edit().putLong(KEY_LAST_TIME, time).apply()
    }

    fun hasRatedOnPlay(): Boolean = prefs.getBoolean(KEY_RATED_ON_PLAY, false)

    /**
     * How many more times automatic prompts show the satisfaction screen.
     */
    fun countDown(): Int = prefs.getInt(KEY_COUNT_DOWN, DEFAULT_COUNT_DOWN)

    fun decreaseCountDown() {
        prefs.edit().putInt(KEY_COUNT_DOWN, countDown() - 1).apply()
    }

    companion object {
        private const val PREFS_NAME = "feedback_preferences"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_NORTON_FEEDBACK_ENABLED = "norton_feedback_enabled"
        private const val KEY_LAST_TIME = "last_time"
        private const val KEY_RATED_ON_PLAY = "rated_on_play"
        private const val KEY_COUNT_DOWN = "count_down"
        private const val DEFAULT_COUNT_DOWN = 3
    }
}
