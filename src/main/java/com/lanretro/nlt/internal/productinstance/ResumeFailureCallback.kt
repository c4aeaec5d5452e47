/*
 * Adapts a failed download WorkInfo to a Boolean retry callback, logging the failure and treating
 * a missing retry output as true.
 */
package com.lanretro.nlt.internal.productinstance

import androidx.work.WorkInfo
import com.lanretro.symlog.Logger

class ResumeFailureCallback(private val failureCallback: (Boolean) -> Unit) : (WorkInfo) -> Unit {
    override fun invoke(dataFilesWorkInfo: WorkInfo) {
        Logger.d("nlt", "Failed to download data files. Resume later.")
        failureCallback(dataFilesWorkInfo.outputData.getBoolean("retry", true))
    }

}
