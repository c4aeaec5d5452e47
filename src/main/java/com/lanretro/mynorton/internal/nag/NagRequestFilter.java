/*
 * Request filter that matches every request, so cancelAll with it cancels every request in the
 * queue it is applied to.
 */
package com.lanretro.mynorton.internal.nag;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

final class NagRequestFilter implements RequestQueue.RequestFilter {
    final NagRequestQueue owner;

    NagRequestFilter(NagRequestQueue owner) {
        this.owner = owner;
    }

    @Override
    public final boolean apply(Request<?> request) {
        return true;
    }
}
