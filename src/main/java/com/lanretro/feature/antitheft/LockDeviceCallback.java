/*
 * Routes an ICCID read after an ABSENT or LOADED SIM event into SimChangeProcessor.lockDevice,
 * which may lock the device.
 */
package com.lanretro.feature.antitheft;

final class LockDeviceCallback implements IccidCallback {
    final SimChangeProcessor processor;

    LockDeviceCallback(SimChangeProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void onIccid(String iccid) {
        processor.lockDevice(iccid);

    }
}
