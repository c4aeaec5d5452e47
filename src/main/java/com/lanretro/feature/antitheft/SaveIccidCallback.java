/*
 * Stores a freshly read ICCID through SimChangeProcessor.saveIccid without any lock decision;
 * refreshIccid uses it.
 */
package com.lanretro.feature.antitheft;

final class SaveIccidCallback implements IccidCallback {
    final SimChangeProcessor processor;

    SaveIccidCallback(SimChangeProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void onIccid(String iccid) {
        processor.saveIccid(iccid);

    }
}
