/*
 * Receives the package names found available once an availability query has finished.
 */
package com.lanretro.mynorton.internal.dashboard;

import java.util.List;

interface AvailabilityListener {
    void onQueryComplete(List<String> availableApps);
}
