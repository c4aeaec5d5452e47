/*
 * Main-looper runnable that hands the ICCID read in the background, possibly null, to the reader's
 * callback.
 */
package com.lanretro.feature.antitheft;

final class IccidDelivery implements Runnable {

    final SimIccidReader reader;
    final String iccid;

    IccidDelivery(SimIccidReader reader, String iccid) {
        this.reader = reader;
        this.iccid = iccid;
    }

    @Override
    public final void run() {
        reader.callback.onIccid(iccid);
    }
}
