package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.engine.ObjectStore;

/**
 * Concrete implementation class of {@link ReputationBase}.
 *
 */
public final class ReputationPayload extends ObjectStore implements ReputationBase { }
