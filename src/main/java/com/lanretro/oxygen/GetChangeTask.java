/*
 * Fetches changes for the owner's paths, then passes the result and the owner's spocBumpTask to
 * scheduleRetry.
 */
package com.lanretro.oxygen;

final class GetChangeTask implements Runnable {
    final DataStoreWrapper owner;

    GetChangeTask(DataStoreWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.scheduleRetry(this.owner.getChanges(this.owner.paths), "getChange task", this.owner.spocBumpTask);
    }
}
