/*
 * Routes SPOC bumps that DataStoreWrapper.start registered to the wrapper, by channel. Channel 2
 * passes the payload to handleSpocPayload, 3 calls notifyObserver, and 9 logs and calls
 * onEntityGone. Other channels are ignored.
 */
package com.lanretro.oxygen;

import com.lanretro.spoc.BumpListener;
import com.lanretro.symlog.SymLogger;

final class DataStoreSpocListener implements BumpListener {

    final DataStoreWrapper wrapper;

    DataStoreSpocListener(DataStoreWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onBump(String entityId, int blockId, byte[] payload) {
        wrapper.getLogTag();
        String.format("SPOC notification - entity: %s, channel: %d", entityId, blockId);
        if (blockId == 2) {
            wrapper.handleSpocPayload(payload);
        } else if (blockId == 3) {
            wrapper.notifyObserver();
        } else if (blockId == 9) {
            SymLogger.info(wrapper.getLogTag(), "Bump from channel 9.");

            wrapper.onEntityGone();
        }
    }

}
