/*
 * Lists owned purchases in two chained steps on one connection: an INAPP query, whose callback
 * starts a SUBS query. Each answer goes through collect, which appends verified, purchased entries
 * to the shared purchases list. Collect ends the operation instead on the first bad response or
 * signature. finish clears that list on any non-success result and passes the same list instance
 * to the listener, so one failure discards purchases gathered in the earlier step.
 */
package com.lanretro.inappbilling.googleplay.v3;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the in-app and subscription purchases the Google Play billing client reports as owned,
 * verifies each against the public key and hands the list to the listener. The operation starts
 * in its constructor. The listener always gets a list, empty unless the query succeeded.
 */
public class GooglePlayQueryPurchasesOperation implements GooglePlayConnection.Callback {
    private static final String TAG = "GooglePlayQueryPurchasesOperation";

    public interface OnQueryFinishedListener {
        enum Result {
            QUERY_SUCCESSFUL,
            QUERY_FAILED,
            QUERY_NOT_ON_MAIN_THREAD,
            QUERY_BILLING_SERVICE_UNAVAILABLE,
            QUERY_VERIFY_SIGNATURE_FAILED
        }

        void onQueryFinished(Result result, List<GooglePlayPurchase> purchases);
    }

    private final String publicKey;
    private final OnQueryFinishedListener listener;
    /**
     * Filled across both queries in order, in-app entries before subscriptions; this is the list
     * the listener receives.
     */
    private final List<GooglePlayPurchase> purchases = new ArrayList<GooglePlayPurchase>();

    public GooglePlayQueryPurchasesOperation(Context context, String publicKey,
                                             OnQueryFinishedListener listener) {
        this.publicKey = publicKey;
        this.listener = listener;
        // Off the main thread, finish reports QUERY_NOT_ON_MAIN_THREAD with the still-empty list
        // before the constructor returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            finish(OnQueryFinishedListener.Result.QUERY_NOT_ON_MAIN_THREAD);
            return;
        }
        GooglePlayConnection.connect(context, GooglePlayConnection.NO_UPDATES, this);
    }

    @Override
    public void onConnected(final BillingClient client) {
        // in-app purchases first, then subscriptions
        client.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
                // When collect returns false it has already ended the connection and told the
                // listener, so the SUBS query must not start.
                if (!collect(client, result, list, BillingClient.SkuType.INAPP)) {
                    return;
                }
                client.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
                        if (collect(client, result, list, BillingClient.SkuType.SUBS)) {
                            // Only after both queries succeed is the connection ended and success
                            // reported.
                            client.endConnection();
                            finish(OnQueryFinishedListener.Result.QUERY_SUCCESSFUL);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onConnectionFailed(BillingResult result) {
        // Maps the failure the same way as a failed query, but makes no endConnection call, since
        // no client is passed in.
        finish(toQueryResult(result));
    }

    /**
     * Adds the purchased (not pending) items of one query; false when the query or a signature
     * failed, in which case the listener has already been told.
     */
    private boolean collect(BillingClient client, BillingResult result, List<Purchase> list,
                            String skuType) {
        SymLogger.debug(TAG, "queryPurchases: type=" + skuType + " result=" + result.getResponseCode());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            client.endConnection();
            finish(toQueryResult(result));
            return false;
        }
        // Pending or otherwise not PURCHASED entries are skipped quietly; they don't fail the
        // query.
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // One bad signature fails the whole operation. Example: two valid in-app purchases are
            // collected, then a subscription with a bad signature gives
            // QUERY_VERIFY_SIGNATURE_FAILED and an empty list.
            if (!GooglePlaySecurity.verifyPurchase(publicKey, purchase.getOriginalJson(),
                    purchase.getSignature())) {
                client.endConnection();
                finish(OnQueryFinishedListener.Result.QUERY_VERIFY_SIGNATURE_FAILED);
                return false;
            }
            // skuType sets the wrapper's type: SUBS gives SUBSCRIPTION, and INAPP gives
            // CONSUMABLE.
            purchases.add(new GooglePlayPurchase(purchase, skuType));
        }
        return true;
    }

    private static OnQueryFinishedListener.Result toQueryResult(BillingResult result) {
        return GooglePlayConnection.isServiceUnavailable(result)
                ? OnQueryFinishedListener.Result.QUERY_BILLING_SERVICE_UNAVAILABLE
                : OnQueryFinishedListener.Result.QUERY_FAILED;
    }

    private void finish(OnQueryFinishedListener.Result result) {
        // Clearing here makes every non-success result carry an empty list, whatever collect had
        // already appended.
        if (result != OnQueryFinishedListener.Result.QUERY_SUCCESSFUL) {
            purchases.clear();
        }
        listener.onQueryFinished(result, purchases);
    }
}
