/*
 * Volley retry policy that always uses a 60-second timeout, one retry and no backoff. It retries
 * only timeouts and network errors; any other error is rethrown at once and ends the request.
 */
package com.lanretro.ncp;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

final class NcpRetryPolicy extends com.android.volley.DefaultRetryPolicy {
    final HttpClient client;

    NcpRetryPolicy(HttpClient client, int timeoutMs, int retries, float backoff) {
        // The constructor arguments are ignored in favour of these fixed values.
        super(60000, 1, 0.0F);
        this.client = client;
    }

    @Override
    public final void retry(VolleyError error) throws VolleyError {
        if(hasAttemptRemaining()) {
            // The event is logged while an attempt remains, whatever kind of error it is.
            SyncEventLogger.logEvent(this.client.context, "NCP_ERROR_RETRY", ":" + error.getMessage());
        }

        if(error instanceof TimeoutError || error instanceof NetworkError) {
            super.retry(error);
        } else {
            throw error;
        }
    }
}
