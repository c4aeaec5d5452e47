/*
 * Runs when the network scan job finishes. It first removes the job name from the service's
 * pending jobs and only then passes the result to onScanResult, so the job no longer counts as
 * pending while its result is handled.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

final class JobFinishedListener
    implements ScanJobListener
{
    final WifiScanService service;

    JobFinishedListener(WifiScanService wifiscanservice)
    {
        service = wifiscanservice;
    }

    @Override
    public final void onJobFinished(@NonNull String s, @NonNull ThreatResultBase threatresultbase)
    {
        service.pendingJobs.remove(s);
        SymLogger.info("WifiScanService", "NetworkScanJob- Job finished");
        service.onScanResult(s, threatresultbase);
    }
}
