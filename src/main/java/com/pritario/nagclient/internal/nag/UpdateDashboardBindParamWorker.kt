/*
 * Background job that passes three string inputs, psn, lcid and tokenType, to the injected
 * NagClient's updateDashboardBindParam on the main thread, then reports success.
 */
package com.pritario.nagclient.internal.nag

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shared.nag.client.internal.common.NagComponentHolder

internal class UpdateDashboardBindParamWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var nagClient: NagClient

    /**
     * Injection runs during construction, so nagClient is set before WorkManager calls doWork.
     */
    init {
        val injector =
            NagComponentHolder.getInstance(applicationContext)
        injector.component.inject(this)
    }

    override suspend fun doWork(): Result {
        // The client call runs on the main dispatcher, and doWork suspends until it returns.
        withContext(Dispatchers.Main) {
            val psn = inputData.getString("psn")!!
            val lcid = inputData.getString("lcid")!!
            val tokenType = inputData.getString("tokenType")!!
            nagClient.updateDashboardBindParam(psn, lcid, tokenType)
        }
        return Result.success()
    }

    companion object {
    }
}
