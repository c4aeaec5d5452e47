package app.feature.cleaner.core.ui

import com.pritario.feature.devicecleaner.framework.FloatingFanButton

/**
 * Ends the clean button's transition after a clean: hides the button (nothing left to clean) or
 * shows it again, then tells [onCompleted]. Written from DeviceCleanerFragment's call.
 */
class CleanDelayedTask(
    private val cleanerView: CleanerView,
    private val hideButtonAfter: Boolean,
    private val onCompleted: FloatingFanButton.AnimationCompletedCallback
) : Runnable {
    override fun run() {
        cleanerView.cleanButton.rotation = 0f
        if (hideButtonAfter) {
            cleanerView.hideCleanButton(true, onCompleted)
        } else {
            cleanerView.showCleanButton(true)
            onCompleted.onCompleted()
        }
    }
}
