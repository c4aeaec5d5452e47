/*
 * Volley retry policy with fixed base settings of a 30 second timeout, 2 retries and a multiplier
 * of 1, which refuses to retry after auth failures.
 */
package com.lanretro.mynorton.internal.nag;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

final class NagRetryPolicy extends DefaultRetryPolicy {
    final NagRequestQueue owner;

    NagRetryPolicy(NagRequestQueue owner, int timeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(30000, 2, 1.0f);
        this.owner = owner;
    }

    @Override
    public final void retry(VolleyError error) throws VolleyError {
        // The base call counts the attempt, grows the timeout and throws once the retries are used
        // up. After it returns, an auth failure is rethrown so Volley gives up at once.
        super.retry(error);
        if (error instanceof AuthFailureError) {
            Log.e("NagNetwork", "Don't retry for auth failure errors");
            throw error;
        }
    }
}
