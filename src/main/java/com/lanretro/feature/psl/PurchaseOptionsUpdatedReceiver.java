/*
 * On any received broadcast, refreshes the fragment's details state and then rebinds it to the
 * purchase options read from its options cache, so newly stored results reach the screen.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class PurchaseOptionsUpdatedReceiver extends BroadcastReceiver {

    final PurchaseOptionsFragment fragment;

    PurchaseOptionsUpdatedReceiver(PurchaseOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SymLogger.debug("PurchaseOptionsFragment", "PurchaseOptionsUpdatedReceiver:");
        fragment.updateDetailsState();
        fragment.bindOptions(fragment.optionsCache.getPurchaseOptions());
    }
}
