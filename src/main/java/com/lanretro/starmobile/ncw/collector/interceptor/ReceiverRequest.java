package com.lanretro.starmobile.ncw.collector.interceptor;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.DataCache;

/**
 * A special kind of {@link Invocation} which exposes receiver context, intent and the {@link DataCache} session.
 */
public interface ReceiverRequest extends Invocation {
    /**
     * Gets context of the received request.
     *
     * @return the context
     */
    public Context getContext();

    /**
     * Gets intent of the received request.
     *
     * @return the intent
     */
    public Intent getIntent();

    /**
     * Returns {@link DataCache} instance of current session.
     *
     * @return a {@link DataCache} instance
     */
    public DataCache getSession();
}
