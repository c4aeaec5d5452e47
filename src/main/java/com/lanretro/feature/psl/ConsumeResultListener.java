/*
 * Turns the result of consuming a purchase into the flow's final callback. Success carries the
 * original JSON of the purchase captured at construction. Each listed failure maps to the matching
 * consume error code.
 */
package com.lanretro.feature.psl;

import com.lanretro.inappbilling.googleplay.v3.GooglePlayConsumeOperation;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;
import com.lanretro.symlog.SymLogger;

final class ConsumeResultListener implements GooglePlayConsumeOperation.OnConsumeFinishedListener {

    final GooglePurchaseFlow flow;
    final GooglePlayPurchase purchase;

    ConsumeResultListener(GooglePurchaseFlow flow, GooglePlayPurchase purchase) {
        this.flow = flow;
        this.purchase = purchase;
    }

    @Override
    public final void onConsumeFinished(Result result, GooglePlayPurchase purchase) {
        SymLogger.debug("psl.GooglePurchase", "consumePurchase: result=" + result);
        // A result value with no case below leaves the flow's callback uncalled, so the caller
        // gets neither success nor failure.
        switch (result) {
            case CONSUME_SUCCESSFUL:
                // consumed the purchase successfully
                flow.deliverResult(true, this.purchase.getOriginalJson());
                break;
            case CONSUME_NOT_ON_MAIN_THREAD:
                // not on the main thread
                flow.deliverResult(false, ActionHub.PurchaseErrorCodes.GIAB_CONSUME_NOT_ON_MAIN_THREAD.toString());
                break;
            case CONSUME_BILLING_SERVICE_UNAVAILABLE:
                // billing service is unavailable
                flow.deliverResult(false, ActionHub.PurchaseErrorCodes.GIAB_CONSUME_BILLING_SERVICE_UNAVAILABLE.toString());
                break;
            case CONSUME_PURCHASE_DATA_INVALID:
                // purchase data is invalid
                flow.deliverResult(false, ActionHub.PurchaseErrorCodes.GIAB_CONSUME_PURCHASE_DATA_INVALID.toString());
                break;
            case CONSUME_ITEM_UNAVAILABLE:
                // item is unavailable
                flow.deliverResult(false, ActionHub.PurchaseErrorCodes.GIAB_CONSUME_ITEM_UNAVAILABLE.toString());
                break;
        }
    }
}
