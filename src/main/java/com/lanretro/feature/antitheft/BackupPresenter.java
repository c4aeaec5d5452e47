package com.lanretro.feature.antitheft;

import com.google.gson.JsonElement;
import com.lanretro.rpc.ResponseCallback;
import com.lanretro.symlog.SymLogger;

/**
 * Locate's answer from the foreground service once it was told the locate is over: the
 * connection to the service is closed.
 */
final class BackupPresenter implements ResponseCallback {
    final Locate locate;

    BackupPresenter(Locate locate) {
        this.locate = locate;
    }

    @Override
    public void onResponse(int resultCode, JsonElement data, boolean done) {
        SymLogger.debug("Locate", "releaseForegroundService result: " + resultCode);
        if (done && locate.foregroundHandle != null) {
            locate.foregroundHandle.disconnect();
            locate.foregroundHandle = null;
        }
    }
}
