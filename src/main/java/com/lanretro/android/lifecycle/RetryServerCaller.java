/*
 * Handles a server call's result by ending the current TaskExecutor task and asking TaskScheduler
 * for the next run. A success adds no extra delay, and any other result adds ten minutes.
 */
package com.lanretro.android.lifecycle;

import android.content.Context;

import com.lanretro.symlog.SymLogger;

import java.util.Map;

final class RetryServerCaller extends ServerCaller {
    final TaskExecutor executor;
    final Context context3;
    RetryServerCaller(TaskExecutor executor, Context context, String url, Map<String, String> data, Context context3) {
        super(context, null, data);
        this.executor = executor;
        this.context3 = context3;
    }

    @Override
    final void onResult(ServerCaller.Result result) {
        SymLogger.debug("TaskExecutor", "Server Response Received with status : "+result.toString());
        // This value becomes timeReq in scheduleTask, which adds it on top of the delay computed
        // from the stored timing parameters.
        long scheduleTime = 0;
        if (!ServerCaller.Result.RESPONSE_SUCCESS.equals(result)) {
            scheduleTime = 10 * 60 * 1000; // 10 min
        }
        TaskExecutor.endTask();
        final TaskScheduler scheduler = new TaskScheduler(context3);
        scheduler.scheduleTask(scheduleTime);
    }
}
