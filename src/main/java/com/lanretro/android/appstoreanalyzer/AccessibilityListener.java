/*
 * Forwards the accessibility service's lifecycle and events to the AppStoreManager singleton.
 * onCreate sets the manager up with the application context and attaches the service, events and
 * configuration changes are then relayed to it, and onDestroy detaches the service.
 */
package com.lanretro.android.appstoreanalyzer;

import android.content.res.Configuration;
import android.view.accessibility.AccessibilityEvent;

import com.lanretro.accessibilityhelper.AccessibilityServiceListener;
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService;

public class AccessibilityListener implements AccessibilityServiceListener {

    @Override
    public void onCreate(ScanAccessibilityService service) {
        // init runs before the getInstance call below, so the manager has the application context
        // before the service is attached.
        AppStoreManager.init(service.getApplicationContext());
        AppStoreManager.getInstance().attachService(service);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AppStoreManager.getInstance().onAccessibilityEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppStoreManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onDestroy() {
        AppStoreManager.getInstance().detachService();
    }

}
