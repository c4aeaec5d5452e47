package com.lanretro.mobilesecurity.onboarding;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.p;

import com.lanretro.symlog.SymLogger;

/**
 * Volley error callback: logs the message, calls b() on the request, then finishes the job like a
 * success does.
 */
final class FuzzyReferrerErrorListener implements Response.ErrorListener {
    final FuzzyReferrerJob job;
    final p request;

    FuzzyReferrerErrorListener(FuzzyReferrerJob job, p request) {
        this.job = job;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SymLogger.warn("FuzzyReferrerJob", "sendRequest: " + error.getMessage());
        request.b();
        job.finish();
    }
}
