package com.lanretro.feature.management.beachhead;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.lanretro.mobilesecurity.management.beachhead.BHEndpoint$BHEndpointData;

/**
 * The beachhead endpoint's request queue (written from its callers): a volley queue on
 * {@link BHNetwork}, which adds the endpoint's headers, refreshes its token and refuses requests
 * of a disabled tag.
 */
final class BHRequestQueue {
    private final Context context;
    private BHEndpoint$BHEndpointData endpointData;
    private BHNetwork network;
    private RequestQueue queue;

    BHRequestQueue(Context context, BHTagManager tagManager) {
        this.context = context.getApplicationContext();
    }

    void setEndpointData(BHEndpoint$BHEndpointData endpointData) {
        this.endpointData = endpointData;
        if (queue != null) {
            queue.stop();
        }
        network = new BHNetwork(context, new HurlStack(), endpointData);
        queue = new RequestQueue(new NoCache(), network);
        queue.start();
    }

    void enableTag(String tag) {
        network.enableTag(tag);
    }

    void disableTag(String tag) {
        network.disableTag(tag);
    }

    /**
     * A request; one that needs the endpoint's credential ({@code authorized}) fails at once while
     * the endpoint has no access token (not enrolled, or unbound). The enrollment needs none.
     */
    void addRequest(Request<?> request, boolean authorized) {
        if (authorized && TextUtils.isEmpty(endpointData.getAccessToken())) {
            request.deliverError(new AuthFailureError("endpoint not enrolled"));
            return;
        }
        request.setShouldCache(false);
        queue.add(request);
    }

    /** The access token the requests carry; null (an unbound endpoint) drops it. */
    void setCredential(String accessToken) {
        endpointData.setAccessToken(accessToken);
    }

    void release() {
        queue.stop();
    }
}
