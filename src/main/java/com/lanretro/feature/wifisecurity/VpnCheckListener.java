/*
 * Volley success listener for the VPN status request that VpnChecker.checkVpn sends on API 26 and
 * above. It logs the reply, stops the queue made for that one request, marks the VPN as connected
 * in the Wi-Fi scan prefs and then calls the callback.
 */
package com.lanretro.feature.wifisecurity;

import com.lanretro.symlog.Logger;

import org.json.JSONObject;

final class VpnCheckListener implements com.android.volley.Response.Listener<JSONObject> {
    final VpnChecker checker;
    final com.android.volley.RequestQueue requestQueue;
    final NsvCheckCallback callback;

    VpnCheckListener(final VpnChecker checker, final com.android.volley.RequestQueue requestQueue,
                            final NsvCheckCallback callback) {
        this.checker = checker;
        this.requestQueue = requestQueue;
        this.callback = callback;
    }

    @Override
    public void onResponse(final JSONObject response) {
        Logger.debug("NsvChecker", "Success: " + response);
        // Stop the request queue.
        requestQueue.stop();
        // The VPN is on.
        WifiServiceLocator.getInstance();
        // Any successful JSON reply counts as connected; the body is only logged, never read.
        WifiServiceLocator.createWifiScanPrefs(checker.appContext).setNortonVpnConnected(true);
        // Notify the VPN checker is finished.
        callback.onFinished();
    }
}
