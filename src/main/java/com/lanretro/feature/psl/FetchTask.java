/*
 * Fetches a server response for a key on a background thread. Back on the main thread it wraps the
 * response in ServerResponse, saves the PMV key on success and notifies the CompletionListener.
 */
package com.lanretro.feature.psl;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanretro.drm.malt.protocol.Response;

final class FetchTask extends AsyncTask {
    private final String key;
    private final CompletionListener callback;
    private final ResponseSource fetcher;

    FetchTask(ResponseSource fetcher, String key, CompletionListener completionCallback) {
        this.key = key;
        this.callback = completionCallback;
        this.fetcher = fetcher;
    }

    protected final Object doInBackground(Object[] params) {
        // An empty or null key skips the fetch and yields a null response, which onPostExecute
        // still wraps and reports.
        if (TextUtils.isEmpty(this.key)) {
            return null;
        }
        return this.fetcher.fetchResponseFor(this.key);
    }

    protected final void onPostExecute(Object response) {
        Response httpResponse = (Response) response;
        ServerResponse licenseResponse = new ServerResponse(httpResponse);
        if (licenseResponse.isSuccess()) {
            ServiceLocator.getInstance();
            ServiceLocator.createSilentUpgrade();
            SilentUpgrade.savePmvKey();
        }
        this.callback.onCompleted(licenseResponse);
    }
}
