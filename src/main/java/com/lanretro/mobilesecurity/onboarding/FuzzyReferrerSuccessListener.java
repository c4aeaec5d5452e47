/*
 * Volley success callback for a referrer job that logs the response, stops the request queue and
 * finishes the job.
 */
package com.lanretro.mobilesecurity.onboarding;

import com.android.volley.Response;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

import com.lanretro.symlog.SymLogger;

final class FuzzyReferrerSuccessListener implements Response.Listener {
    final FuzzyReferrerJob job;
    final RequestQueue request;

    FuzzyReferrerSuccessListener(FuzzyReferrerJob job, RequestQueue request) {
        this.job = job;
        this.request = request;
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be a JSONObject, since any other type throws ClassCastException here,
        // before the queue is stopped or the job is finished.
        SymLogger.debug("FuzzyReferrerJob", "sendRequest: " + (JSONObject) response);
        request.stop();
        job.finish();
    }
}
