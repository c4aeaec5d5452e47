/*
 * Passes the parsed CloudConnectResponse to handleResponse after stopping the Volley queue, since
 * each build sends only one request.
 */
package com.lanretro.feature.psl;

import com.android.volley.Response;

final class FlowVolleySuccessListener implements Response.Listener {
    final FlowRequestBuilderCallback parent;

    FlowVolleySuccessListener(FlowRequestBuilderCallback flowRequestBuilder) {
        this.parent = flowRequestBuilder;
    }

    public final void onResponse(Object response) {
        CloudConnectResponse ccResponse = (CloudConnectResponse) response;
        this.parent.flow.requestQueue.stop();
        this.parent.flow.handleResponse(ccResponse);
    }
}
