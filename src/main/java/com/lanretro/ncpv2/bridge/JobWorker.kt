package com.lanretro.ncpv2.bridge

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanretro.ncpv2.NcpEvent
import com.lanretro.ncpv2.NcpImpl

/**
 * The job the page schedules through [SchedulingApiImpl]: when due it hands the job's data to the
 * engine as a schedule event.
 */
class JobWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        NcpImpl.onEvent(
            NcpEvent(0, NcpEvent.Type.SCHEDULE, null),
            inputData.getString(SchedulingApiImpl.inputDataKey)
        )
        return Result.success()
    }
}
