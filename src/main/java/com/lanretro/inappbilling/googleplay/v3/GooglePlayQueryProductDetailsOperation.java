/*
 * Fetches store details for a list of SKUs of one type. It connects without a purchase-update
 * listener, runs one querySkuDetailsAsync, closes the connection as soon as the answer arrives,
 * and hands the listener the raw JSON of each SkuDetails. There is no finished flag: each path
 * calls the listener directly with a new list, and that list is empty on any failure.
 */
package com.lanretro.inappbilling.googleplay.v3;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the Google Play store details of the given SKUs of one type ("inapp" or "subs") and hands
 * each product's details JSON to the listener. The operation starts in its constructor.
 */
public class GooglePlayQueryProductDetailsOperation implements GooglePlayConnection.Callback {
    private static final String TAG = "GooglePlayQueryProductDetailsOperation";

    public interface OnQueryFinishedListener {
        enum Result {
            QUERY_SUCCESSFUL,
            QUERY_FAILED,
            QUERY_NOT_ON_MAIN_THREAD,
            QUERY_BILLING_SERVICE_UNAVAILABLE
        }

        void onQueryFinished(Result result, List<String> productDetails);
    }

    private final String skuType;
    /**
     * The caller's list is held, not copied; the request's copy is made in onConnected, so changes
     * the caller makes before the connection is up are seen.
     */
    private final List<String> skus;
    private final OnQueryFinishedListener listener;

    public GooglePlayQueryProductDetailsOperation(Context context, String publicKey, String skuType,
                                                  List<String> skus,
                                                  OnQueryFinishedListener listener) {
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
        // Off the main thread nothing connects, and the listener hears QUERY_NOT_ON_MAIN_THREAD
        // before the constructor returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            listener.onQueryFinished(OnQueryFinishedListener.Result.QUERY_NOT_ON_MAIN_THREAD,
                    new ArrayList<String>());
            return;
        }
        GooglePlayConnection.connect(context, GooglePlayConnection.NO_UPDATES, this);
    }

    @Override
    public void onConnected(final BillingClient client) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(new ArrayList<String>(skus))
                .build();
        client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                // The connection is closed first, before the response code is checked, so every
                // outcome releases it.
                client.endConnection();
                SymLogger.debug(TAG, "querySkuDetails: result=" + result.getResponseCode());
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    // This reuses the connection-failure mapping, so a failed query reports the
                    // same results as a failed connection.
                    onConnectionFailed(result);
                    return;
                }
                List<String> details = new ArrayList<String>();
                // A null list still counts as success and yields an empty list. SKUs the store
                // doesn't return are simply absent, so the result can be shorter than skus.
                if (list != null) {
                    for (SkuDetails skuDetails : list) {
                        details.add(skuDetails.getOriginalJson());
                    }
                }
                listener.onQueryFinished(OnQueryFinishedListener.Result.QUERY_SUCCESSFUL, details);
            }
        });
    }

    @Override
    public void onConnectionFailed(BillingResult result) {
        listener.onQueryFinished(GooglePlayConnection.isServiceUnavailable(result)
                        ? OnQueryFinishedListener.Result.QUERY_BILLING_SERVICE_UNAVAILABLE
                        : OnQueryFinishedListener.Result.QUERY_FAILED,
                new ArrayList<String>());
    }
}
