package cleaner.home

import com.lanretro.devicecleaner.DeviceCleaner
import com.pritario.feature.devicecleaner.home.HomeFragment
import com.pritario.feature.devicecleaner.home.HomeFragmentPresenter
import lib.core.cleaner.ScanItem

/**
 * The last scan's items, shown again on the home screen: the selected junk's size and the count of
 * unselected items, or the storage when nothing selected is left.
 */
internal class ScanResultCallback(private val presenter: HomeFragmentPresenter, private val view: HomeFragment) : DeviceCleaner.ResultCallback {
    override fun onResult(items: Collection<ScanItem>) {
        if (!view.isAdded) return
        var selected = 0L
        var excluded = 0L
        for (item in items) {
            if (item.checked) selected += item.size else excluded++
        }
        if (selected > 0) {
            view.showJunkResult(selected, false, excluded)
        } else {
            val stats = StorageStats()
            view.updateJunkProgress(stats.usedSpace(), stats.freeSpace(), false, excluded, false)
        }
    }
}
