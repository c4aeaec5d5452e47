/*
 * Adds no members; it only extends ValueStore under an access-point type.
 */
package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.engine.ValueStore;

public interface AccessPointScannable extends ValueStore {
}
