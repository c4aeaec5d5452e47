package com.lanretro.feature.backup;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A background handler thread that runs on a looper.
 * This handler thread must be started before tasks can be posted.
 */
final class NotificationWorkerThread extends HandlerThread {
    private Handler handler;

    /**
     * Constructor.
     */
    NotificationWorkerThread() {
        super("Backup Notification Worker Thread");
    }

    /**
     * The handler is created right after the looper exists; post() before start() fails on a null
     * handler.
     */
    @Override
    public synchronized void start() {
        super.start();
        this.handler = new Handler(getLooper());
    }

    final void post(final Runnable task) {
        this.handler.post(task);
    }
}
