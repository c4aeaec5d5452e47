/*
 * Receives the end result of processing a whole job queue.
 */
package com.lanretro.feature.psl;

interface JobProcessorListener {
    void onAllJobsDone();

    void onJobFailed(CloudConnectJob cloudConnectJob);
}
