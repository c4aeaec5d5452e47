package com.lanretro.mts;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanretro.symlog.SymLogger;

/**
 * A failed step of the PSN-based sign-in (CC silent bind, SERS device bind or auth): reported as
 * its metric and the bind marked failed, so the next sync retries it once (written from its
 * caller, MtsAuthManager).
 */
final class BindErrorListener implements Response.ErrorListener {
    final MtsAuthManager auth;
    private final String metricName;
    private final String requestName;

    BindErrorListener(MtsAuthManager auth, String metricName, String requestName) {
        this.auth = auth;
        this.metricName = metricName;
        this.requestName = requestName;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SymLogger.error(MtsAuthManager.TAG, requestName + " failed: " + error.getMessage());
        MtsPingSender.sendPing(auth.context, metricName, requestName + ":" + MtsUtils.describeError(error));
        auth.setBindState(Mts.BindState.PSN_FAILED_BIND);
    }
}
