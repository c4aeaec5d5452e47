/*
 * Interceptor step that always passes, but canHandle moves the calling thread to background
 * priority and saves the previous value so release can restore it. Both methods act on whichever
 * thread calls them, so release restores the right thread only when it runs on the thread that ran
 * canHandle, after canHandle.
 */
package com.lanretro.starmobile.ncw.collector.interceptor.condition;

import android.os.Process;

import com.lanretro.starmobile.ncw.collector.interceptor.BaseInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.Interceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * Check thread priority.
 */
public final class PriorityCondition extends BaseInterceptor {

    private int targetPriority = 0;
    /**
     * Priority read during the last canHandle call; it starts at 0.
     */
    private int savedPriority = 0;

    public PriorityCondition(final Interceptor<ReceiverRequest> chain) {
        super(chain);

        targetPriority = Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    protected void release() {
        // If the thread was already at background priority, nothing was changed, so nothing is
        // restored.
        if (savedPriority != targetPriority) {
            Process.setThreadPriority(savedPriority);
            CollectorUtils.logInfoIfDebug("Priority changed back : " + savedPriority);
        }
    }

    @Override
    protected boolean canHandle(final ReceiverRequest request) {
        savedPriority = Process.getThreadPriority(Process.myTid());
        if (savedPriority != targetPriority) {
            Process.setThreadPriority(targetPriority);
            CollectorUtils.logInfoIfDebug("Priority changed to : " + targetPriority);
        }
        // Never blocks the chain; its only effect is the priority change.
        return true;
    }

}
