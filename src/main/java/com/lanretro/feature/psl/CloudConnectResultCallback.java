package com.lanretro.feature.psl;

/**
 * Receives the outcome of an access token request made for a Cloud Connect flow.
 */
interface CloudConnectResultCallback {
    void onResult(CloudConnectResult result);
}
