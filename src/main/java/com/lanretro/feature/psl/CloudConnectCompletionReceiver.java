/*
 * The result moves from the broadcast intent to analytics, through a tracker built from the extras
 * bundle given at construction, and then to client.notifyFlowFinished. The listener is told only
 * after client.receiver has been unregistered and the client's field cleared.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanretro.symlog.SymLogger;

/**
 * Handles the completion broadcast of an activate-with-key flow, reports the result, tells the
 * listener the flow finished and then unregisters itself.
 */
final class CloudConnectCompletionReceiver extends BroadcastReceiver {
    final CloudConnectClient client;
    final Bundle extras;
    final UpgradeStateListener callback;

    CloudConnectCompletionReceiver(CloudConnectClient client, Bundle extras,
            UpgradeStateListener callback) {
        this.client = client;
        this.extras = extras;
        this.callback = callback;
    }

    public final void onReceive(Context context, Intent intent) {
        // client.receiver serves as the active flag: it is cleared below, so a second broadcast
        // after the first does nothing.
        if (client.receiver != null) {
            if (intent.hasExtra("completed_result")) {
                CloudConnectClient.CCActionResult result = intent.getParcelableExtra("completed_result");
                SymLogger.info("CloudConnectClient", "Cloud Connect Flow finished for action: " + result.getAction());
                ServiceLocator.createCloudConnectAnalyticsTracker(this.extras).trackActivateFinished(true, result);
                this.client.notifyFlowFinished(context, result);
            } else {
                // Without a result nothing is tracked or forwarded, yet the cleanup and onFinished
                // below still run.
                SymLogger.error("CloudConnectClient", "No result for completed cloud connect action:");
            }
            ServiceLocator.createLocalBroadcaster(context.getApplicationContext()).unregisterReceiver(this.client.receiver);
            this.client.receiver = null;
            callback.onFinished();
        }
    }
}
