/*
 * Handles the result of a purchase query for a GooglePurchaseFlow. A found subscription is
 * reported to the caller as success with its original JSON. Any other found purchase is handed to
 * a consume operation, whose ConsumeResultListener delivers the final result. A query failure
 * passes its reason straight through.
 */
package com.lanretro.feature.psl;

import com.lanretro.inappbilling.googleplay.v3.GooglePlayConsumeOperation;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;

final class ConsumeAfterQueryCallback implements GooglePurchaseListener {

    final GooglePurchaseFlow flow;

    ConsumeAfterQueryCallback(GooglePurchaseFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void onPurchaseSucceeded(GooglePlayPurchase purchase) {
        if (GooglePlayPurchase.PurchaseType.SUBSCRIPTION.equals(purchase.getPurchaseType())) {
            // subscriptions shouldn't be consumed - return immediately
            flow.deliverResult(true, purchase.getOriginalJson());
        }
        else {
            ServiceLocator.getInstance().createGooglePlayOperationFactory();
            new GooglePlayConsumeOperation(flow.context, flow.productType, purchase,
                    new ConsumeResultListener(flow, purchase));
        }
    }

    @Override
    public final void onPurchaseFailed(String reason) {
        flow.deliverResult(false, reason);
    }
}
