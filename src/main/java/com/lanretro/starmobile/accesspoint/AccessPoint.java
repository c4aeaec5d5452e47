/*
 * Key-value store class that also serves as an AccessPointComponent.
 */
package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.MapKeyValueStore;

public final class AccessPoint extends MapKeyValueStore implements AccessPointComponent {}
