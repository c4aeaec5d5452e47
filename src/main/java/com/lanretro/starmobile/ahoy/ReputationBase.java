package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.engine.ValueStore;

/**
 * Mapping of result value id to Call reputation.
 */
public interface ReputationBase extends ValueStore {
}
