package com.pritario.feature.sefliveupdate.ui

import androidx.arch.core.util.Function
import androidx.work.WorkInfo

/**
 * Maps the live update work state to a [LuStatus]; null while the work is waiting to run.
 */
object StatusMapper : Function<WorkInfo?, LuStatus?> {
    override fun apply(workInfo: WorkInfo?): LuStatus? =
        when (workInfo?.state) {
            WorkInfo.State.RUNNING -> LuStatus.UPDATING
            WorkInfo.State.SUCCEEDED -> LuStatus.FINISHED
            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> LuStatus.FAILED
            else -> null
        }
}
