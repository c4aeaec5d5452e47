package com.lanretro.feature.antitheft;

import com.google.gson.JsonElement;
import com.lanretro.rpc.ResponseCallback;
import com.lanretro.symlog.SymLogger;

/**
 * Locate's answer from the foreground service: once it has been asked to hold the app in the
 * foreground, the locate starts (it also starts when the service could not be reached).
 */
final class HomeWifiReceiver implements ResponseCallback {
    final Locate locate;

    HomeWifiReceiver(Locate locate) {
        this.locate = locate;
    }

    @Override
    public void onResponse(int resultCode, JsonElement data, boolean done) {
        SymLogger.debug("Locate", "acquireForegroundService result: " + resultCode);
        if (done) {
            locate.locate();
        }
    }
}
