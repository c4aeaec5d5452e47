package com.lanretro.android.lifecycle;

import android.content.Context;

import com.lanretro.symlog.SymLogger;

import java.util.Map;

final class CallbackServerCaller extends ServerCaller {
    final EventQueue callback;
    final TaskExecutor executor;
    final Context context2;
    CallbackServerCaller(TaskExecutor executor, Context context, String url, Map<String, String> data, EventQueue callback, Context context2) {
        super(context, url, data);
        this.executor = executor;
        this.callback = callback;
        this.context2 = context2;
    }

    /**
     * On success, pending events are checked; if any exist the next run is scheduled with no extra delay.
     * Otherwise the delay is 10 min (600000 ms).
     */
    @Override
    final void onResult(ServerCaller.Result result) {
        SymLogger.debug("TaskExecutor" , "Server Response Received with status : "+result.toString());
        long scheduleTime = 10 * 60 * 1000; // 10 min
        if (ServerCaller.Result.RESPONSE_SUCCESS.equals(result)) {
            if (callback.hasPendingEvents()) { // check pending events
                scheduleTime = 0L;
            }
        }

        // endTask must come before scheduleTask, which returns without scheduling while
        // TaskExecutor.isRunning().
        TaskExecutor.endTask();
        final TaskScheduler scheduler = new TaskScheduler(context2);
        scheduler.scheduleTask(scheduleTime);
    }
}
