package com.pritario.feature.sefliveupdate.internal

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.pritario.appsdk.Feature
import com.lanretro.symlog.Logger

/**
 * Watches the unique "lu-worker" work. Once it has finished, the next automatic update is
 * scheduled: at the stored next update time if that is still ahead (a manual run replaced the
 * pending one), else a full day (86400000 ms) later. Nothing is scheduled while live update is
 * switched off.
 */
class LuWorkInfoObserver(
    private val feature: Feature,
    private val luPreferences: LuPreferences
) : Observer<List<WorkInfo>> {

    override fun onChanged(workInfos: List<WorkInfo>?) {
        if (workInfos.isNullOrEmpty() || !workInfos.all { it.state.isFinished }) {
            return
        }
        if (!luPreferences.isLiveUpdateEnabled()) {
            Logger.log(TAG, "Live update is off, no next update scheduled")
            return
        }
        val remaining = luPreferences.preferences.getLong("nextAutoUpdateTimestamp", 0L) -
            System.currentTimeMillis()
        LuWorker.schedule(feature.context, false, if (remaining > 0) remaining else 86400000L)
    }

    companion object {
        private const val TAG = "LuWorkInfoObserver"
    }
}
