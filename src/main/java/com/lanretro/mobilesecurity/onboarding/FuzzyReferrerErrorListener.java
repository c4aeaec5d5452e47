/*
 * Volley error callback for a referrer job that logs the error message as a warning, stops the
 * whole request queue and then tells the job to finish, so the job ends on failure just as it does
 * on success.
 */
package com.lanretro.mobilesecurity.onboarding;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;

import com.lanretro.symlog.SymLogger;

final class FuzzyReferrerErrorListener implements Response.ErrorListener {
    final FuzzyReferrerJob job;
    final RequestQueue request;

    FuzzyReferrerErrorListener(FuzzyReferrerJob job, RequestQueue request) {
        this.job = job;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SymLogger.warn("FuzzyReferrerJob", "sendRequest: " + error.getMessage());
        request.stop();
        job.finish();
    }
}
