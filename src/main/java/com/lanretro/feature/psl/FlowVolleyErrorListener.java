/*
 * Handles a failed silent-flow request by stopping the queue and passing a failure response built
 * from the error to the flow.
 */
package com.lanretro.feature.psl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanretro.symlog.SymLogger;

final class FlowVolleyErrorListener implements Response.ErrorListener {
    final FlowRequestBuilderCallback parent;

    FlowVolleyErrorListener(FlowRequestBuilderCallback flowRequestBuilder) {
        this.parent = flowRequestBuilder;
    }

    public final void onErrorResponse(VolleyError exception) {
        SymLogger.error("CCRestClient", "Received Volley error: " + exception.getMessage());
        this.parent.flow.requestQueue.stop();
        // For certain server statuses buildFailureResponse still yields a success response holding
        // one LAUNCHCCTLOUD job.
        this.parent.flow.handleResponse(CloudConnectSilentFlow.buildFailureResponse(exception));
    }
}
