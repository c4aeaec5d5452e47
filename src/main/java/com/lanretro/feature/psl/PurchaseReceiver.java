/*
 * Logs each received action and passes the whole intent to the GooglePurchaseFlow given at
 * construction, which handles the purchase result; which actions arrive depends on the filter used
 * at registration.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class PurchaseReceiver extends BroadcastReceiver {
    final GooglePurchaseFlow purchaseManager;

    PurchaseReceiver(GooglePurchaseFlow _manager) {
        purchaseManager = _manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SymLogger.debug("psl.GooglePurchase", "PurchaseReceiver: " + intent.getAction());
        purchaseManager.handlePurchaseResult(intent);
    }
}
