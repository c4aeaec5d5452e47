/*
 * Handles a successful response to the status request sent by VpnChecker.checkVpn on API 26 and
 * above. It logs the JSON response, calls b() on the queue it was given, marks the VPN as on in
 * the VPN settings, and tells the callback the check is over.
 */
package com.lanretro.feature.wifisecurity;

import com.lanretro.symlog.Logger;

import org.json.JSONObject;

final class VpnCheckListener implements com.android.volley.v {
    final VpnChecker checker;
    final com.android.volley.p requestQueue;
    final VpnCheckCallback callback;

    VpnCheckListener(final VpnChecker checker, final com.android.volley.p requestQueue,
                            final VpnCheckCallback callback) {
        this.checker = checker;
        this.requestQueue = requestQueue;
        this.callback = callback;
    }

    @Override
    public void a(final Object response) {
        Logger.debug("NsvChecker", "Success: " + (JSONObject)response);
        // Stop the request queue.
        requestQueue.b();
        // The VPN is on.
        WifiServiceLocator.getInstance();
        WifiServiceLocator.getVpnSettings(checker.appContext).setVpnOn(true);
        // Notify the VPN checker is finished.
        callback.onFinished();
    }
}
