package com.lanretro.android.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;

import com.lanretro.symlog.SymLogger;

@MainThread
/*package*/ class EventPopulator {

    /**
     * Static flag keeps one population run per process at a time.
     */
    static boolean running;

    final Context context;

    PopulatorTask populatorTask;

    EventPopulator(Context context) {
        this.context = context;
    }

    /**
     * Populate the event with incomplete status to complete status by adding all the facts associated with it.
     */
    final void start() {
        // A second start while running is skipped; the running task loops until no events need
        // population.
        if (!running) {
            running = true;
            populatorTask = new PopulatorTask(this);
            // Run the populator on the main thread.
            postToMainThread(populatorTask);
        } else {
            SymLogger.debug("EventPopulator", "Event Population is already running. Skipping the flow.");
        }
    }

    static void postToMainThread(Runnable runnable) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }
}
