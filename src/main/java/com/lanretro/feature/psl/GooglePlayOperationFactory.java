/*
 * Provides static constructors for Google Play purchase-query and product-details-query
 * operations, so PSL code builds these operations in one place.
 */
package com.lanretro.feature.psl;

import android.content.Context;

import com.lanretro.inappbilling.googleplay.v3.GooglePlayQueryProductDetailsOperation;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayQueryPurchasesOperation;

import java.util.List;

/**
 * Factory to create the different Google Play operations.
 *
 * Package-private to be internal to PSL.
 */
final class GooglePlayOperationFactory {
    /**
     * Builds a purchases query for the given product type. GooglePurchaseFlow passes a
     * QueryResultListener here, which then receives the query outcome.
     */
    static GooglePlayQueryPurchasesOperation createPurchasesQuery(Context context,
                                                                  String productType,
                                                                  GooglePlayQueryPurchasesOperation.OnQueryFinishedListener listener) {
        return new GooglePlayQueryPurchasesOperation(context, productType, listener);
    }

    /**
     * Builds a product details query, passing every argument through unchanged and in the same
     * order to the operation's constructor.
     */
    static GooglePlayQueryProductDetailsOperation createProductDetailsQuery(Context context,
                                                                            String productType,
                                                                            String productSkus,
                                                                            List<String> productList,
                                                                            GooglePlayQueryProductDetailsOperation.OnQueryFinishedListener listener) {
        return new GooglePlayQueryProductDetailsOperation(context, productType, productSkus,
                productList, listener);
    }
}
