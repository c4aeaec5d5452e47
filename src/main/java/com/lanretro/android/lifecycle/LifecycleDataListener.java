package com.lanretro.android.lifecycle;

import java.util.HashMap;

/**
 * Hands the reporters' collected answers back to the submission's fetch, which filters and
 * reports them to its callback.
 */
class LifecycleDataListener {
    private final FetchLifecycleData fetch;
    private final FetchCallback callback;

    LifecycleDataListener(FetchLifecycleData fetch, FetchCallback callback) {
        this.fetch = fetch;
        this.callback = callback;
    }

    final void onReportersAnswered(HashMap<String, String> responses) {
        fetch.reportSubmissionData(responses, fetch.submission, callback);
    }
}
