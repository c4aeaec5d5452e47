package com.lanretro.android.lifecycle;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.lanretro.android.lifecycle.exceptions.LifecycleIllegalArgumentException;
import com.lanretro.android.lifecycle.exceptions.LifecycleIllegalThreadException;
import com.lanretro.android.lifecycle.exceptions.LifecycleNotInitializedException;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.symlog.SymLogger;

@MainThread
public final class LifecycleEngine {
    
    private static boolean initialised = false;
    private static EventQueue engine;
    private static EventPopulator sender;
    
    /**
     * Initialize the engine and schedule its task. This method
     * must be called from UI thread and can be called only once. Subsequent calls will be
     * ignored and require to kill the process to re-initialize the service state.
     *
     * @param context Calling process context
     */
    public static void initialise(final Context context) {
        // Compares thread ids with the main looper's thread instead of relying on the annotation,
        // which is not enforced at runtime.
        final boolean isUiThread = Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
        if (!isUiThread) {
            throw new LifecycleIllegalThreadException();
        }
    
        // Only the first call does any work; later calls return without rebuilding the queue or
        // scheduling again.
        if (initialised) {
            SymLogger.debug("Lifecycle", "Engine already initialised");
            return;
        }
        
        // The scheduler is created only if absent, so an instance initialised elsewhere is reused.
        if (ConstraintsScheduler.getInstance() == null) {
            ConstraintsScheduler.initialize(context);
        }
        engine = new EventQueue(context);
        sender = new EventPopulator(context);
    
        // Starts the populator at start-up only when the queue reports it needs population.
        if (engine.needsPopulation())
            sender.start();
        new TaskScheduler(context).scheduleTask(0);
        // Set last, so an exception in any earlier step leaves the engine uninitialised and a
        // later call can retry.
        initialised = true;
    }
    
    /**
     * Add the event to the queue after validating the name.
     *
     * @param event Name for the event
     * @throws LifecycleIllegalArgumentException if the event name is empty
     * @throws LifecycleNotInitializedException if the engine has not been initialised
     */
    public static void recordEvent(String event) {
        // The name is checked before initialisation, so an empty name throws the argument
        // exception even on an uninitialised engine.
        if (TextUtils.isEmpty(event)) {
            throw new LifecycleIllegalArgumentException();
        }
        
        if (!initialised) {
            throw new LifecycleNotInitializedException();
        }
        
        engine.addEvent(event);
        // Every recorded event starts the populator so the new event is processed.
        sender.start();
    }
}
