package com.lanretro.feature.linkguard.internal.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanretro.feature.linkguard.internal.core.Callback;
import com.lanretro.feature.linkguard.internal.core.LinkGuardManager;
import com.lanretro.symlog.SymLogger;

/**
 * Works the link guard home screen: reads and toggles the link guard state through the core
 * service and sends the test link that lets the user make this app the default browser.
 */
final class BrowserManager {
    static final String TAG = "LinkGuardHome";

    /**
     * A link the interceptor recognises as the test link and does not analyze.
     */
    static final String TEST_LINK = "http://linkguard.test/";

    final HomeActivity activity;
    final LinkGuardManager linkService;

    BrowserManager(HomeActivity activity) {
        this.activity = activity;
        this.linkService = UiFactory.getCoreService(activity.getApplicationContext());
    }

    /**
     * Reads the state and shows it: 0 means link guard is the default browser.
     */
    final void loadBrowsers() {
        linkService.takeAction(1, null, new Callback() {
            @Override
            public void onSuccess(Object result) {
                if (Integer.valueOf(0).equals(result)) {
                    activity.showEnabledState();
                } else {
                    activity.showDisabledState();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                SymLogger.error(TAG, "Failed to get link guard state. errorCode: " + errorCode);
            }
        });
    }

    final void toggle(boolean enabled) {
        linkService.takeAction(0, enabled, new ToggleStateCallback(this, enabled));
    }

    final void startScan() {
        sendTestLink();
    }

    /**
     * Opens the system screen of default apps, where the default browser is chosen.
     */
    final void openSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SymLogger.error(TAG, "No default apps settings: " + e.getMessage());
        }
    }

    /**
     * Opens the test link, so that the system asks which browser opens links; choosing link guard
     * makes it the default.
     */
    final void sendTestLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TEST_LINK));
        intent.putExtra("linkguard.event.data_extra_dummy_link", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SymLogger.error(TAG, "No browser to open the test link: " + e.getMessage());
        }
    }
}
