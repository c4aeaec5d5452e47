/*
 * Runs as a WorkManager job that registers a caller's section ids with the NagClient's state
 * storage and syncs the sections that registration returns. The work runs on the main dispatcher,
 * and the job reports success once it finishes.
 */
package com.pritario.nagclient.internal.nag

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import shared.nag.client.internal.common.NagComponentHolder
import javax.inject.Inject
import com.lanretro.symlog.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterDashboardSectionsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Input Data keys: callers must set both, or the non-null assertions in doWork throw.
     */
    companion object {
        const val CALLER_ID = "callerId"
        const val SECTION_IDS = "sectionIds"
    }

    @Inject
    internal lateinit var nagCient: NagClient

    init {
        NagComponentHolder.getInstance(applicationContext)
            .component.inject(this)
    }

    override suspend fun doWork(): Result {
        withContext(Dispatchers.Main) {
            val callerId = inputData.getString(CALLER_ID)!!
            val needSyncSections = inputData.getStringArray(SECTION_IDS)!!
                .toList()
                .let { sectionIds ->
                    nagCient.stateStorageProvider.get()
                        .registerSections(callerId, sectionIds)
                }
            // An empty result only logs and skips the sync call.
            if (needSyncSections.isEmpty()) {
                Logger.debug("NagClient", "All registered sections have been synced")
            } else {
                Logger.debug("NagClient", "Sync newly added sections. $needSyncSections")
                nagCient.syncDashboardSections(needSyncSections)
            }
        }
        return Result.success()
    }
}
