/*
 * Keeps a daily background work item running only while this feature is entitled. onCreate fetches
 * the status LiveData for the unique work name and observes entitlement with the feature as
 * lifecycle owner. ENABLED schedules the worker every 86,400,000 ms (24 × 60 × 60 × 1000) and
 * registers one forever-observer on the work status. Any other value removes that observer and
 * cancels the work, and onDestroy repeats the same cleanup.
 */
package com.pritario.feature.reportcard

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import core.app.lifecycle.observer.SafeObserver
import com.pritario.appsdk.FeatureMetadata

class ReportCardFeature(context: Context, metadata: FeatureMetadata) : Feature(context, metadata) {
    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()
    /**
     * Null means no status observer is registered; this is what stops a second one being added on
     * repeated ENABLED values.
     */
    private var sendReportCardDataWorkerObserver: Observer<List<WorkInfo>>? = null
    /**
     * Assigned in onCreate; it is only read after the observer was set, which happens after this
     * assignment.
     */
    private lateinit var sendReportCardDataWorkerStatus: LiveData<List<WorkInfo>>

    override fun onCreate() {
        super.onCreate()
        sendReportCardDataWorkerStatus = WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("report-card-event-worker")
        entitlement.observe(this, object : Observer<FeatureStatus.Entitlement> {
            override fun onChanged(status: FeatureStatus.Entitlement?) {
                if (status == FeatureStatus.Entitlement.ENABLED) {
                    // Daily schedule, in milliseconds
                    SendReportCardDataWorker.schedule(context, 86400000L)
                    if (sendReportCardDataWorkerObserver == null) {
                        sendReportCardDataWorkerObserver = SafeObserver<List<WorkInfo>>(this).apply {
                            // observeForever is not tied to any lifecycle, so the observer must be
                            // removed explicitly on disable and in onDestroy.
                            sendReportCardDataWorkerStatus.observeForever(this)
                        }
                    }
                } else {
                    sendReportCardDataWorkerObserver?.let {
                        sendReportCardDataWorkerStatus.removeObserver(it)
                        sendReportCardDataWorkerObserver = null
                    }
                    // Cancelling runs even if the work was never scheduled; WorkManager treats an
                    // unknown unique name as nothing to cancel.
                    WorkManager.getInstance(context).cancelUniqueWork("report-card-event-worker")
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        sendReportCardDataWorkerObserver?.let {
            sendReportCardDataWorkerStatus.removeObserver(it)
            sendReportCardDataWorkerObserver = null
        }
        WorkManager.getInstance(context).cancelUniqueWork("report-card-event-worker")
    }
}
