/*
 * Process-wide executor that accepts only ThreatScanTask runnables and sends each to one of two
 * background HandlerThreads. Priority-1 tasks join a shared pending list, and a message wakes
 * TaskHandler, which picks among them by order. Tasks with any other priority are posted straight
 * to the second thread and run in arrival order.
 */
package com.lanretro.feature.threatscanner;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.concurrent.Executor;

class ThreatTaskExecutor implements Executor {
    // Handler to run whole scan task with the same priority.
    private TaskHandler scheduledHandler = null;
    // Handler to run scan task as soon as possible.
    private Handler ontimeHandler = null;

    /**
     * Shared with TaskHandler; every read and write of the list synchronizes on the list itself.
     */
    ArrayList<ThreatScanTask> pendingTasks;

    /**
     * Created lazily in getInstance under the class lock, so concurrent first calls build only one
     * executor and one pair of threads.
     */
    private static ThreatTaskExecutor instance;

    ThreatTaskExecutor(){
        HandlerThread scheduledThread = new HandlerThread("mScheduledThread");
        HandlerThread ontimeThread = new HandlerThread("mOntimeThread");
        // Both threads are started before getLooper is called, because a looper exists only once
        // its thread is running.
        scheduledThread.start();
        ontimeThread.start();

        scheduledHandler = new TaskHandler(this, scheduledThread.getLooper());
        ontimeHandler = new Handler(ontimeThread.getLooper());

        pendingTasks = new ArrayList<>();
    }

    static ThreatTaskExecutor getInstance() {
        synchronized (ThreatTaskExecutor.class) {
            if (instance == null) {
                instance = new ThreatTaskExecutor();
            }

            return instance;
        }
    }

    @Override
    public void execute(@NonNull Runnable task) {
        if (task instanceof ThreatScanTask) {
            ThreatScanTask scanTask = (ThreatScanTask)task;
            if (scanTask.getPriority() == 1) {
                synchronized (pendingTasks) {
                    SymLogger.debug("ThreatTaskExecutor", "Add task to ArrayList");
                    pendingTasks.add(scanTask);
                }

                // One message is sent per added task. Because TaskHandler may remove duplicates,
                // later messages can find the list empty.
                Message msg = scheduledHandler.obtainMessage();
                scheduledHandler.sendMessage(msg);
            }
            else {
                ontimeHandler.post(scanTask);
            }
        }
        else {
            // Any other Runnable is logged and dropped without running.
            SymLogger.debug("ThreatTaskExecutor", "Invalid commands");
        }
    }
}
