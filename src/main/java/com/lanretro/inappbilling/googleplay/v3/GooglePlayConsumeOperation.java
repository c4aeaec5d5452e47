/*
 * Keeps the purchase and listener, checks that it runs on the main thread, then asks
 * GooglePlayConnection for a client with purchase updates ignored. A connected client consumes the
 * purchase token asynchronously and ends its connection when the response arrives. Both that
 * response and a failed connection pass through deliver, which turns the billing code into one
 * listener Result. The listener is called from the constructor when off the main thread, and
 * otherwise from deliver.
 */
package com.lanretro.inappbilling.googleplay.v3;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.lanretro.symlog.SymLogger;

/**
 * Consumes one in-app purchase through the Google Play billing client so it can be bought again.
 * The operation starts in its constructor.
 */
public class GooglePlayConsumeOperation implements GooglePlayConnection.Callback {
    private static final String TAG = "GooglePlayConsumeOperation";

    public interface OnConsumeFinishedListener {
        enum Result {
            CONSUME_SUCCESSFUL,
            CONSUME_FAILED,
            CONSUME_NOT_ON_MAIN_THREAD,
            CONSUME_BILLING_SERVICE_UNAVAILABLE,
            CONSUME_PURCHASE_DATA_INVALID,
            CONSUME_ITEM_UNAVAILABLE
        }

        void onConsumeFinished(Result result, GooglePlayPurchase purchase);
    }

    private final GooglePlayPurchase purchase;
    private final OnConsumeFinishedListener listener;

    public GooglePlayConsumeOperation(Context context, String publicKey, GooglePlayPurchase purchase,
                                      OnConsumeFinishedListener listener) {
        this.purchase = purchase;
        this.listener = listener;
        // Off the main thread, the listener is called synchronously before the constructor
        // returns, and no connection is opened.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            listener.onConsumeFinished(OnConsumeFinishedListener.Result.CONSUME_NOT_ON_MAIN_THREAD,
                    purchase);
            return;
        }
        GooglePlayConnection.connect(context, GooglePlayConnection.NO_UPDATES, this);
    }

    @Override
    public void onConnected(final BillingClient client) {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        client.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                // The connection is ended before the result is mapped, so the client is closed
                // whatever the outcome.
                client.endConnection();
                SymLogger.debug(TAG, "consume: result=" + result.getResponseCode());
                deliver(result);
            }
        });
    }

    @Override
    public void onConnectionFailed(BillingResult result) {
        deliver(result);
    }

    /**
     * Maps a billing code to a Result. OK means success, ITEM_UNAVAILABLE keeps its own case, and
     * ITEM_NOT_OWNED and DEVELOPER_ERROR both mean invalid purchase data. Any other code is a
     * service outage when isServiceUnavailable says so, otherwise a plain failure. For example,
     * SERVICE_TIMEOUT from a failed connection becomes CONSUME_BILLING_SERVICE_UNAVAILABLE, while
     * ERROR becomes CONSUME_FAILED.
     */
    private void deliver(BillingResult result) {
        OnConsumeFinishedListener.Result consumeResult;
        switch (result.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                consumeResult = OnConsumeFinishedListener.Result.CONSUME_SUCCESSFUL;
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                consumeResult = OnConsumeFinishedListener.Result.CONSUME_ITEM_UNAVAILABLE;
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                consumeResult = OnConsumeFinishedListener.Result.CONSUME_PURCHASE_DATA_INVALID;
                break;
            default:
                consumeResult = GooglePlayConnection.isServiceUnavailable(result)
                        ? OnConsumeFinishedListener.Result.CONSUME_BILLING_SERVICE_UNAVAILABLE
                        : OnConsumeFinishedListener.Result.CONSUME_FAILED;
                break;
        }
        listener.onConsumeFinished(consumeResult, purchase);
    }
}
