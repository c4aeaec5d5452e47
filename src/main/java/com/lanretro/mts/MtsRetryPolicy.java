/*
 * Volley retry policy for MTS requests: a 60-second timeout, one retry and a zero backoff
 * multiplier. Before the first retry it pings MTS_ERROR_RETRY with the attempt number, timeout and
 * error. Any error other than a timeout or network error is rethrown at once, which Volley treats
 * as final.
 */
package com.lanretro.mts;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

final class MtsRetryPolicy extends DefaultRetryPolicy {
    final SyncManager client;

    MtsRetryPolicy(SyncManager client, int initialTimeoutMs, int maxNumRetries,
        float backoffMultiplier ) {
        super(60000, 1, 0.0F);
        this.client = client;
    }

    @Override
    public final void retry(VolleyError error) throws VolleyError {
        // The count is 0 before the first retry, so the ping reads "1:60000:" followed by the
        // error text. It is sent even for errors rethrown just below.
        if (this.getCurrentRetryCount() <= 0) {
            int uploadRetries = this.getCurrentRetryCount() + 1;
            int timeout = this.getCurrentTimeout();
            String errorToPing = error.toString();
            MtsPingSender.sendPing(this.client.context, "MTS_ERROR_RETRY", (uploadRetries + ":" + timeout + ":" + errorToPing));
        }
        // only timeouts and network errors are retried
        if (!(error instanceof TimeoutError) && !(error instanceof NetworkError)) {
            throw error;
        }
        // The superclass adds one to the count, keeps the timeout at 60000 ms because the
        // multiplier is 0, and rethrows once the single retry is used.
        super.retry(error);
    }
}
