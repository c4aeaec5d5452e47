/*
 * Handles scan actions sent from notifications: it starts a scan, stops the running one, or turns
 * smart scan on, and logs an analytics event for each. Both start actions pass the intent's reason
 * extra to PackageUtils.startScan and differ only in their event label. Enabling smart scan stores
 * the setting, dispatches a SmartScanEnabledEvent and shows a short confirmation toast.
 */
package com.pritario.feature.appsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.reliancejio.mobilesecurity.R;

import com.pritario.analytics.Analytics;
import shared.feature.security.common.EventDispatcher;
import shared.app.feature.appsecurity.PackageUtils;
import shared.feature.security.common.ScanEvent;
import shared.feature.security.common.SettingsStore;

import java.util.HashMap;

public class ScanNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // isEmpty also covers a null action. Unknown actions match no case, so they have no effect
        // and log no event.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "feature.antimalware.action.scan.start.sdcard":
                PackageUtils.startScan(context.getApplicationContext(), intent.getStringExtra("feature.antimalware.action.scan.start.reason_extra"));
                trackEvent("start scan:sd card");
                break;
            case "feature.antimalware.action.scan.start":
                PackageUtils.startScan(context.getApplicationContext(), intent.getStringExtra("feature.antimalware.action.scan.start.reason_extra"));
                trackEvent("start scan");
                break;
            case "feature.antimalware.action.scan.stop":
                ThreatScanner.getInstance().stopScan();
                trackEvent("stop scan");
                break;
            case "feature.antimalware.action.enable_smart_scan":
                new SettingsStore(context).setSmartScanEnabled(true);
                new EventDispatcher(context).dispatch(new ScanEvent.SmartScanEnabledEvent());

                Toast.makeText(context.getApplicationContext(),
                        R.string.multiple_lu_notification_smart_scan_enabled,
                        Toast.LENGTH_SHORT)
                        .show();
                trackEvent("enable smart scan");
                break;
        }
    }

    /**
     * Each event name gets a fixed prefix, so "stop scan" becomes "app security:notif:stop scan",
     * and every event carries the same hashtags option.
     */
    public final void trackEvent( String action) {
        HashMap<String, String> options = new HashMap<String, String>();
        options.put("hashtags", "#AppSecurity #AntiMalware #OOA #Notification #MalwareScan");
        Analytics.Companion.getInstance().trackEvent("app security:notif:" + action, options);
    }
}
