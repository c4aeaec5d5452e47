package com.platform.log

import android.util.Log
import com.lanretro.symlog.Logger

/** Writes an information message to the app log. */
fun logi(tag: String, message: String) {
    Logger.log(Log.INFO, tag, message)
}
