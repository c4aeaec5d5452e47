/*
 * Receives whether a proximity reading counted as near; false also covers no reading.
 */
package com.lanretro.feature.antitheft;

interface ProximityCallback {
    void onResult(boolean isNear);
}
