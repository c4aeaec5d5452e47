/*
 * Wraps the WifiScanService instance so a bound client such as ReportCardServiceConnection can
 * cast the binder and take the service.
 */
package com.lanretro.feature.wifisecurity;

import android.os.Binder;

final class ScanServiceBinder extends Binder
{
    final WifiScanService service;

    ScanServiceBinder(WifiScanService service)
    {
        this.service = service;
    }
}
