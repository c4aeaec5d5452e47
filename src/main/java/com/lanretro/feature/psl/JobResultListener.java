/*
 * Receives whether a single executed CloudConnectJob succeeded or failed.
 */
package com.lanretro.feature.psl;

interface JobResultListener {
    void onJobFailed(CloudConnectJob cloudConnectJob);

    void onJobSucceeded(CloudConnectJob cloudConnectJob);
}
