/*
 * Reports the re-queried purchase after an already-owned result: a found purchase goes back as a
 * JSON-and-signature body, and a failure reason passes through.
 */
package com.lanretro.feature.psl;

import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;

final class PurchaseFlowCallback implements GooglePurchaseListener {

    final GooglePurchaseFlow flow;

    PurchaseFlowCallback(GooglePurchaseFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void onPurchaseSucceeded(GooglePlayPurchase purchase) {
        flow.deliverResult(true, new PurchaseRequestBody(purchase.getOriginalJson(),
                purchase.getSignature()).toJson());
    }

    @Override
    public final void onPurchaseFailed(String reason) {
        flow.deliverResult(false, reason);
    }
}
