/*
 * Requests a wifi scan from the system, then runs the wrapped processor on the same requests.
 */
package com.lanretro.starmobile.accesspoint;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;

import java.util.List;

/**
 * Triggers a wifi scan before the wrapped processor runs.
 */
public final class WifiScanWrapper implements RecordProcessor {
    private Context context;
    private RecordProcessor delegate;

    public WifiScanWrapper(Context context, RecordProcessor delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public List<ScanAttributes> processRecords(List<Request> requests) {
        // The application context is used to look up the wifi service.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Without a wifi manager, the delegate still runs on whatever scan data already exists.
        if (wifiManager == null) {
            StarMobileLog.info("WifiScanWrapper: no wifi manager");
        } else {
            // startScan only requests a scan and does not wait, so the delegate may see results
            // from before this request.
            wifiManager.startScan();
        }
        return delegate.processRecords(requests);
    }

    @Override
    public void processRecord(Request request) {
        delegate.processRecord(request);
    }
}
