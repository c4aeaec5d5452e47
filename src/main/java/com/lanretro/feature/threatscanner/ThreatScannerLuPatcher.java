package com.lanretro.feature.threatscanner;

import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.featurelib.LiveUpdateComponent;
import com.lanretro.featurelib.LiveUpdateRunner;
import com.lanretro.featurelib.PatchResultListener;

import java.util.Deque;
import java.util.HashMap;

/**
 * Live-update runner of the scan engine's components, its definitions and its configuration: a
 * downloaded patch is applied with ThreatScanner.applyUpdatePatch, and its result (state 5) ends
 * the component.
 */
final class ThreatScannerLuPatcher extends LiveUpdateRunner {

    ThreatScannerLuPatcher(@NonNull Context context) {
        super(context);
        logTag = "ThreatScannerLuPatcher";
    }

    @NonNull
    @Override
    protected Deque<HashMap<String, String>> getPatchQueue() {
        Deque<HashMap<String, String>> queue = ThreatScanner.getInstance().getRegisteredComponents();
        for (HashMap<String, String> registration : queue) {
            registration.put("lu.registration.component_product_description",
                    registration.get("lu.registration.component_product_name"));
            registration.put("lu.registration.component_need_upgrade", "true");
        }
        return queue;
    }

    @Override
    protected void patchComponent(@NonNull LiveUpdateComponent component, @NonNull PatchResultListener listener) {
        if (!component.isReadyToApply()) {
            listener.onPatchResult("lu.observer.status.liveupdate_complete");
            return;
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(new PatchResultReceiver(context, listener),
                new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"));
        ThreatScanner.getInstance().applyUpdatePatch(component.getProductName(), component.getDownloadSize(),
                component.getPatchFolder());
    }
}
