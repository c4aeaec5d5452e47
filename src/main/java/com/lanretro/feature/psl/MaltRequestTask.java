package com.lanretro.feature.psl;

import android.os.AsyncTask;

import com.lanretro.drm.malt.protocol.Response;

/**
 * Fetches the latest protocol response off the main thread and hands it to the listener on the
 * main thread.
 */
final class MaltRequestTask extends AsyncTask<Object, Void, Response> {

    private final CompletionListener listener;
    private final ResponseSource request;

    /**
     * Constructor.
     * @param request The ResponseSource to fetch the protocol response from.
     * @param listener The completion listener for receiving the response.
     */
    MaltRequestTask(ResponseSource request, CompletionListener listener) {
        this.listener = listener;
        this.request = request;
    }

    /**
     * Fetches the response in background.
     * @param params No parameters used.
     * @return The protocol response.
     */
    @Override
    protected final Response doInBackground(Object[] params) {
        // Runs on the background thread; no exceptions are caught here.
        return request.fetchLatestResponse();
    }

    /**
     * Passes the fetched response to the completion listener.
     * @param message The protocol response.
     */
    @Override
    protected final void onPostExecute(Response message) {
        // The response is wrapped with false for its second flag; a null response is passed on
        // as-is.
        listener.onCompleted(new ServerResponse(message, false));
    }
}
