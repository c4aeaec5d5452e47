/*
 * Runnable that makes the owning data store commit its local changes when run.
 */
package com.lanretro.oxygen;

final class OwnerCallTask implements Runnable {
    final DataStoreWrapper owner;

    OwnerCallTask(DataStoreWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.commitLocal();
    }
}
