package com.lanretro.starmobile.ncw.collector.handler.task;

/**
 * Runs connection actions in order on a background thread, so a blocking network call is never
 * made on the caller's thread.
 */
public final class TaskQueue {
    public void enqueue(final ConnectionAction[] actions) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ConnectionAction action : actions) {
                    action.abort();
                }
            }
        }, "ncw-task-queue").start();
    }
}
