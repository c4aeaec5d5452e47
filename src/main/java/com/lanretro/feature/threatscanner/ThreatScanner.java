package com.lanretro.feature.threatscanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.symlog.SymLogger;

public class ThreatScanner {
    @SuppressLint("StaticFieldLeak")
    private static ThreatScanner instance;
    private Context context;
    private ThreatDatabase threatDatabase;
    private ScanPreferences preferences;
    /**
     * volatile so a stop request reads the latest task reference.
     */
    private volatile ThreatScanTask currentTask;
    ThreatConstants.ThreatScannerState scanState = ThreatConstants.ThreatScannerState.NOT_SCANNING;

    public enum ThreatType {
        InstalledSystemApp,
        InstalledNonSystemApp,
        NonInstalledFile
    }

    /**
     * Lazy creation under the class lock, so concurrent callers get one instance.
     */
    public static ThreatScanner getInstance() {
        synchronized (ThreatScanner.class) {
            if (instance == null) {
                instance = new ThreatScanner();
            }
            return instance;
        }
    }

    /**
     * Only the first non-null context is used; the application context is kept so the static
     * instance holds no activity.
     */
    public void initialize(Context context) {
        if (context == null) {
            SymLogger.debug("ThreatScanner", "Context is null");
            return;
        }
        if (this.context == null) {
            this.context = context.getApplicationContext();
            threatDatabase = new ThreatDatabase(this.context);
            threatDatabase.migrate();
            preferences = new ScanPreferences(this.context);
            // State changes here only when no completed scan is recorded.
            if (!preferences.isScanned()) {
                if (!preferences.isScanStopped()) {
                    SymLogger.debug("ThreatScanner", "Scanning first time or after force upgrade");
                    scanState = ThreatConstants.ThreatScannerState.NEVER_RUN;
                } else {
                    SymLogger.debug("ThreatScanner", "Scanning was stopped before upgrade or force close.");
                    scanState = ThreatConstants.ThreatScannerState.SCANNING_STOPPED;
                }
            }
        }
    }

    public ThreatConstants.ThreatScannerState getScanState() {
        return scanState;
    }

    final void setScanState(ThreatConstants.ThreatScannerState state) {
        scanState = state;
    }

    final void setScanTask(ThreatScanTask task) {
        currentTask = task;
    }

    final void clearScanTask() {
        currentTask = null;
    }

    /**
     * Records the end of a scan: status 0 stores the completion time, status 3 (cancelled) marks
     * the scan as stopped.
     */
    final void onScanFinished(int scanType, int resultCode) {
        if (resultCode == 0) {
            preferences.setScanTime(System.currentTimeMillis());
            preferences.markScanned();
            scanState = ThreatConstants.ThreatScannerState.NOT_SCANNING;
        } else if (resultCode == 3) {
            preferences.markScanStopped();
            scanState = ThreatConstants.ThreatScannerState.SCANNING_STOPPED;
        } else {
            scanState = ThreatConstants.ThreatScannerState.NOT_SCANNING;
        }
    }

    /**
     * Latest scan completion time in milliseconds, or -1 when no scan has completed.
     */
    public long getLastScanTime() {
        return preferences.getScanTime();
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return threatDatabase.delete(uri, selection, selectionArgs);
    }

    public void broadcastState(Bundle bundle) {
        // Sent through LocalBroadcastManager, so only receivers in this process see state changes.
        final Intent intent = new Intent("threatScanner.intent.action.threat_scanner_state_changed");
        intent.putExtra("threatScanner.intent.extra.info", bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
