/*
 * Keeps one lazily created executor that runs accessibility tasks one at a time on a thread named
 * AccessibilityTaskThread. get builds a new pool when none exists or the last one was shut down.
 * release shuts it down and clears the field so the next get starts fresh. The static field has no
 * locking, so both calls are meant for the main thread.
 */
package com.lanretro.accessibilityhelper;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared executor for accessibility tasks.
 * Tasks run serialized on a single thread.
 */
public final class AccessibilityTaskExecutor {
    /**
     * With zero core threads and an unbounded queue, one worker still starts when a task arrives
     * and none is running, so later tasks wait in order.
     */
    private static final int CORE_POOL_SIZE = 0;
    private static final int MAX_POOL_SIZE = 1;
    /**
     * After this many idle seconds the worker exits, so an idle pool holds no thread.
     */
    private static final int KEEP_ALIVE_TIME_IN_SEC = 180; // * 3 minutes
    private static ExecutorService sExecutor = null;

    @SuppressWarnings("unused")
    private AccessibilityTaskExecutor(){}

    private static ExecutorService newExecutorService() {
        return new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME_IN_SEC,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new TaskThreadFactory());
    }

    @MainThread
    public static Executor get() {
        if (sExecutor == null || sExecutor.isShutdown() || sExecutor.isTerminated()) {
            sExecutor = newExecutorService();
        }
        return sExecutor;
    }

    @MainThread
    public static void release() {
        if (sExecutor != null) {
            // Tasks already queued still finish, but new ones are refused.
            sExecutor.shutdown();
            sExecutor = null;
        }
    }

    private static class TaskThreadFactory implements ThreadFactory {
        @NonNull
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "AccessibilityTaskThread");
        }
    }
}
