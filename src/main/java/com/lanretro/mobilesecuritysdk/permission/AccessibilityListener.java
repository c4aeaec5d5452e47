/*
 * Hands an Intent from the permission flow to the accessibility service. The static field holds an
 * activity Intent that is started once, from the application context captured in onCreate, when
 * the service reports it is connected. OutsideAppPermissionFragment stores the Intent when it
 * opens accessibility settings, and clears it when the user comes back without having enabled the
 * service.
 */
package com.lanretro.mobilesecuritysdk.permission;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.accessibility.AccessibilityEvent;

import com.lanretro.accessibilityhelper.AccessibilityServiceListener;
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService;
import com.lanretro.symlog.SymLogger;

public class AccessibilityListener implements AccessibilityServiceListener {
    private static final String TAG = "PermAccessListener";
    /**
     * Pending Intent shared across all instances; null means there is nothing to launch.
     */
    static Intent sOnAccessibilityGrantIntent;
    private Context mContext;

    @Override // com.lanretro.accessibilityhelper.AccessibilityServiceListener
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    }

    @Override // com.lanretro.accessibilityhelper.AccessibilityServiceListener
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override // com.lanretro.accessibilityhelper.AccessibilityServiceListener
    public void onCreate(ScanAccessibilityService scanAccessibilityService) {
        this.mContext = scanAccessibilityService.getApplicationContext();
    }

    @Override // com.lanretro.accessibilityhelper.AccessibilityServiceListener
    public void onServiceConnected() {
        SymLogger.debug(TAG, "accessibility service connected");
        if (sOnAccessibilityGrantIntent != null) {
            // Relies on onCreate having run first to set mContext; clearing the field afterwards
            // makes each stored Intent launch only once.
            this.mContext.startActivity(sOnAccessibilityGrantIntent);
            sOnAccessibilityGrantIntent = null;
        }
    }

    @Override // com.lanretro.accessibilityhelper.AccessibilityServiceListener
    public void onDestroy() {
        this.mContext = null;
    }

    static void setOnAccessibilityGrantIntent(Intent intent) {
        sOnAccessibilityGrantIntent = intent;
    }
}
