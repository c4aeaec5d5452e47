/*
 * Runs as a scheduled job that branches on the TASK_TYPE extra. A regular task gathers facts and,
 * once all three sources are in, builds a RetryServerCaller with them. An urgent task sends the
 * first queued event through a CallbackServerCaller, or ends and reschedules with delay 0 when the
 * queue is empty; any other type ends and throws. A static flag shared by all instances reports
 * whether a task is in progress.
 */
package com.lanretro.android.lifecycle;

import android.content.Context;

import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.symlog.SymLogger;

public class TaskExecutor extends ConstraintJob {

    private static boolean running;

    @Override
    public void onStart(final Context context, ConstraintsScheduler constraintsScheduler,
                        ConstraintJobInfo constraintJobInfo, int startId) {
        SymLogger.debug("TaskExecutor", "TaskExecution begins");
        // The flag stays true after finish() until endTask runs; here that happens only on the
        // empty-queue and unknown-type paths.
        running = true;
        finish();
        String taskType = constraintJobInfo.getExtras().getString("TASK_TYPE");
        if ("REGULAR_TASK".equals(taskType)) {
            new Facts(context) {
                @Override
                void onCollected() {
                    // Inside the anonymous class, this is the collected Facts, while
                    // TaskExecutor.this is the job.
                    new RetryServerCaller(TaskExecutor.this, context, null, this, context);
                }
            };
        } else if ("URGENT_TASK".equals(taskType)) {
            final EventQueue eventQueue = new EventQueue(context);
            if (eventQueue.hasUnsentEvents()) {
                final Event firstEvent = eventQueue.getEvent();
                new CallbackServerCaller(this, context, firstEvent.getName(), firstEvent.getFacts(), eventQueue, context);
            } else {
                endTask();
                new TaskScheduler(context).scheduleTask(0L);
            }
        } else {
            endTask();
            throw new RuntimeException("Unknown Task Type - '"+taskType+"' received. Unable to proceed further.");
        }
    }

    @Override
    public void onStop(Context context, ConstraintsScheduler constraintsScheduler, ConstraintJobInfo constraintJobInfo, int stopId) {

    }

    static boolean isRunning() {
        return running;
    }

    static void endTask() {
        SymLogger.debug("TaskExecutor", "TaskExecution Ends");
        running = false;
    }
}
