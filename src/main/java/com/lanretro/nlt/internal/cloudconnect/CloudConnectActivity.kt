package com.lanretro.nlt.internal.cloudconnect

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lanretro.nlt.CCActionResult

/**
 * The cloud connect screen. Its result is kept in preferences, so it can be read after the screen
 * has finished.
 */
class CloudConnectActivity : AppCompatActivity() {

    companion object {
        private const val PREFS_NAME = "nlt.cloudconnect.result"

        /** The result of the last cloud connect flow; action "none" when there was none. */
        fun getCCResult(context: Context): CCActionResult {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return CCActionResult(
                prefs.getString("action", null) ?: "none",
                prefs.getInt("result_code", -1),
                prefs.getString("detail_code", null) ?: ""
            )
        }
    }
}
