package com.lanretro.starmobile.ncw.collector.handler;

import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.DataCache;

/**
 * Base of the collector handlers that HandlerInterceptor creates for an incoming intent; each
 * subclass collects one kind of data into the chain's DataCache session.
 */
public abstract class CollectorHandler {
    /** The intent that triggered this handler. */
    protected final Intent intent;

    public CollectorHandler(Intent intent) {
        this.intent = intent;
    }

    /**
     * Whether this handler runs: once it is prepared.
     */
    public boolean isEnabled() {
        return init();
    }

    /**
     * Prepares the handler before it runs; false keeps it from running.
     */
    protected boolean init() {
        return true;
    }

    /**
     * Collects this handler's data into the session, when it can run.
     */
    public void handle(DataCache dataCache) {
        if (canRun()) {
            collect(dataCache);
        }
    }

    /**
     * Whether the handler can collect now: by default, when it holds what it needs.
     */
    protected boolean canRun() {
        return hasRequiredPermission();
    }

    /**
     * Whether the app holds the permissions this handler's data needs; none by default.
     */
    protected boolean hasRequiredPermission() {
        return true;
    }

    /**
     * Collects this handler's data into the session.
     */
    protected void collect(DataCache dataCache) {
    }
}
