/*
 * Picks the next step after checking whether the product is already owned. An existing purchase is
 * returned at once as a JSON-and-signature request body. A not-found result opens the Google Play
 * purchase screen, and any other failure goes straight to the caller.
 */
package com.lanretro.feature.psl;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;

final class OwnedPurchaseCallback implements GooglePurchaseListener {

    final GooglePurchaseFlow flow;

    OwnedPurchaseCallback(GooglePurchaseFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void onPurchaseSucceeded(GooglePlayPurchase purchase) {
        // The purchase already exists. Return the purchase details.
        flow.deliverResult(true, new PurchaseRequestBody(purchase.getOriginalJson(),
                purchase.getSignature()).toJson());
    }

    @Override
    public final void onPurchaseFailed(String reason) {
        // Only the not-found code starts a purchase, so errors such as an unavailable billing
        // service never open the purchase UI.
        if (String.valueOf(ActionHub.PurchaseErrorCodes.GIAB_QUERY_PURCHASE_NULL).equals(reason)) {
            // No purchase found - launch Google Play purchase UI. Result delivery is
            // handled asynchronously through the PurchaseReceiver
            flow.purchaseReceiver = new PurchaseReceiver(flow);
            // The receiver is registered before the activity starts and is kept on the flow, so
            // handlePurchaseResult can unregister it when the result arrives.
            LocalBroadcastManager.getInstance(flow.context).registerReceiver(
                    flow.purchaseReceiver, new IntentFilter("psl.intent.action.GOOGLE_PURCHASE"));
            GooglePurchaseActivity.start(flow.context,
                    flow.productType,
                    flow.productId,
                    flow.developerPayload);
        }
        else {
            flow.deliverResult(false, reason);
        }
    }
}
