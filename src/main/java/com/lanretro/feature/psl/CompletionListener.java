package com.lanretro.feature.psl;

/**
 * Receives the server response once a request task has completed.
 */
interface CompletionListener {
    void onCompleted(ServerResponse response);
}
