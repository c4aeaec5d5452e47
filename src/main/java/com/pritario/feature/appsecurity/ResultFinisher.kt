package com.pritario.feature.appsecurity

import android.content.BroadcastReceiver

/**
 * Ends a broadcast that was kept going with goAsync.
 */
class ResultFinisher(private val pendingResult: BroadcastReceiver.PendingResult) : Runnable {
    override fun run() {
        pendingResult.finish()
    }
}
