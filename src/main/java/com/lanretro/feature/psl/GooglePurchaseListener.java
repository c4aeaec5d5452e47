/*
 * Callback pair that reports a Google Play purchase on success or a reason string on failure.
 */
package com.lanretro.feature.psl;

import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;

interface GooglePurchaseListener {
    void onPurchaseSucceeded(GooglePlayPurchase purchase);

    void onPurchaseFailed(String reason);
}
