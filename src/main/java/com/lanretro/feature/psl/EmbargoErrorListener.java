/*
 * Handles a failed IP-country lookup: it logs the error, passes it to the region callback so a
 * fallback country can be chosen, then stops the request queue created for that one lookup.
 */
package com.lanretro.feature.psl;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanretro.symlog.SymLogger;

final class EmbargoErrorListener implements Response.ErrorListener {
    final RegionCallback callback;
    final RequestQueue requestQueue;

    EmbargoErrorListener(RegionCallback callback, RequestQueue requestQueue) {
        this.callback = callback;
        this.requestQueue = requestQueue;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SymLogger.error("RegionUtils", "Error occurred: " + error.getMessage());
        this.callback.onIpCountryError(error);
        this.requestQueue.stop();
    }
}
