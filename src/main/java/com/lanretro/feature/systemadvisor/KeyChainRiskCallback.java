package com.lanretro.feature.systemadvisor;

import android.content.Context;

import com.lanretro.symlog.SymLogger;

import java.util.Collection;

/**
 * The end of a rescan that a key chain change started: the dashboard's report card is asked to
 * show the new risks.
 */
final class KeyChainRiskCallback implements RiskListCallback {
    final KeyChainStorageChangedReceiver receiver;
    final Context context;

    KeyChainRiskCallback(KeyChainStorageChangedReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onScanFinished(Collection<Risk> risks) {
        SymLogger.debug("KeyChainRiskCallback", "Rescan after key chain change found " + risks.size() + " results");
        AdvisorServices.ensureInitialized();
        AdvisorServices.getBroadcastManager(context).sendBroadcast(
                new android.content.Intent("mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_REPORT_CARD"));
    }
}
