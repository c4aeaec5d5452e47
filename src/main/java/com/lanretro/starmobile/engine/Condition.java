package com.lanretro.starmobile.engine;

/**
 * A condition evaluated against a match state.
 */
public interface Condition {
    int getPriority();
    boolean evaluate(MatchState context) throws com.lanretro.starmobile.stapler.StaplerException;
}
