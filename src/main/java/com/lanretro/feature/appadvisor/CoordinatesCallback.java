/*
 * Callback that receives one location as a latitude and longitude pair.
 */
package com.lanretro.feature.appadvisor;

interface CoordinatesCallback {
    void onCoordinates(double latitude, double longitude);
}
