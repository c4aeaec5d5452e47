/*
 * Reacts to a failed Volley request for one metric. It logs the failure and pings the metric name
 * with the error description. It then saves the retry flag and schedules an alarm to resync in one
 * hour. A 503 marks the client as rate-limited. An auth failure invalidates the stored token. A
 * network error with no network available registers the client's network receiver.
 */
package com.lanretro.mts;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanretro.symlog.SymLogger;

final class MtsErrorListener implements Response.ErrorListener {
    final SyncManager client;
    private String metricName;

    MtsErrorListener(SyncManager client, String metricName) {
        this.client = client;
        this.metricName = metricName;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SymLogger.error(this.client.logTag, "onErrorResponse:" + metricName + ":" + error.getMessage());

        String info = MtsUtils.describeError(error);
        MtsPingSender.sendPing(this.client.context, this.metricName, info);

        // The retry flag and resync alarm are set for every error, whatever its type or status.
        MtsUtils.setShouldRetrySync(this.client.context, true);
        MtsUtils.scheduleResync(this.client.context);

        if (error.networkResponse != null) {
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 503) {
                // A 503 status turns on rate limiting before the type checks below.
                this.client.rateLimited = true;

            }
        }

        if (error instanceof AuthFailureError) {
            // The message starts with the retry-availability boolean, e.g. "true:SC:401," followed
            // by error.toString().
            String info2 = String.valueOf(MtsAuthManager.getInstance().isRetryAvailable()) + ":" + MtsUtils.describeError(error);
            SymLogger.error(this.client.logTag, ("Auth token is not valid anymore." + info2));
            MtsAuthManager.getInstance().handleInvalidAuthToken();
        } else if (error instanceof NetworkError) {
                SymLogger.error(this.client.logTag, ("Network Error." + error.getMessage()));
                // The receiver is registered only when the device has no network at all; other
                // network errors just log.
                if (!this.client.isNetworkAvailable()){
                    this.client.registerNetworkReceiver();
                }
        }

    }
}
