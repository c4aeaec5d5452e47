/*
 * Finishes an access point scan job. With no result list, it reports the job's current rating
 * straight to the listener under the name AccessPointScanJob. Otherwise it passes the job's SSID
 * and the list to completeScan.
 */
package com.lanretro.feature.wifisecurity;

import java.util.List;

final class ScanCompletionTask
    implements Runnable
{
    final AccessPointScanJob owner;
    final List results;

    ScanCompletionTask(AccessPointScanJob job, List list)
    {
        owner = job;
        results = list;
    }

    @Override
    public final void run()
    {
        if(results == null)
        {
            owner.listener.onJobFinished("AccessPointScanJob", owner.rating);
            return;
        } else
        {
            owner.completeScan(owner.ssid, results);
            return;
        }
    }
}
