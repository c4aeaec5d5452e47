package com.lanretro.nlt.internal.cloudconnect

import android.content.Context
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.lanretro.javascriptbridge.JavaScriptBridge
import com.lanretro.nlt.CCActionResult

/**
 * The cloud connect screen. Its result is kept in preferences, so it can be read after the screen
 * has finished.
 */
class CloudConnectActivity : AppCompatActivity() {

    /** The cloud connect page's view and its JavaScript bridge. */
    var webView: WebView? = null
    var javaScriptBridge: JavaScriptBridge? = null

    /** Ends the flow with the result code, which getCCResult then reads. */
    fun finishWithResult(resultCode: Int) {
        finishWithError(resultCode, "")
    }

    /** Ends the flow with the result code and the reason it failed. */
    fun finishWithError(resultCode: Int, reason: String) {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putInt("result_code", resultCode)
            .putString("detail_code", reason)
            .apply()
        setResult(resultCode)
        finish()
    }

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
