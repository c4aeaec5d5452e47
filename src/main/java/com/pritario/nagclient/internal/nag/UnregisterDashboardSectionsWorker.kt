/*
 * A WorkManager job that removes one caller's claim on a set of sections in the shared
 * SectionRegistry, and drops each section that no caller still claims. It reads the caller id and
 * section ids from its input data and requires the state storage provider to return a value. It
 * then edits the registry on the main thread, logging each change.
 */
package com.pritario.nagclient.internal.nag

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.lanretro.symlog.Logger
import shared.nag.client.internal.common.NagComponentHolder
import shared.nag.client.internal.common.SectionRegistry

class UnregisterDashboardSectionsWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var nagClient: NagClient

    init {
        NagComponentHolder.getInstance(applicationContext).component.inject(this)
    }

    override suspend fun doWork(): Result {
        withContext(Dispatchers.Main) {
            // Both inputs are required: a missing callerId or a missing section id array throws
            // through !!.
            val callerId = inputData.getString(CALLER_ID)!!
            val sectionsIds = inputData.getStringArray(SECTION_IDS)!!.toList()

            // Fails when the state storage is not available.
            Objects.requireNonNull(nagClient.stateStorageProvider.get())

            if (sectionsIds.isEmpty()) {
                Logger.warn(TAG, "Receive empty sectionsIds for unregisterSections")
            } else {
                for (id in sectionsIds) {
                    // Only the first registry entry with a matching sectionId is changed; ids that
                    // are not in the registry are skipped.
                    val section = SectionRegistry.sections.firstOrNull { it.sectionId == id }

                    section?.let {
                        it.callerIds.remove(callerId)
                        Logger.debug(TAG, "Remove callerId = $callerId from sectionId = $id")
                        // A section stays registered while another caller still holds it: callers
                        // {a, b} minus a leaves {b}, so the section is kept.
                        if (it.callerIds.isEmpty()) {
                            SectionRegistry.sections.remove(it)
                            Logger.debug(TAG, "Remove sectionId = $id")
                        }
                    }
                }
                Logger.debug(TAG, "Unregister sections for caller: $callerId. Remove $sectionsIds. Registered sections: ${SectionRegistry.sections.map { it.sectionId }}")
            }
        }
        // Reports success even when the list was empty or no section matched.
        return Result.success()
    }

    companion object {
        private const val TAG = "NagStateStorage"

        const val CALLER_ID = "callerId"
        /**
         * Holds the same "sectionIds" string as the key in SyncDashboardSectionsWorker.
         */
        private const val SECTION_IDS = "sectionIds"
    }
}
