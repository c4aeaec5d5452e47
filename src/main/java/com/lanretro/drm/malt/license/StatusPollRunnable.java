/*
 * Each run simply has the manager update its local license, with no other checks.
 */
package com.lanretro.drm.malt.license;

final class StatusPollRunnable implements Runnable {

    final LicenseManager licenseManager;

    StatusPollRunnable(final LicenseManager m) {
        licenseManager = m;
    }

    @Override
    public void run() {
        licenseManager.updateLocalLicense();
    }
}
