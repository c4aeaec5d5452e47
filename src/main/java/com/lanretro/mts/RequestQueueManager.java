package com.lanretro.mts;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The message service's one volley queue (written from its callers, SyncManager and
 * MtsAuthManager).
 */
final class RequestQueueManager {

    private static RequestQueueManager instance;

    private final RequestQueue requestQueue;

    private RequestQueueManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    final <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
