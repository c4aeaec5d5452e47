package app.feature.cleaner.core.ui

import android.os.Handler
import android.os.Looper

/**
 * Counts the item list's header size down to zero after a clean, one step every [stepMs] over
 * [durationMs], then tells the listener. Written from DeviceCleanerFragment's call.
 */
class ReduceSizeAnimator(
    private val view: CleanerView,
    private val durationMs: Int,
    private val stepMs: Int,
    private val listener: CleanerView.ReduceSizeListener
) {
    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        val steps = (durationMs / stepMs).coerceAtLeast(1)
        val decrement = (view.shownSize / steps).coerceAtLeast(1)
        val tick = object : Runnable {
            override fun run() {
                view.showCountdownSize((view.shownSize - decrement).coerceAtLeast(0))
                if (view.shownSize > 0) {
                    handler.postDelayed(this, stepMs.toLong())
                } else {
                    listener.onReduceSizeCompleted()
                }
            }
        }
        handler.postDelayed(tick, stepMs.toLong())
    }
}
