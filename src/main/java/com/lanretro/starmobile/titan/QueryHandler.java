package com.lanretro.starmobile.titan;

import android.os.Message;

/**
 * Base class for message handler
 */
public abstract class QueryHandler {
    // Possible messages that are handled by the QueryHandler
    static final int INITIALIZE_REQUEST = -1;
    static final int ADD_TO_QUERY = 1;

    public abstract boolean handleMessage(Message msg);

    /**
     * Sends the batch with the jobs queued so far. It runs synchronously on the calling thread,
     * not through a Looper.
     */
    public final boolean trigger() {
        return handleMessage(Message.obtain(null, INITIALIZE_REQUEST, null));
    }
}
