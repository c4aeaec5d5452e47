package com.lanretro.feature.wifisecurity;

import com.lanretro.starmobile.accesspoint.AccessPointInput;
import com.lanretro.starmobile.common.MapKeyValueStore;

/**
 * The access point scan job's request payload: SSID (1), BSSID (2), longitude (3), latitude (4)
 * and capabilities (5).
 */
final class AccessPointScanInput extends MapKeyValueStore implements AccessPointInput {
}
