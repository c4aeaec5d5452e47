/*
 * Links the report card fragment to WifiScanService. On connect it takes the service from the
 * binder. If no scan result is saved and showDefaultState returns false, it also shows the
 * scanning title, refreshes, and starts a network threat scan. On disconnect it clears the field.
 */
package com.lanretro.feature.wifisecurity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ReportCardServiceConnection
    implements ServiceConnection
{
    final WiFiSecurityReportCardFragment fragment;

    ReportCardServiceConnection(WiFiSecurityReportCardFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        // scanService is null before connect and after disconnect, so other users of that field
        // must allow for null.
        fragment.scanService = ((ScanServiceBinder)binder).service;
        WifiServiceLocator.getInstance();
        if(WifiServiceLocator.getWifiScanPrefs(fragment.getContext()).getScanResult() == null && !fragment.showDefaultState())
        {
            fragment.title = fragment.getString(R.string.scanning_title);
            fragment.refresh();
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getWifiSecurityFeature(fragment.getContext()).networkThreatScan(false);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        fragment.scanService = null;
    }
}
