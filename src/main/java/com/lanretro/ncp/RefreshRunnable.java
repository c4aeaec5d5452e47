/*
 * Calls NcpManager.refresh when run; FetchTask posts it to the main looper because that method
 * rejects other threads.
 */
package com.lanretro.ncp;

final class RefreshRunnable implements Runnable {

    final FetchTask task;

    RefreshRunnable(FetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        NcpManager.getInstance().refresh();
    }
}
