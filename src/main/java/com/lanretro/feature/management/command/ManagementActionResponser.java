/*
 * Handles taps from a notification without showing a screen of its own, and every path ends in
 * finish(). It stops at once if the intent or its action is missing. When the "notify_id" extra is
 * 5001 and the action is VIEW_SETTINGS, it opens the app settings screen through PermissionChecker
 * and shows a hint toast, or an error toast if that fails. It then cancels the notification posted
 * under the "ScanPermissionNotification" tag with that id.
 */
package com.lanretro.feature.management.command;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanretro.feature.management.R;
import com.lanretro.symlog.Logger;
import com.lanretro.util.PermissionChecker;

public class ManagementActionResponser extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null || intent.getAction() == null) {
            Logger.info("MgtActionResponser", "Received intent: " + intent);
            finish();
            return;
        }

        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing extra gives -1, which never matches, so nothing is opened or cancelled.
        int actionId = intent.getIntExtra("notify_id", -1);
        if (actionId == 5001) {
            if (intent.getAction().equals("com.lanretro.feature.management.VIEW_SETTINGS")) {
                PermissionChecker checker = new PermissionChecker();
                if (checker.launchAppSettings(this)) {
                    Toast.makeText(getApplicationContext(), R.string.management_permission_tap_on_storage, Toast.LENGTH_LONG).show();
                } else {
                    Logger.error("MgtActionResponser", "Unable to launch app settings");
                    Toast.makeText(this, R.string.failed_to_launch_app_settings, Toast.LENGTH_LONG).show();
                }
            }

            // Runs for id 5001 whatever the action, so other actions still clear the notification.
            nMgr.cancel("ScanPermissionNotification", actionId);
        }

        finish();
    }
}
