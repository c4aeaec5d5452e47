/*
 * Reacts to each push bump by syncing the license at once, on the calling thread. The product
 * serial and seat ID are only logged, and the data bytes are ignored.
 */
package com.lanretro.drm.malt.license;

import com.lanretro.spoc.BumpListener;
import com.lanretro.symlog.SymLogger;

final class SpocBumpListener implements BumpListener {

    final LicenseManager licenseManager;

    SpocBumpListener (final LicenseManager lc) {
        licenseManager = lc;
    }

    @Override
    public void onBump(String productSerial, int seatId, byte[] data) {
        SymLogger.info("LicenseManager", "Received spoc bump for entity: " + productSerial +
                ", channel: " + seatId);
        licenseManager.syncLicense();
    }
}
