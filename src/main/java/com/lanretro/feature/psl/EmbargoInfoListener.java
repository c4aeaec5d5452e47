/*
 * Handles a successful IP-country lookup by passing the response's country code to the region
 * callback and then stopping the lookup's request queue.
 */
package com.lanretro.feature.psl;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

final class EmbargoInfoListener implements Response.Listener {
    final RegionCallback callback;
    final RequestQueue requestQueue;

    EmbargoInfoListener(RegionCallback callback, RequestQueue requestQueue) {
        this.callback = callback;
        this.requestQueue = requestQueue;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast holds because the request is built to parse its reply into CountryEmbargoInfo.
        RegionUtils.CountryEmbargoInfo embargoInfo = (RegionUtils.CountryEmbargoInfo) response;
        SymLogger.debug("RegionUtils", "Country detected: " + embargoInfo.CountryCode);
        this.callback.onIpCountryDetected(embargoInfo.CountryCode);
        this.requestQueue.stop();
    }
}
