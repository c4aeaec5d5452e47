/*
 * Runs one pass of event population and reposts itself until no events need it. Each pass stamps
 * pending events, collects Facts, stores them, and schedules an immediate task when unsent events
 * exist; when nothing is pending it clears EventPopulator.running and populatorTask so start() can
 * run again.
 */
package com.lanretro.android.lifecycle;

import com.lanretro.symlog.SymLogger;

final class PopulatorTask implements Runnable {

    final EventPopulator populator;

    PopulatorTask(EventPopulator populator) {
        this.populator = populator;
    }

    @Override
    public final void run() {
        final EventQueue queue = new EventQueue(populator.context);
        if (queue.needsPopulation()) {
            queue.markPopulated();
            new Facts(populator.context) {
                @Override
                void onCollected() {
                    queue.storeFacts(this);
                    SymLogger.info("EventPopulator", "Event population complete.");
                    if (queue.hasUnsentEvents()) {
                        new TaskScheduler(populator.context).scheduleTask(0L);
                    }
                    EventPopulator.postToMainThread(populator.populatorTask);
                }
            };
        } else {
            EventPopulator.running = false;
            populator.populatorTask = null;
        }
    }
}
