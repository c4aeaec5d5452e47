/*
 * Map-backed response that MobConfigQuery fills from a cached module config when the config has
 * not expired.
 */
package com.lanretro.starmobile.common.mobconfig;

import com.lanretro.starmobile.common.MapKeyValueStore;
import com.lanretro.starmobile.common.mobconfig.protocol.ConfigResult;

public final class ModuleStatusResponse extends MapKeyValueStore implements ConfigResult {}
