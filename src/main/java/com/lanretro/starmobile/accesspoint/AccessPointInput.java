package com.lanretro.starmobile.accesspoint;

/**
 * Adds nothing to ValueStore. It names the access point scan request in this package.
 */
public interface AccessPointInput extends AccessPointScannable {
}
