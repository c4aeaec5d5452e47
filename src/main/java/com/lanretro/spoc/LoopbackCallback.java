/*
 * Listener for the loopback entity that SPOC registers during initialize; a bump for it is only
 * logged.
 */
package com.lanretro.spoc;

import com.lanretro.symlog.SymLogger;

final class LoopbackCallback implements BumpListener {
    final SPOC spoc;

    LoopbackCallback(SPOC spoc) {
        this.spoc = spoc;
    }

    public final void onBump(String entity, int channel, byte[] payload) {
        SymLogger.debug("SPOC", ("Received FCM loop back callback message, entity: " + entity));
    }
}
