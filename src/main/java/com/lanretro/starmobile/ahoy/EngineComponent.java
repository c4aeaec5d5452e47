/*
 * Marker interface that adds nothing beyond the ValueStore contract.
 */
package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.engine.ValueStore;

public interface EngineComponent extends ValueStore {
}
