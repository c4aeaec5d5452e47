package com.lanretro.feature.management.beachhead;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed enrollment (the files name it PackageReceiver): the listener hears the server's status
 * code, or -1 when no answer came.
 */
final class PackageReceiver implements Response.ErrorListener {
    private final BHEndPointLogic logic;
    private final EnrollListener listener;

    PackageReceiver(BHEndPointLogic logic, EnrollListener listener) {
        this.logic = logic;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int code = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        listener.onError(code, String.valueOf(error.getMessage()));
    }
}
