/*
 * A WorkManager background job that, when run, calls the injected NagClient's registerSpocChannel
 * on the main thread and then reports success.
 */
package com.pritario.nagclient.internal.nag

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shared.nag.client.internal.common.NagComponentHolder

class ResumeDashboardObservationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var nagClient: NagClient

    init {
        // Injection runs in the constructor, so nagClient is set before doWork reads this lateinit
        // field.
        NagComponentHolder.getInstance(applicationContext).component.inject(this)
    }

    override suspend fun doWork(): Result {
        withContext(Dispatchers.Main) {
            nagClient.registerSpocChannel()
        }
        return Result.success()
    }
}
