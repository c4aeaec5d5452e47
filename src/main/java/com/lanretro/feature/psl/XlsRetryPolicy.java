/*
 * Extends Volley's default retry policy. Every request starts at a 10000 ms timeout, and for 5xx
 * responses the thread blocks for the current timeout before each retry.
 */
package com.lanretro.feature.psl;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.lanretro.symlog.SymLogger;

final class XlsRetryPolicy extends DefaultRetryPolicy {

  public XlsRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
    super(10000, maxNumRetries, backoffMultiplier);
  }

  @Override public final void retry(VolleyError error) throws VolleyError {
    // super.retry grows the timeout and throws once retries are used up. So the sleep happens only
    // when a retry is allowed, and it uses the grown timeout: 10000 ms with multiplier 1 gives a
    // 20000 ms wait.
    super.retry(error);
    if (error.networkResponse != null) {
      if (error.networkResponse.statusCode >= 500
          && error.networkResponse.statusCode <= 599) {
        try {
          SymLogger.debug("XlsClient", "sleeping for " + getCurrentTimeout() + " ms");
          Thread.sleep(getCurrentTimeout());
        } catch (InterruptedException ie) {
          SymLogger.debug("XlsClient", "interrupted while sleeping for retry");
          // Restores the interrupt flag, then gives up by rethrowing the original error.
          Thread.currentThread().interrupt();
          throw error;
        }
      }
    }
  }
}
