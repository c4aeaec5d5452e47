package app.feature.security.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pritario.feature.appsecurity.NotificationActionService;

/**
 * The notification action service's listener of the threat scanner: a new scan (state 1) clears
 * the malware notifications the service acts for, so the service stops.
 */
public class ScannerStateReceiver extends BroadcastReceiver {

    private final NotificationActionService service;

    public ScannerStateReceiver(NotificationActionService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle info = intent.getBundleExtra("threatScanner.intent.extra.info");
        if (info != null && info.getInt("threatScanner.intent.extra.state") == 1) {
            service.stopSelf();
        }
    }
}
