/*
 * Runnable that, when run, calls cancel on the given worker's canceller.
 */
package com.lanretro.liveupdate;

final class CancelTask implements Runnable {
    final UpdateWorker worker;
    CancelTask(UpdateWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        worker.canceller.cancel();
    }
}
