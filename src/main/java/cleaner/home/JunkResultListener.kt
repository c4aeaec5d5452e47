package cleaner.home

import com.pritario.feature.devicecleaner.home.HomeFragment

/** After the clean's count-down: the home screen shows the storage and the items left unselected. */
class JunkResultListener(
    private val view: HomeFragment,
    private val usedSpace: Long,
    private val freeSpace: Long,
    private val showAnimations: Boolean,
    private val excludedCount: Long
) : Runnable {
    override fun run() {
        if (view.isAdded) {
            view.updateJunkProgress(usedSpace, freeSpace, showAnimations, excludedCount, false)
        }
    }
}
