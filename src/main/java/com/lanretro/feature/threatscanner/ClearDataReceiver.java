/*
 * Handles the clear-all-data broadcast, matching the action case-insensitively. If a scan is
 * active it sets a pending flag on the scanner instead of resetting it; otherwise it resets the
 * scanner at once.
 */
package com.lanretro.feature.threatscanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ClearDataReceiver extends BroadcastReceiver {
    final ThreatScanner scanner;

    ClearDataReceiver(ThreatScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onReceive(Context ct, Intent it) {
        if ("psl.intent.action.CLEAR_ALL_DATA".equalsIgnoreCase(it.getAction())) {
            // While scanning, the flag is set before stopScan is called. While a stop is already
            // under way, only the flag is set. Any other state calls reset immediately.
            if (scanner.scanState == ThreatConstants.ThreatScannerState.SCANNING) {
                ThreatScanner.setClearPending(scanner, true);
                scanner.stopScan();
            } else if (scanner.scanState == ThreatConstants.ThreatScannerState.STOPPING_SCAN) {
                ThreatScanner.setClearPending(scanner, true);
            } else {
                scanner.reset();
            }
        }
    }
}
