package com.lanretro.feature.psl;

import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayQueryPurchasesOperation;
import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * Bridges a Google Play purchases query to a GooglePurchaseListener. After a successful query it
 * picks the purchase whose SKU equals the flow's productId and reports it as success. Every other
 * outcome becomes a failure error code. The listener it holds decides what follows, such as
 * consuming the purchase or launching a new one.
 */
final class QueryResultListener implements GooglePlayQueryPurchasesOperation.OnQueryFinishedListener {

    final GooglePurchaseFlow flow;
    final GooglePurchaseListener callback;

    QueryResultListener(GooglePurchaseFlow flow, GooglePurchaseListener callback) {
        this.flow = flow;
        this.callback = callback;
    }

    @Override
    public final void onQueryFinished(Result result,
                                      List<GooglePlayPurchase> purchases) {
        SymLogger.debug("psl.GooglePurchase", "queryPurchase: result=" + result);
        // A result value with no case below sends no callback to the listener.
        switch (result) {
            case QUERY_SUCCESSFUL:
                SymLogger.debug("psl.GooglePurchase",
                        "queryPurchase: purchases=" + purchases.size());

                // Only the first purchase with a matching SKU is used; the break ignores any later
                // match.
                GooglePlayPurchase purchase = null;
                for (GooglePlayPurchase googlePlayPurchase : purchases) {
                    SymLogger.debug("psl.GooglePurchase", "queryPurchase: sku=" +
                            googlePlayPurchase.getSku());
                    // The match is an exact, case-sensitive equals on the purchase's SKU.
                    if (googlePlayPurchase.getSku().equals(flow.productId)) {
                        purchase =  googlePlayPurchase;
                        break;
                    }
                }
                // An empty list or no SKU match both yield the not-found code, which
                // OwnedPurchaseCallback treats as the signal to launch the purchase screen.
                if (purchase == null) {
                    // no purchase for this product yet
                    callback.onPurchaseFailed(ActionHub.PurchaseErrorCodes.GIAB_QUERY_PURCHASE_NULL.toString());
                    return;
                }

                callback.onPurchaseSucceeded(purchase);
                break;
            case QUERY_FAILED:
                callback.onPurchaseFailed(ActionHub.PurchaseErrorCodes.GIAB_QUERY_FAILED.toString());
                break;
            case QUERY_NOT_ON_MAIN_THREAD:
                callback.onPurchaseFailed(ActionHub.PurchaseErrorCodes.GIAB_QUERY_NOT_ON_MAIN_THREAD.toString());
                break;
            case QUERY_BILLING_SERVICE_UNAVAILABLE:
                callback.onPurchaseFailed(ActionHub.PurchaseErrorCodes.GIAB_QUERY_BILLING_SERVICE_UNAVAILABLE.toString());
                break;
            case QUERY_VERIFY_SIGNATURE_FAILED:
                callback.onPurchaseFailed(ActionHub.PurchaseErrorCodes.GIAB_QUERY_VERIFY_SIGNATURE_FAILED.toString());
                break;
        }
    }
}
