/*
 * Reports completion of the network scan job to WifiScanService: the job name is removed from
 * pendingJobs before onScanResult runs, so the service already sees the job as finished while it
 * handles the result.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

final class JobFinishedListener
    implements ScanJobListener
{
    final WifiScanService service;

    JobFinishedListener(WifiScanService service)
    {
        this.service = service;
    }

    @Override
    public final void onJobFinished(@NonNull String jobName, @NonNull ThreatResultBase result)
    {
        service.pendingJobs.remove(jobName);
        SymLogger.info("WifiScanService", "NetworkScanJob- Job finished");
        service.onScanResult(jobName, result);
    }
}
