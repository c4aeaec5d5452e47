/*
 * Runs when the access point scan job finishes. It removes the job name from the service's pending
 * jobs before calling onScanResult, so the job no longer counts as pending while its result is
 * handled.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

final class JobFinishedServiceListener
    implements ScanJobListener
{
    final WifiScanService service;

    JobFinishedServiceListener(WifiScanService wifiscanservice)
    {
        service = wifiscanservice;
    }

    @Override
    public final void onJobFinished(@NonNull String s, @NonNull ThreatResultBase threatresultbase)
    {
        service.pendingJobs.remove(s);
        SymLogger.info("WifiScanService", "AccessPointScanJob- Job finished");
        service.onScanResult(s, threatresultbase);
    }
}
