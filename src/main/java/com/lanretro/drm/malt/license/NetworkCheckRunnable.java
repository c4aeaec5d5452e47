/*
 * Runs after connectivity returns and asks the manager to schedule a silent sync, passing false
 * for that call's flag.
 */
package com.lanretro.drm.malt.license;

import com.lanretro.symlog.SymLogger;

final class NetworkCheckRunnable implements Runnable {

    final LicenseManager licenseManager;

    NetworkCheckRunnable(final LicenseManager m) {
        licenseManager = m;
    }

    @Override
    public void run() {
        SymLogger.debug("LicenseManager", "NetworkConnectivityChangeRunnable");
        licenseManager.scheduleSilentSync(false);
    }

}
