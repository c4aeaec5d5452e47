/*
 * Cleanup comes first: client.receiver is unregistered and cleared before the intent is examined,
 * so even a broadcast without a result ends the registration. A present result is tracked as a
 * finished purchase, forwarded to client.notifyFlowFinished and then routed to the callback by its
 * result code.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanretro.symlog.SymLogger;

/**
 * Handles the completion broadcast of a purchase flow, reports the result, passes success or the
 * error code to the callback and then unregisters itself.
 */
final class CloudConnectErrorReceiver extends BroadcastReceiver {
    final CloudConnectClient client;
    final Bundle extras;
    final ErrorCallback callback;

    CloudConnectErrorReceiver(CloudConnectClient client, Bundle extras, ErrorCallback callback) {
        this.client = client;
        this.extras = extras;
        this.callback = callback;
    }

    public final void onReceive(Context context, Intent intent) {
        if (client.receiver != null) {
            ServiceLocator.createLocalBroadcaster(context.getApplicationContext()).unregisterReceiver(this.client.receiver);
            this.client.receiver = null;
            if (!intent.hasExtra("completed_result")) {
                SymLogger.error("CloudConnectClient", "No result for completed cloud connect action:");
                // Returning here means the callback gets neither onComplete nor onError for this
                // flow.
                return;
            }
            CloudConnectClient.CCActionResult result = intent.getParcelableExtra("completed_result");
            SymLogger.info("CloudConnectClient", "Cloud Connect Flow finished for action: " + result.getAction());
            ServiceLocator.createCloudConnectAnalyticsTracker(this.extras).trackPurchaseFinished(result);
            this.client.notifyFlowFinished(context, result);
            // Result code 0 counts as success; any other code, for example 5, goes to onError
            // together with the detail code.
            if (result.getResultCode() == 0) {
                callback.onComplete();
            } else {
                callback.onError(result.getResultCode(), result.getDetailCode());
            }
        }
    }
}
