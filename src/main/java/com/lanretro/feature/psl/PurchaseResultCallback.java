package com.lanretro.feature.psl;

/**
 * Internal callback interface to receive the final result of a Google Play purchase sequence.
 * Allows GooglePurchaseFlow to encapsulate success/failure result delivery.
 */
interface PurchaseResultCallback {
    /**
     * Receives the purchase JSON or a consumed purchase's original JSON, depending on the flow
     * path.
     */
    void onSuccess(String purchaseJson);
    /**
     * Receives a PurchaseErrorCodes name or a failure string passed through from a query.
     */
    void onFailure(String errorCode);
}
