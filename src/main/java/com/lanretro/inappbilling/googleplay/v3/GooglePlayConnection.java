/*
 * Builds one BillingClient per connect call. The static connect builds the client with pending
 * purchases enabled and the given update listener, then starts the connection with the new object
 * as its state listener. Whichever of setup-finished or service-disconnected arrives first decides
 * the single report to the Callback; later events are only logged. On success the Callback
 * receives the connected client and ending it is then the caller's job, as the consume operation
 * does. A failed setup is ended here.
 */
package com.lanretro.inappbilling.googleplay.v3;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * Opens a billing client connection for one operation and reports once whether it is ready.
 */
final class GooglePlayConnection implements BillingClientStateListener {
    private static final String TAG = "GooglePlayConnection";

    interface Callback {
        void onConnected(BillingClient client);

        void onConnectionFailed(BillingResult result);
    }

    private final BillingClient client;
    private final Callback callback;
    /**
     * Set by the first state event, so a disconnect after a successful setup does not produce a
     * second callback.
     */
    private boolean reported;

    /**
     * Private, so instances come only from connect, which starts the connection right after
     * building one.
     */
    private GooglePlayConnection(Context context, PurchasesUpdatedListener updatesListener,
                                 Callback callback) {
        this.client = BillingClient.newBuilder(context)
                .setListener(updatesListener)
                .enablePendingPurchases()
                .build();
        this.callback = callback;
    }

    static void connect(Context context, PurchasesUpdatedListener updatesListener,
                        Callback callback) {
        GooglePlayConnection connection = new GooglePlayConnection(context, updatesListener, callback);
        connection.client.startConnection(connection);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        SymLogger.debug(TAG, "onBillingSetupFinished: " + result.getResponseCode());
        if (reported) {
            return;
        }
        reported = true;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            callback.onConnected(client);
        } else {
            // The connection is ended before the failure is reported, so a failed setup leaves no
            // open client behind.
            client.endConnection();
            callback.onConnectionFailed(result);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        SymLogger.debug(TAG, "onBillingServiceDisconnected");
        if (reported) {
            return;
        }
        reported = true;
        // A disconnect before setup finishes becomes a built SERVICE_DISCONNECTED result, so the
        // Callback sees one failure shape for both paths.
        callback.onConnectionFailed(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                .build());
    }

    /**
     * True for the codes that mean the Play billing service cannot be used right now.
     */
    static boolean isServiceUnavailable(BillingResult result) {
        int code = result.getResponseCode();
        return code == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
                || code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                || code == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
                || code == BillingClient.BillingResponseCode.SERVICE_TIMEOUT;
    }

    /**
     * Shared listener for operations that expect no purchase updates; it only logs the response
     * code.
     */
    static final PurchasesUpdatedListener NO_UPDATES = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            SymLogger.debug(TAG, "onPurchasesUpdated: ignored, result=" + result.getResponseCode());
        }
    };
}
