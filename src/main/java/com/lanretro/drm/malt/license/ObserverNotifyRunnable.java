/*
 * Moves listener notification onto the main thread: each run builds a Handler on the context's
 * main looper and posts a ListenerNotifyRunnable that calls every registered listener.
 */
package com.lanretro.drm.malt.license;

import android.os.Handler;
import com.lanretro.symlog.SymLogger;

final class ObserverNotifyRunnable implements Runnable {

    final LicenseManager licenseManager;

    ObserverNotifyRunnable (final LicenseManager lc) {
        licenseManager = lc;
    }

    @Override
    public void run() {
        SymLogger.debug("LicenseManager", "CallObserverLicenseChangeRunnable");
        Handler handler = new Handler(licenseManager.context.getMainLooper());
        handler.post(new ListenerNotifyRunnable(this));
    }

}
