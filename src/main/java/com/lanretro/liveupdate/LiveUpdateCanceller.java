/*
 * Cancellable bound to one LiveUpdate: isCancelled reads an atomic flag, and cancel calls the
 * owner's exit, which sets it idle, clears that flag and quits the worker thread.
 */
package com.lanretro.liveupdate;

import java.util.concurrent.atomic.AtomicBoolean;

final class LiveUpdateCanceller implements Cancellable{
    final LiveUpdate owner;
    AtomicBoolean cancelled;

    LiveUpdateCanceller(LiveUpdate parent) {
        this.owner = parent;
        this.cancelled = new AtomicBoolean();
    }

    @Override
    public final boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public final void cancel() {
        owner.exit();
    }
}
