/*
 * Runs queued scan tasks on the scheduled handler thread. Each message takes the pending task with
 * the highest order, runs it outside the lock, then drops every remaining queued task that equals
 * it. All access to the pending list shared with ThreatTaskExecutor synchronizes on that list.
 */
package com.lanretro.feature.threatscanner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanretro.symlog.SymLogger;

import java.util.Collections;

final class TaskHandler extends Handler {
    final ThreatTaskExecutor executor;

    public TaskHandler(ThreatTaskExecutor executor, Looper loop) {
        super(loop);
        this.executor = executor;
    }

    @Override
    public final void handleMessage(Message msg) {
        ThreatScanTask nextTask = getNextTask();
        if (nextTask != null) {
            SymLogger.debug("ThreatTaskExecutor", "Execute task by handler");
            nextTask.run();

            // ThreatScanTask.equals matches any instance of the finished task's class or a
            // subclass. This loop therefore removes all queued tasks of that class, including
            // duplicates added while the task ran.
            synchronized (this.executor.pendingTasks) {
                while (executor.pendingTasks.contains(nextTask)) {
                    executor.pendingTasks.remove(nextTask);
                }
            }
        }
    }

    private ThreatScanTask getNextTask() {
        SymLogger.debug("ThreatTaskExecutor", "getNextTask");
        synchronized (this.executor.pendingTasks) {
            // Messages can outnumber tasks once duplicates are removed, so an empty list is a
            // normal case and the message does nothing.
            if (executor.pendingTasks.size() == 0) {
                return null;
            }

            // Collections.max ranks tasks with compareTo, which compares order values. For queued
            // orders 2 and 5, the order-5 task is taken and run first.
            ThreatScanTask topTask = Collections.max(this.executor.pendingTasks);
            executor.pendingTasks.remove(topTask);

            return topTask;
        }
    }
}
