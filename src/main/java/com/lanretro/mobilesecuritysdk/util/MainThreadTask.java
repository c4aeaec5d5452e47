package com.lanretro.mobilesecuritysdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: execute posts the params to runOnMainThread, and the subclass
 * calls finish with its result when the work is done.
 */
public abstract class MainThreadTask<P, R> {
    private volatile boolean finished;
    private R result;

    @SafeVarargs
    public final void execute(final P... params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                runOnMainThread(params);
            }
        });
    }

    public abstract void runOnMainThread(P[] params);

    protected final void finish(R result) {
        this.result = result;
        this.finished = true;
    }
}
