/*
 * Volley request filter that matches every request passed to it; the poller reference plays no
 * part in apply.
 */
package com.lanretro.spoc;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

@SuppressWarnings("rawtypes")
final class PollRetryFilter implements RequestQueue.RequestFilter {

    final LongPoller poller;

    public final boolean apply(Request request) {
        return true;
    }

    PollRetryFilter(LongPoller poller) {
        this.poller = poller;
    }

}
