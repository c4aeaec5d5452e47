package com.lanretro.feature.threatscanner;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.lanretro.starmobile.stapler.Stapler;
import com.lanretro.starmobile.stapler.StaplerFactory;
import com.lanretro.symlog.SymLogger;

/**
 * Counts the users of Stapler and owns the handler thread that Stapler work is posted to.
 */
final class StaplerManager {
    private final Context context;
    private Stapler stapler;
    private Handler handler;
    private int acquireCount;

    StaplerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @return false when Stapler could not be created; release only after a true result
     */
    final synchronized boolean acquire() {
        if (stapler == null) {
            stapler = (Stapler) StaplerFactory.getManager(context);
            if (stapler == null) {
                SymLogger.error("StaplerManager", "Stapler is not available");
                return false;
            }
        }
        acquireCount++;
        return true;
    }

    final synchronized void release() {
        if (acquireCount > 0) {
            acquireCount--;
        }
    }

    final synchronized Stapler getStapler() {
        return stapler;
    }

    final synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("StaplerThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
