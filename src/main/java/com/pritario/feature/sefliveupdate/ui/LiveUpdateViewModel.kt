/*
 * The first read of luWorkerInfo schedules LuWorker and keeps the returned WorkInfo LiveData for
 * the screen's lifetime.
 */
package com.pritario.feature.sefliveupdate.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo

import com.pritario.feature.sefliveupdate.internal.LuWorker

class LiveUpdateViewModel (application: Application) : AndroidViewModel(application) {
    val luWorkerInfo: LiveData<WorkInfo> by lazy {
        LuWorker.schedule(application, true, 0L)
    }
}
