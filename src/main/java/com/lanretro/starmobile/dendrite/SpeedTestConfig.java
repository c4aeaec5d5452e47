/*
 * Key-value store usable as the ApSpeedContract that SpeedTester reads by integer key.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.common.MapKeyValueStore;

public final class SpeedTestConfig extends MapKeyValueStore implements ApSpeedContract {
}
