package common.shared.util.helpers

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.pritario.nagclient.internal.nag.SyncDashboardSectionsWorker
import com.pritario.nagclient.internal.nag.UpdateDashboardBindParamWorker
import shared.nag.client.internal.common.SectionRegistry

/**
 * The NAG client's requests to its workers. Written from its callers (com.pritario.nagclient's
 * NagRepository and NagBumpReceiver).
 */
object FragmentStateHelper {

    /** The constraint of the client's server work: a network. */
    @JvmStatic
    fun createConstraints(): Constraints =
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    @JvmStatic
    fun enqueueWork(workManager: WorkManager, request: WorkRequest) {
        workManager.enqueue(request)
    }

    /** Syncs these sections (with the default ones) from the dashboard server. */
    @JvmStatic
    fun syncDashboardSections(context: Context, sectionIds: List<String>) {
        val request = OneTimeWorkRequest.Builder(SyncDashboardSectionsWorker::class.java)
            .setInputData(Data.Builder().putStringArray("sectionIds", sectionIds.toTypedArray()).build())
            .setConstraints(createConstraints())
            .build()
        enqueueWork(WorkManager.getInstance(context), request)
    }

    /** Binds the client anew for this subscription (psn, lcid) with a token of tokenType. */
    @JvmStatic
    fun updateSamToken(context: Context, psn: String, lcid: String, tokenType: String) {
        val request = OneTimeWorkRequest.Builder(UpdateDashboardBindParamWorker::class.java)
            .setInputData(Data.Builder().putString("psn", psn).putString("lcid", lcid)
                .putString("tokenType", tokenType).build())
            .setConstraints(createConstraints())
            .build()
        enqueueWork(WorkManager.getInstance(context), request)
    }

    /** The server's data changed: syncs these sections and every section a caller watches. */
    @JvmStatic
    fun requestRefresh(context: Context, sectionIds: List<String>) {
        syncDashboardSections(context, (sectionIds + SectionRegistry.sections.map { it.sectionId }).distinct())
    }
}
