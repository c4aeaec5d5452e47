package app.feature.cleaner.core.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.format.Formatter
import android.view.View
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pritario.feature.devicecleaner.framework.FlashAnimateAppbarLayout
import com.pritario.feature.devicecleaner.framework.FloatingFanButton
import com.reliancejio.mobilesecurity.R

/**
 * The header of the cleaner's item list: the size the checked items free, the clean button and its
 * spinning while a clean runs. Written from DeviceCleanerFragment's calls.
 */
open class CleanerView(
    val context: Context,
    val window: Window,
    val statusView: View?,
    val flashLayout: FlashAnimateAppbarLayout,
    val cleanButton: FloatingFanButton,
    val title: TextView,
    val subtitle: TextView,
    val dataUsed: TextView,
    val cleanedIcon: ImageView
) {
    /** Told when the size countdown after a clean has reached zero. */
    interface ReduceSizeListener {
        fun onReduceSizeCompleted()
    }

    /** The clean button's spinning while a clean runs. */
    class CleaningAnimation(private val animator: ValueAnimator) {
        fun stop() {
            animator.cancel()
        }
    }

    /** The size the header shows. */
    var shownSize: Long = 0
        private set

    var cleaningAnimation: CleaningAnimation? = null
        private set

    /** Shows [size] as the junk the clean frees. */
    fun showJunkSize(size: Long, showAnimation: Boolean) {
        shownSize = size
        title.text = formatSize(context, size)
        subtitle.text = context.getString(R.string.device_cleaner_junk_selected)
        cleanedIcon.visibility = View.GONE
        if (showAnimation) {
            flashLayout.startFlash(ContextCompat.getColor(context, R.color.yellow2), FLASH_MS)
        }
    }

    /**
     * Shows the sizes: [selectedSize] to free of [totalSize] found; with nothing selected the
     * header says so.
     */
    fun showSizes(selectedSize: Long, totalSize: Long, canClean: Boolean, showAnimation: Boolean, allUnselected: Boolean) {
        shownSize = selectedSize
        title.text = formatSize(context, selectedSize)
        subtitle.text = context.getString(
            if (allUnselected) R.string.device_cleaner_nothing_selected else R.string.device_cleaner_junk_selected
        )
        dataUsed.text = formatSize(context, totalSize)
        if (canClean) showCleanButton(showAnimation) else hideCleanButton(showAnimation, null)
    }

    fun showCleanButton(showAnimation: Boolean) {
        cleanButton.visibility = View.VISIBLE
        cleanButton.isEnabled = true
        if (showAnimation) {
            cleanButton.scaleX = 0f
            cleanButton.scaleY = 0f
            cleanButton.animate().scaleX(1f).scaleY(1f).start()
        }
    }

    fun hideCleanButton(showAnimation: Boolean, callback: FloatingFanButton.AnimationCompletedCallback?) {
        if (showAnimation) {
            cleanButton.animate().scaleX(0f).scaleY(0f).withEndAction {
                cleanButton.visibility = View.GONE
                callback?.onCompleted()
            }.start()
        } else {
            cleanButton.visibility = View.GONE
            callback?.onCompleted()
        }
    }

    /** Spins the clean button while the clean runs. */
    fun startCleaningAnimation() {
        val animator = ObjectAnimator.ofFloat(cleanButton, View.ROTATION, 0f, 360f).apply {
            duration = SPIN_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        animator.start()
        cleaningAnimation = CleaningAnimation(animator)
    }

    /** Shows [size] during the countdown after a clean. */
    fun showCountdownSize(size: Long) {
        shownSize = size
        title.text = formatSize(context, size)
    }

    companion object {
        private const val FLASH_MS = 500L
        private const val SPIN_MS = 1000L

        @JvmStatic
        fun formatSize(context: Context, bytes: Long): String = Formatter.formatShortFileSize(context, bytes)
    }
}
