/*
 * Runs as a WorkManager job that clears the injected NagClient's session on the main dispatcher,
 * then reports success.
 */
package com.pritario.nagclient.internal.nag

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import shared.nag.client.internal.common.NagComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurgeDashboardDataWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @Inject
    internal lateinit var nagClient: NagClient

    /**
     * Injection runs during construction, so nagClient is set before WorkManager calls doWork.
     */
    init {
        NagComponentHolder.getInstance(applicationContext)
            .component.inject(this)
    }

    override suspend fun doWork(): Result {
        withContext(Dispatchers.Main) {
            nagClient.clearSession()
        }
        // Success is returned whenever clearSession completes without throwing.
        return Result.success()
    }
}
