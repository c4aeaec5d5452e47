/*
 * Calls onLicenseChanged on each registered listener of the manager reached through the given
 * ObserverNotifyRunnable. It holds the observers collection's lock for the whole loop, so other
 * threads can't register or remove listeners mid-iteration.
 */
package com.lanretro.drm.malt.license;

import java.util.Iterator;

final class ListenerNotifyRunnable implements Runnable {

    final ObserverNotifyRunnable runnable;

    ListenerNotifyRunnable (final ObserverNotifyRunnable r) {
        runnable = r;
    }

    @Override
    public void run() {

        synchronized (runnable.licenseManager.observers) {
            for (Iterator<LicenseListener> it = runnable.licenseManager.observers.iterator(); it.hasNext();) {
                LicenseListener listener = it.next();
                listener.onLicenseChanged();
            }
        }
    }

}
