package com.lanretro.drm.malt.license;

/**
 * Interface to be implemented to listen to license changes.
 */
public interface LicenseListener {

    /**
     * Callback of license change.
     */
    void onLicenseChanged();
}
