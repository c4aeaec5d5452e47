/*
 * Buys one product in four steps: connect to the billing client, query the product's SkuDetails,
 * launch the billing flow with the first details returned, then read the outcome in
 * onPurchasesUpdated. Every listener call goes through finish, which ends the connection once a
 * client exists and then calls the listener. The finished flag turns later finish calls into
 * no-ops, so a late failure cannot follow a result already delivered. Response codes become
 * listener results through toPurchaseResult. The main-thread check runs in the constructor, so a
 * caller off the main thread hears PURCHASE_NOT_ON_MAIN_THREAD before the constructor returns.
 */
package com.lanretro.inappbilling.googleplay.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lanretro.symlog.SymLogger;

import java.util.Collections;
import java.util.List;

/**
 * Buys one product through the Google Play billing flow shown over the given activity. The
 * operation starts in its constructor; the listener gets exactly one result, carrying the
 * purchase only when it was bought, is no longer pending and its signature verifies.
 */
public class GooglePlayPurchaseOperation implements GooglePlayConnection.Callback, PurchasesUpdatedListener {
    private static final String TAG = "GooglePlayPurchaseOperation";

    /**
     * Only a PURCHASE_SUCCESSFUL result carries a non-null purchase; every other result passes
     * null.
     */
    public interface OnPurchaseFinishedListener {
        enum Result {
            PURCHASE_SUCCESSFUL,
            PURCHASE_FAILED,
            PURCHASE_CANCELED,
            PURCHASE_ALREADY_OWNED,
            PURCHASE_ITEM_UNAVAILABLE,
            PURCHASE_NOT_ON_MAIN_THREAD,
            PURCHASE_BILLING_SERVICE_UNAVAILABLE
        }

        void onPurchaseFinished(Result result, GooglePlayPurchase purchase);
    }

    private final String publicKey;
    private final Activity activity;
    private final int requestCode;
    private final String productId;
    private final String productType;
    private final OnPurchaseFinishedListener listener;
    /**
     * Null until onConnected, so a finish reached from the constructor or from onConnectionFailed
     * has no connection to end.
     */
    private BillingClient client;
    /**
     * Set by the first finish call; it keeps the listener from getting a second result.
     */
    private boolean finished;

    public GooglePlayPurchaseOperation(Context context, String publicKey, Activity activity,
                                       int requestCode, String productId, String productType,
                                       OnPurchaseFinishedListener listener) {
        this.publicKey = publicKey;
        this.activity = activity;
        this.requestCode = requestCode;
        this.productId = productId;
        this.productType = productType;
        this.listener = listener;
        // The fields are assigned first so that finish can reach the listener from this early
        // exit.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            finish(OnPurchaseFinishedListener.Result.PURCHASE_NOT_ON_MAIN_THREAD, null);
            return;
        }
        // The operation passes itself twice: as the connection callback, and in the argument where
        // the query operations pass NO_UPDATES, so that onPurchasesUpdated can receive the flow's
        // outcome.
        GooglePlayConnection.connect(context, this, this);
    }

    @Override
    public void onConnected(BillingClient client) {
        this.client = client;
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(productType)
                .setSkusList(Collections.singletonList(productId))
                .build();
        client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                SymLogger.debug(TAG, "querySkuDetails: result=" + result.getResponseCode());
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    finish(toPurchaseResult(result), null);
                    return;
                }
                // Only one SKU was asked for, so an OK answer with a null or empty list is treated
                // as the item not existing for productType.
                if (list == null || list.isEmpty()) {
                    finish(OnPurchaseFinishedListener.Result.PURCHASE_ITEM_UNAVAILABLE, null);
                    return;
                }
                // The query named a single SKU, so the first entry is the one to buy.
                launch(list.get(0));
            }
        });
    }

    @Override
    public void onConnectionFailed(BillingResult result) {
        finish(toPurchaseResult(result), null);
    }

    private void launch(SkuDetails skuDetails) {
        BillingResult result = client.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        SymLogger.debug(TAG, "launchBillingFlow: result=" + result.getResponseCode());
        // A failed launch ends the operation at once; on OK nothing is finished, so the connection
        // stays open until the update arrives.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            finish(toPurchaseResult(result), null);
        }
        // otherwise the outcome arrives in onPurchasesUpdated
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        SymLogger.debug(TAG, "onPurchasesUpdated: result=" + result.getResponseCode());
        // A user who closes the flow arrives here as USER_CANCELED and becomes PURCHASE_CANCELED.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            finish(toPurchaseResult(result), null);
            return;
        }
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // Purchases of other SKUs, and ones not yet PURCHASED such as pending ones, are
                // skipped; if none is left, the method falls through to PURCHASE_FAILED.
                if (!purchase.getSkus().contains(productId)
                        || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                if (!GooglePlaySecurity.verifyPurchase(publicKey, purchase.getOriginalJson(),
                        purchase.getSignature())) {
                    SymLogger.error(TAG, "onPurchasesUpdated: signature verification failed");
                    // Only the first matching purchase is checked: a bad signature breaks out to
                    // PURCHASE_FAILED instead of trying later entries.
                    break;
                }
                finish(OnPurchaseFinishedListener.Result.PURCHASE_SUCCESSFUL,
                        new GooglePlayPurchase(purchase, productType));
                return;
            }
        }
        // Reached with a null or empty list, with no matching purchased entry, or after a failed
        // signature. Example: a single pending purchase of productId is skipped and ends here.
        finish(OnPurchaseFinishedListener.Result.PURCHASE_FAILED, null);
    }

    /**
     * The billing client delivers the flow's outcome through onPurchasesUpdated, not through the
     * activity result, so a result for this operation's request code needs no handling here.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        SymLogger.debug(TAG, "handleActivityResult: requestCode=" + requestCode
                + " expected=" + this.requestCode + " resultCode=" + resultCode);
    }

    /**
     * Maps a non-OK response code to a listener result. For example, ITEM_ALREADY_OWNED gives
     * PURCHASE_ALREADY_OWNED, while an unlisted code such as ERROR gives
     * PURCHASE_BILLING_SERVICE_UNAVAILABLE when GooglePlayConnection.isServiceUnavailable says so,
     * and PURCHASE_FAILED otherwise.
     */
    private static OnPurchaseFinishedListener.Result toPurchaseResult(BillingResult result) {
        switch (result.getResponseCode()) {
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return OnPurchaseFinishedListener.Result.PURCHASE_CANCELED;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return OnPurchaseFinishedListener.Result.PURCHASE_ALREADY_OWNED;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return OnPurchaseFinishedListener.Result.PURCHASE_ITEM_UNAVAILABLE;
            default:
                return GooglePlayConnection.isServiceUnavailable(result)
                        ? OnPurchaseFinishedListener.Result.PURCHASE_BILLING_SERVICE_UNAVAILABLE
                        : OnPurchaseFinishedListener.Result.PURCHASE_FAILED;
        }
    }

    private void finish(OnPurchaseFinishedListener.Result result, GooglePlayPurchase purchase) {
        if (finished) {
            return;
        }
        finished = true;
        // The connection is ended before the listener is called, on every path where onConnected
        // has run.
        if (client != null) {
            client.endConnection();
        }
        listener.onPurchaseFinished(result, purchase);
    }
}
