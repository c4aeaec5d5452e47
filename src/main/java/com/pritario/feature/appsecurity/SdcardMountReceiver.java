/*
 * Reacts to storage media broadcasts. Removal, unmount and bad removal each dispatch an
 * SdcardEvent. A mount posts one only when the feature is created and the scan settings and
 * scanner state all allow it. Broadcasts received in the first three minutes after boot are
 * dropped before the action is even logged.
 */
package com.pritario.feature.appsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.pritario.appsdk.Feature;
import com.lanretro.feature.threatscanner.ThreatConstants;
import com.lanretro.feature.threatscanner.ThreatScanner;

import shared.feature.security.common.AdvisorGpConfig;
import app.feature.security.core.AppProvider;
import shared.feature.security.common.EventDispatcher;
import shared.feature.security.common.ScanEvent;
import shared.feature.security.common.SettingsStore;
import com.lanretro.symlog.Logger;

public class SdcardMountReceiver extends BroadcastReceiver {
    private final String TAG = "SdcardMountReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so 180000 is three
        // minutes.
        if (SystemClock.elapsedRealtime() <= 180000) {
            Logger.debug(TAG, "sdcard event received within 3 min after boot, ignoring event");
            return;
        }

        String action = intent.getAction();
        Logger.debug(TAG, "action received :" + action);
        Logger.debug(TAG, "Sdcard Mount time" + SystemClock.elapsedRealtime());

        if (action == null) {
            Logger.debug(TAG, "null action received");
            return;
        }
        switch (action) {
            // The three removal actions share one case and use dispatch, whereas the mount case
            // below uses post.
            case Intent.ACTION_MEDIA_REMOVED:
            case Intent.ACTION_MEDIA_UNMOUNTED:
            case Intent.ACTION_MEDIA_BAD_REMOVAL: {
                Context appContext = context.getApplicationContext();
                new EventDispatcher(appContext).dispatch(new ScanEvent.SdcardEvent());
            }
            break;
            case Intent.ACTION_MEDIA_MOUNTED: {
                Context appContext = context.getApplicationContext();
                Feature feature = AppProvider.instance.getFeature(appContext);
                // only go on when the feature exists and is created
                if (feature == null || !feature.isCreated()) {
                    return;
                }

                SettingsStore settingsStore = new SettingsStore(appContext);
                // auto scan check
                if (!settingsStore.isAutoScanEnabled()) {
                    return;
                }
                ThreatConstants.ThreatScannerState currentState = ThreatScanner.getInstance().getScanState();

                // check if advisor is enabled, scanner is not running and scan on sdcard enabled
                if (new AdvisorGpConfig().isEnabled(appContext.getApplicationContext())
                        && currentState != ThreatConstants.ThreatScannerState.SCANNING
                        && currentState != ThreatConstants.ThreatScannerState.STOPPING_SCAN
                        && new SettingsStore(appContext).isScanOnMountEnabled()) {
                    new EventDispatcher(appContext).post(new ScanEvent.SdcardEvent());
                }
            }
            break;
        }
    }
}
