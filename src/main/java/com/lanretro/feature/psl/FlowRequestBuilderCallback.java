/*
 * Sends the request once CloudConnectRequestBuilder has produced it, as a GsonRequest that parses
 * the reply into CloudConnectResponse.
 */
package com.lanretro.feature.psl;

import com.lanretro.symlog.SymLogger;

final class FlowRequestBuilderCallback implements RequestSpecListener {
    final CloudConnectSilentFlow flow;

    FlowRequestBuilderCallback(CloudConnectSilentFlow cloudConnectSilentFlow) {
        this.flow = cloudConnectSilentFlow;
    }

    public final void onRequestBuilt(HttpRequestSpec builder) {
        SymLogger.info("CCRestClient", "RequestBuilder: build request finished\n" + String.valueOf(builder));
        CloudConnectSilentFlow cloudConnectSilentFlow = this.flow;
        // The queue is started just before the add, and each listener stops it after the single
        // reply; the tag lets CloudConnectSilentFlow.stop cancel this request.
        cloudConnectSilentFlow.requestQueue.start();
        cloudConnectSilentFlow.requestQueue.add(new GsonRequest(builder.getMethod(), builder.getUrl(), builder.getHeaders(), builder.getBodyJson(), CloudConnectResponse.class, new FlowVolleySuccessListener(this), new FlowVolleyErrorListener(this)).setTag((Object) "CC_SILENT_FLOW_REQUEST"));
    }
}
