/*
 * Runs one silent Cloud Connect request and its follow-up jobs, and reports the outcome to a
 * SilentFlowListener. start builds the request through CloudConnectRequestBuilder.
 * FlowRequestBuilderCallback then starts the Volley queue and sends the request, and the success
 * or error listener stops the queue and calls handleResponse. A successful reply hands its jobs to
 * JobProcessor, whose results come back through FlowJobCallback; a failed reply is reported with
 * error code 6. Fields are package-visible because those callback classes read and change them,
 * for example action and listener.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayDeque;
import java.util.Queue;

final class CloudConnectSilentFlow {
    Context context;
    String action;
    private Bundle args;
    com.android.volley.RequestQueue requestQueue;
    SilentFlowListener listener;

    CloudConnectSilentFlow(Context context, @NonNull Bundle args) {
        this.context = context;
        this.args = args;
        this.action = this.args.getString("cc.action");
        ServiceLocator.getInstance();
        this.requestQueue = ServiceLocator.createVolleyQueue(this.context.getApplicationContext(), 1);
    }

    final void start(SilentFlowListener callback) {
        this.listener = callback;
        ServiceLocator.getInstance();
        ServiceLocator.createCloudConnectRequestBuilder(this.context, this.args).build(new FlowRequestBuilderCallback(this));
    }

    final void stop() {
        this.listener = null;
        // With listener cleared, handleResponse and FlowJobCallback skip their reports; the tagged
        // request is cancelled before the queue stops.
        this.requestQueue.cancelAll("CC_SILENT_FLOW_REQUEST");
        this.requestQueue.stop();
    }

    static CloudConnectResponse buildFailureResponse(VolleyError volleyError) {
        CloudConnectResponse response = new CloudConnectResponse();
        StatusResponse status = null;
        if (volleyError.getMessage() != null) {
            try {
                status = new Gson().fromJson(volleyError.getMessage(), StatusResponse.class);
            } catch (JsonSyntaxException e) {
                status = null;
            }
        }
        // Server statuses -1021 and -1026 are turned into a LAUNCHCCTLOUD job
        if (status == null || !(status.getStatus() == -1021 || status.getStatus() == -1026)) {
            int statusCode = -1;
            if (volleyError.networkResponse != null) {
                statusCode = volleyError.networkResponse.statusCode;
            }
            // Retry is allowed unless the error is an auth or parse failure or the HTTP code is
            // 400 to 499; with no network response the code stays -1. For example, a timeout
            // without a response gives retry true and reason TimeoutError(-1), while a 404 gives
            // retry false.
            response.setRetry(!(volleyError instanceof AuthFailureError) && !(volleyError instanceof ParseError) && (statusCode < 400 || statusCode >= 500));
            response.setFailReason(String.format("%s(%s)", new Object[]{volleyError.getClass().getSimpleName(), Integer.valueOf(statusCode)}));
        } else {
            ServiceLocator.getInstance();
            CloudConnectJob job = ServiceLocator.createCloudConnectJob("LAUNCHCCTLOUD");
            Queue<CloudConnectJob> jobQueue = new ArrayDeque();
            jobQueue.add(job);
            response.setFailReason("CC_SILENT_PROCESS_JOB_ERROR");
            // Marking this response successful makes handleResponse run the single LAUNCHCCTLOUD
            // job, whose failure FlowJobCallback turns into onNextAction.
            response.setStatus(0);
            response.setJobs(jobQueue);
        }
        return response;
    }

    final void handleResponse(CloudConnectResponse ccResponse) {
        SymLogger.debug("CCRestClient", "Processing Response:\n" + String.valueOf(ccResponse));
        if (ccResponse.isSuccess()) {
            new JobProcessor(this.context).processJobs(ccResponse.getJobs(), new FlowJobCallback(this));
            return;
        }
        SymLogger.error("CCRestClient", "CloudConnectSilentService failed in silent HTTP request: " + ccResponse.getFailReason());
        if (this.listener != null) {
            this.listener.onFailure(6, ccResponse.isRetry());
        }
    }
}
