/*
 * Handles device broadcasts from the Oxygen client for backup. It marks both task types as
 * supported, creates and registers the task handler when the device is bound, unregisters the
 * tasks when it is unbound, and sends a new device name to the backup endpoint.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.oxygenclient.RecipeCook;

final class OxygenEventReceiver extends BroadcastReceiver {
    final BackupFeatureBootstrap manager;

    OxygenEventReceiver(BackupFeatureBootstrap manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("oxygenclient.intent.action.DEVICE_INIT_CAPACITY".equals(intent.getAction())) {
            RecipeCook components = OxygenClient.getInstance().getComponents();
            components.markTaskSupported("26157d94-c757-48cc-8c08-af916cc9a911");
            components = OxygenClient.getInstance().getComponents();
            components.markTaskSupported("fbd413f4-e3ad-4510-9bea-a82df1d1b44d");
        } else if ("oxygenclient.intent.action.DEVICE_GETS_BOUND".equals(intent.getAction())) {
            // Only the first bound event creates a handler. Later bound events keep the existing
            // handler but still send the enabled notice.
            if (this.manager.taskHandler == null) {
                this.manager.taskHandler = new BackupTaskHandler(context);
                this.manager.registerOxygenTasks();
            }

            BackupFeatureBootstrap.getTaskController(context).notifyBackupEnabled();
        } else if ("oxygenclient.intent.action.DEVICE_GETS_UNBOUND".equals(intent.getAction())) {
            OxygenClient.getInstance().getComponents().unregisterTask("26157d94-c757-48cc-8c08-af916cc9a911");
            OxygenClient.getInstance().getComponents().unregisterTask("fbd413f4-e3ad-4510-9bea-a82df1d1b44d");
            // Clearing the handler lets the next bound event register a new one.
            this.manager.taskHandler = null;
        } else if ("oxygenclient.intent.action.DEVICE_NAME_CHANGED".equals(intent.getAction())) {
            String deviceName = intent.getStringExtra("oxygenclient.intent.extra.NEW_DEVICE_NAME");
            // An empty or missing name is ignored, so no endpoint update starts.
            if (!TextUtils.isEmpty(deviceName)) {
                Bundle extras = new Bundle();
                extras.putString("backup.intent.extra.ENDPOINT_NAME", deviceName);
                BackupFeatureBootstrap.getTaskController(context).startUpdateEndpoint(extras);
            }
        }

    }
}
