/*
 * Runs when a SingleLocationListener's timer expires and ends the request through finish with
 * error code 2, and if a result was already delivered, finish only removes the updates again.
 */
package com.lanretro.util;

import com.lanretro.symlog.SymLogger;

final class TimeoutRunnable implements Runnable {
    final SingleLocationListener owner;

    TimeoutRunnable(SingleLocationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SymLogger.debug("Locator", "Locate timeout for provider " + owner.provider);
        owner.finish(null, 2);
    }
}
