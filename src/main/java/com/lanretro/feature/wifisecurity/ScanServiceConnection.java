package com.lanretro.feature.wifisecurity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands the bound scan service to the fragment.
 */
final class ScanServiceConnection implements ServiceConnection {
    final WifiStatusAwareBaseFragment fragment;

    ScanServiceConnection(WifiStatusAwareBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        fragment.scanService = ((ScanServiceBinder) binder).service;
        fragment.onScanServiceConnected(fragment.scanService);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.scanService = null;
    }
}
