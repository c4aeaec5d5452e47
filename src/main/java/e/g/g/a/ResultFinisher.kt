package e.g.g.a

import android.content.BroadcastReceiver

/**
 * Ends a broadcast that was kept going with goAsync.
 */
class ResultFinisher(private val pendingResult: BroadcastReceiver.PendingResult) : Runnable {
    override fun run() {
        pendingResult.finish()
    }
}
