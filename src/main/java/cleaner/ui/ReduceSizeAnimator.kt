package cleaner.ui

import android.os.Handler
import android.os.Looper
import shared.mobile.cleaner.feature.view.HomeViewController

/**
 * Counts the home screen's size down to zero after a clean, one step every stepMs over durationMs,
 * then runs the listener.
 */
class ReduceSizeAnimator(
    private val view: HomeViewController,
    private val durationMs: Long,
    private val stepMs: Long,
    private val listener: Runnable
) {
    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        val steps = (durationMs / stepMs).coerceAtLeast(1)
        val decrement = (view.size / steps).coerceAtLeast(1)
        val tick = object : Runnable {
            override fun run() {
                view.size = (view.size - decrement).coerceAtLeast(0)
                view.sizeText.text = CleanerView.formatSize(view.context, view.size)
                if (view.size > 0 && view.isHostAdded()) {
                    handler.postDelayed(this, stepMs)
                } else {
                    listener.run()
                }
            }
        }
        handler.postDelayed(tick, stepMs)
    }
}
