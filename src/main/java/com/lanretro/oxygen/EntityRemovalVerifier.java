/*
 * Asks the owner whether its entity is gone; if so, it logs this and calls onEntityRemoved,
 * otherwise it only logs that the entity still exists.
 */
package com.lanretro.oxygen;

import com.lanretro.symlog.SymLogger;

final class EntityRemovalVerifier implements Runnable {
    final DataStoreWrapper owner;

    EntityRemovalVerifier(DataStoreWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.isClosed()) {
            SymLogger.info(this.owner.getLogTag(), "Entity removal is verified.");
            this.owner.onEntityRemoved();
            return;
        }
        SymLogger.info(this.owner.getLogTag(), "Entity still exists.");
    }
}
