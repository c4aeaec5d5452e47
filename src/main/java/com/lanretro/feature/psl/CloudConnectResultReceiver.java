/*
 * Receives the broadcast that ends a Cloud Connect flow, records analytics for the finished action
 * and passes the result to CloudConnectClient.notifyFlowFinished. It acts only while
 * client.receiver is set, and clears that field after handling, so later broadcasts are ignored.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanretro.symlog.SymLogger;

final class CloudConnectResultReceiver extends BroadcastReceiver {
    /**
     * Bundle handed to the analytics tracker factory for each finished result.
     */
    final Bundle extras;

    final CloudConnectClient client;

    CloudConnectResultReceiver(CloudConnectClient client, Bundle extras) {
        this.client = client;
        this.extras = extras;
    }

    public final void onReceive(Context context, Intent intent) {
        if (client.receiver != null) {
            com.lanretro.feature.psl.CloudConnectClient.CCActionResult result;
            if (intent.hasExtra("completed_result")) {
                result = intent.getParcelableExtra("completed_result");
                SymLogger.info("CloudConnectClient", "Cloud Connect Flow finished for action: " + result.getAction());
                // ACTIVATE results go to trackActivateFinished with false as the first argument;
                // every other action goes to trackActionFinished.
                if (!result.getAction().equals(CloudConnectClient.CCAction.ACTIVATE)) {
                    ServiceLocator.getInstance();
                    ServiceLocator.createCloudConnectAnalyticsTracker(this.extras).trackActionFinished(result);
                } else {
                    ServiceLocator.getInstance();
                    ServiceLocator.createCloudConnectAnalyticsTracker(this.extras).trackActivateFinished(false, result);
                }
                this.client.notifyFlowFinished(context, result);
            } else {
                SymLogger.error("CloudConnectClient", "No result for completed cloud connect action:");
            }
            // Unregistering runs even when the completed_result extra is missing, so one broadcast
            // ends listening either way.
            ServiceLocator.getInstance();
            ServiceLocator.createLocalBroadcaster(context.getApplicationContext()).unregisterReceiver(this.client.receiver);
            this.client.receiver = null;
        }
    }
}
