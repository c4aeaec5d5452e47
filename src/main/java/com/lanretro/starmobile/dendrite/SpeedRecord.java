/*
 * Key-value record for one measurement round, filled by SpeedTester under integer keys.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.common.MapKeyValueStore;
import com.lanretro.starmobile.dendrite.network.check.NetworkCheck;

public final class SpeedRecord extends MapKeyValueStore implements NetworkCheck {
}
