/*
 * Handles a failed Volley request of the VPN check. It logs the error message, stops the request
 * queue it was given, records the VPN as not connected in the Wi-Fi scan preferences, and then
 * tells the callback that the check has finished.
 */
package com.lanretro.feature.wifisecurity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.lanretro.symlog.SymLogger;

/**
 * This class listens to any errors provided by Volley
 */
final class NsvCheckErrorListener implements Response.ErrorListener {
    final VpnChecker owner;
    final RequestQueue request;
    final NsvCheckCallback callback;

    NsvCheckErrorListener(VpnChecker owner, RequestQueue request, NsvCheckCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SymLogger.debug("NsvChecker", "Error while processing request " + error.getMessage());
        request.stop();
        WifiServiceLocator.createWifiScanPrefs(owner.appContext).setNortonVpnConnected(false);
        // This runs after the preference write, so the callback already sees the disconnected
        // state.
        callback.onFinished();
    }
}
