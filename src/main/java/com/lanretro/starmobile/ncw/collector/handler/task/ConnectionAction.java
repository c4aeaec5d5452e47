package com.lanretro.starmobile.ncw.collector.handler.task;

/**
 * An action on an open connection, run off the calling thread by a {@link TaskQueue}.
 */
public abstract class ConnectionAction {
    public abstract void abort();
}
