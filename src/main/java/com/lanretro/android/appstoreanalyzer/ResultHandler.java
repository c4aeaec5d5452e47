package com.lanretro.android.appstoreanalyzer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler which is used to running the callback on the main thread.
 */
final class ResultHandler extends Handler {
    final AppStoreManager manager;

    /**
     * Instantiates a new component result handler.
     *
     * @param manager the apps manager
     * @param looper  the looper
     */
    ResultHandler(AppStoreManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj is always the QueryRunnable that posted itself in QueryRunnable.run.
        QueryRunnable runnable = (QueryRunnable) msg.obj;
        runnable.callback.onResult(runnable.appInfo);
    }
}
