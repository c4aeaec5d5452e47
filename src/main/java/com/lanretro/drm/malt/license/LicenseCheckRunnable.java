/*
 * Runs a license sync through the held manager, but only once that manager reports it is
 * initialized; before that, a run does nothing.
 */
package com.lanretro.drm.malt.license;

final class LicenseCheckRunnable implements Runnable {

    final LicenseManager licenseManager;

    LicenseCheckRunnable(final LicenseManager m) {
        licenseManager = m;
    }

    @Override
    public void run() {
        if (licenseManager.isInitialized()) {
            licenseManager.syncLicense();
        }
    }
}
