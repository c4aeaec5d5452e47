/*
 * A WorkManager job that reads a list of section ids from its input data and hands them to
 * NagClient.syncDashboardSections on the main thread.
 */
package com.pritario.nagclient.internal.nag

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shared.nag.client.internal.common.NagComponentHolder

class SyncDashboardSectionsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var nagClient: NagClient

    init {
        NagComponentHolder.getInstance(applicationContext).component.inject(this)
    }

    override suspend fun doWork(): Result {
        withContext(Dispatchers.Main) {
            // The !! makes the job throw if the input has no string array under SECTION_IDS; an
            // empty array is passed on as an empty list.
            val sectionIds = inputData.getStringArray(SECTION_IDS)!!.toList()
            nagClient.syncDashboardSections(sectionIds)
        }
        return Result.success()
    }

    companion object {

        /**
         * Internal, so code in this module can build input data under the same key.
         */
        internal const val SECTION_IDS = "sectionIds"
    }
}
