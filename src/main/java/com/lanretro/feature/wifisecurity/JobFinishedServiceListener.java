/*
 * Reports completion of a job to WifiScanService, logging it as the access point job: the name is
 * removed from pendingJobs first, then name and result go to onScanResult, so the job is no longer
 * pending during handling.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

final class JobFinishedServiceListener
    implements ScanJobListener
{
    final WifiScanService service;

    JobFinishedServiceListener(WifiScanService service)
    {
        this.service = service;
    }

    @Override
    public final void onJobFinished(@NonNull String jobName, @NonNull ThreatResultBase result)
    {
        service.pendingJobs.remove(jobName);
        SymLogger.info("WifiScanService", "AccessPointScanJob- Job finished");
        service.onScanResult(jobName, result);
    }
}
