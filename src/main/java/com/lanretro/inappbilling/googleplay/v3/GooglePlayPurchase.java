package com.lanretro.inappbilling.googleplay.v3;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * One purchase as reported by the Google Play billing client, with the store type it was queried
 * or bought as.
 */
public class GooglePlayPurchase {

    public enum PurchaseType {
        CONSUMABLE,
        SUBSCRIPTION
    }

    private final Purchase purchase;
    private final PurchaseType purchaseType;

    GooglePlayPurchase(Purchase purchase, String skuType) {
        this.purchase = purchase;
        this.purchaseType = BillingClient.SkuType.SUBS.equals(skuType)
                ? PurchaseType.SUBSCRIPTION : PurchaseType.CONSUMABLE;
    }

    public PurchaseType getPurchaseType() {
        return purchaseType;
    }

    /**
     * The purchase data JSON exactly as signed by Google Play.
     */
    public String getOriginalJson() {
        return purchase.getOriginalJson();
    }

    public String getSignature() {
        return purchase.getSignature();
    }

    /**
     * The first SKU of the purchase, or null when the purchase names none.
     */
    public String getSku() {
        List<String> skus = purchase.getSkus();
        return skus.isEmpty() ? null : skus.get(0);
    }

    final String getPurchaseToken() {
        return purchase.getPurchaseToken();
    }
}
