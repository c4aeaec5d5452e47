/*
 * Base fragment that, between onStart and onStop, keeps WifiScanService bound and two receivers
 * registered. One receives scan and feature status events on the locator's broadcast manager, the
 * other system wifi state broadcasts on the context. Subclasses read the bound service through
 * getScanService and isJobScheduled and override the empty hook methods. Overrides of onStart or
 * onStop must call super, as @CallSuper marks, or the bind and registrations go unpaired.
 */
package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.wifi.WifiManager;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class WifiStatusAwareBaseFragment extends Fragment {
    /**
     * Never assigned in this class; while it is null, getScanService returns null and
     * isJobScheduled reports false.
     */
    WifiScanService scanService;
    BroadcastReceiver scanReceiver;
    BroadcastReceiver stateReceiver;
    /**
     * One instance for the whole fragment, because unbindService must receive the same connection
     * that bindService got.
     */
    private final ServiceConnection serviceConnection = new ScanServiceConnection(this);

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();

        getContext().bindService(new Intent(getContext(), WifiScanService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);

        // The null checks keep a second onStart from registering a duplicate; onStop nulls both
        // fields so the next onStart registers afresh.
        if (scanReceiver == null) {
            // scan status receiver
            scanReceiver = new ScanEventReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("WifiScanStart");
            filter.addAction("WifiScanEnd");
            filter.addAction("wifisecurity.intent.action.FEATURE_STATUS_CHANGED");

            WifiServiceLocator.getInstance();
            WifiServiceLocator.getBroadcastManager(getContext()).registerReceiver(scanReceiver, filter);
        }

        if (stateReceiver == null) {
            // wifi state receiver
            stateReceiver = new WifiStateListener(this);
            IntentFilter stateFilter = new IntentFilter();
            stateFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            stateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // System wifi broadcasts are received through the context, unlike the scan events
            // above.
            getContext().registerReceiver(stateReceiver, stateFilter);
        }
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        if (scanReceiver != null) {
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getBroadcastManager(getContext()).unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        if (stateReceiver != null) {
            getContext().unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        // Runs on every onStop to pair with the bind made in each onStart.
        getContext().unbindService(serviceConnection);
    }

    /**
     * Get scan service, interact with scan job status
     *
     * @return wifi scan service
     */
    @Nullable
    protected final WifiScanService getScanService() {
        return scanService;
    }

    /**
     * @param job job name
     * @return whether the job is queued
     * @see WifiScanService#isJobQueued(String)
     */
    protected final boolean isJobScheduled(String job) {
        // Also false while the service is not connected, so callers cannot tell "no job" apart
        // from "not bound yet".
        return scanService != null && scanService.isJobQueued(job);
    }

    /**
     * @param service scan service
     * @see ScanServiceConnection
     */
    protected void onScanServiceConnected(WifiScanService service) {
        // override it
    }

    protected void onScanResultAvailable() {
        // override it
    }

    protected void onWifiReady() {
        // override it
    }

    /**
     * @param intent wifi state intent
     * @see android.net.wifi.WifiManager#NETWORK_STATE_CHANGED_ACTION
     * @see android.net.wifi.WifiManager#WIFI_STATE_CHANGED_ACTION
     */
    protected void onWifiStateChanged(Intent intent) {
        // override it
    }

    /**
     * @param intent ssid changed intent
     */
    protected void onSsidChanged(Intent intent) {
        // override it
    }
}
