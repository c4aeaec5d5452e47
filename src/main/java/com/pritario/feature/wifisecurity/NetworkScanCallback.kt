package com.pritario.feature.wifisecurity

import android.content.Context

import com.appcore.wifi.scan.ScanJobResult
import com.appcore.wifi.scan.ScanResultHolder

import com.lanretro.symlog.Logger

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class NetworkScanCallback(
    private val continuation: Continuation<Unit>,
    private val worker: WifiScanWorker,
    context: Context,
    encryption: Int,
    showMOT: Boolean
) : WifiScanWorker.ScanJobListener {

    override fun onJobFinished(jobName: String, scanResult: ScanResultHolder) {
        /**
         * When the job is finished, we check if the job name is "NetworkScanJob" and if it passes,
         * we add the job's result code, warnings and threats to the result builder
         *
         * @param jobName The name of the job that just finished.
         * @param scanResult The result of the scan.
         */
        Logger.info("WifiScanWorker", "NetworkScanJob- Job finished")
        val resultBuilder = worker.resultParser.resultBuilder
        // Results from other job names are ignored, but the continuation is still resumed so the
        // worker never hangs.
        if (jobName == "NetworkScanJob") {
            // The cast throws ClassCastException if a NetworkScanJob result is not a
            // ScanJobResult, and the continuation is then never resumed.
            val result = scanResult as ScanJobResult
            resultBuilder.result.resultCode = result.resultCode
            result.warnings.forEach {
                resultBuilder.warnings.add(it)
            }
            result.threats.forEach {
                resultBuilder.threats.add(it)
            }
            resultBuilder.suspicious = result.suspicious
        }
        // Must be called exactly once per job; a second call throws IllegalStateException.
        continuation.resume(Unit)
    }
}
