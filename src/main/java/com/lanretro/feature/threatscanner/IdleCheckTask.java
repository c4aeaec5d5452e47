/*
 * Runs every 300 ms from StaplerWrapper's idle timer. It returns early until at least 300 ms of
 * elapsed realtime have passed since the last addJob. It then calls checkJobQueue(false), which
 * dispatches the queued jobs and cancels the timer.
 */
package com.lanretro.feature.threatscanner;

import android.os.SystemClock;

import java.util.TimerTask;

final class IdleCheckTask extends TimerTask {

    final StaplerWrapper owner;

    IdleCheckTask(StaplerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (SystemClock.elapsedRealtime() - owner.lastActivityTime.get() < 300L) {
            return;
        }

        owner.checkJobQueue(false);
    }
}
