package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchaseOperation;
import com.lanretro.symlog.SymLogger;

/**
 * Encapsulates the state and flow logic for a Google Play purchase attempt.
 *
 * Holds all the request data, the registered broadcast receiver reference, and the original
 * caller's callback. Provides a single deliverResult() method for the callback delivery.
 *
 * Package-private to be internal to PSL.
 */
final class GooglePurchaseFlow {

    final Context context;
    final String productType;
    final String productId;
    final String developerPayload;
    private final PurchaseResultCallback callback;

    // Holds the registered broadcast receiver (if any) so it can be unregistered
    // when the purchase result arrives.
    BroadcastReceiver purchaseReceiver;

    /**
     * A flow owns one purchase attempt and must deliver exactly one result through its callback.
     */
    GooglePurchaseFlow(@NonNull Context context,
                       @NonNull String productType,
                       @NonNull String productId,
                       @NonNull String developerPayload,
                       @NonNull PurchaseResultCallback callback) {
        this.context = context;
        this.productType = productType;
        this.productId = productId;
        this.developerPayload = developerPayload;
        this.callback = callback;
    }

    // Queries for an existing purchase with the same productId and product type (e.g. subscription or inapp).
    // - If a purchase already exists, calls onSuccess.
    // - If no purchase exists, GooglePurchaseActivity is started to open Google Play; the activity
    //   and PurchaseReceiver handle delivering the result back to the caller.
    // - If querying fails due to unexpected errors, we call onFailure to notify the caller.
    final void queryOwnedPurchase() {
        queryPurchase(new OwnedPurchaseCallback(this));
    }

    // Queries for a purchase with the same productId and product type (e.g. inapp). If such a purchase
    // exists, consumes it, unless it is a subscription, which is reported as success directly.
    // If no purchase exists or querying fails, we call onFailure.
    final void queryAndConsumePurchase() {
        queryPurchase(new ConsumeAfterQueryCallback(this));
    }

    // Performs an async query purchase call and then passes the result to the given purchase listener
    // for further handling.
    final void queryPurchase(GooglePurchaseListener purchaseListener) {
        // The factory instance is not used; the static factory method below does the work.
        ServiceLocator.getInstance().createGooglePlayOperationFactory();

        GooglePlayOperationFactory.createPurchasesQuery(context, productType,
                new QueryResultListener(this, purchaseListener));
    }

    // Delivers the final callback success/failure result when the purchase sequence has completed.
    final void deliverResult(boolean callSuccess, String value) {
        if (callSuccess) {
            callback.onSuccess(value);
        }
        else {
            callback.onFailure(value);
        }
    }

    // Handles the purchase result broadcast received by the PurchaseReceiver.
    final void handlePurchaseResult(Intent intent) {
        // Unregisters first so that a second broadcast for this flow is not handled again.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(purchaseReceiver);
        // valueOf throws if the extra is missing or not a known Result name.
        GooglePlayPurchaseOperation.OnPurchaseFinishedListener.Result result =
                GooglePlayPurchaseOperation.OnPurchaseFinishedListener.Result.valueOf(
                        intent.getStringExtra("intent.extra.PURCHASE_RESULT"));
        SymLogger.debug("psl.GooglePurchase", "PurchaseReceiver: result=" + result);
        switch (result) {
            // Already owned means a purchase exists in Play, so it is fetched by query rather than
            // treated as a failure.
            case PURCHASE_ALREADY_OWNED:
                queryPurchase(new PurchaseFlowCallback(this));
                break;
            case PURCHASE_SUCCESSFUL:
                String purchaseJson = intent.getStringExtra("intent.extra.PURCHASE_JSON");
                String signature = intent.getStringExtra("intent.extra.PURCHASE_SIGNATURE");
                // A successful purchase is returned as the JSON request body holding the purchase
                // data and its signature.
                deliverResult(true, new PurchaseRequestBody(purchaseJson, signature).toJson());
                break;
            case PURCHASE_ITEM_UNAVAILABLE:
                deliverResult(false, ActionHub.PurchaseErrorCodes.GIAB_PURCHASE_ITEM_UNAVAILABLE.toString());
                break;
            case PURCHASE_BILLING_SERVICE_UNAVAILABLE:
                deliverResult(false, ActionHub.PurchaseErrorCodes.GIAB_PURCHASE_BILLING_SERVICE_UNAVAILABLE.toString());
                break;
            case PURCHASE_NOT_ON_MAIN_THREAD:
                deliverResult(false, ActionHub.PurchaseErrorCodes.GIAB_PURCHASE_NOT_ON_MAIN_THREAD.toString());
                break;
            case PURCHASE_FAILED:
                deliverResult(false, ActionHub.PurchaseErrorCodes.GIAB_PURCHASE_FAILED.toString());
                break;
            case PURCHASE_CANCELED:
                deliverResult(false, ActionHub.PurchaseErrorCodes.PURCHASE_CANCELED.toString());
                break;
            // Unlisted results deliver nothing, leaving the caller's callback uncalled.
            default:
                break;
        }
    }
}
