package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.engine.ObjectStore;

/**
 * A concrete implementation class of {@link ReputationResult}.
 *
 */
public final class ReputationEntry extends ObjectStore implements ReputationResult {
}
