package com.lanretro.starmobile.engine;

/**
 * Interface describing the current state of a match attempt.
 */
public interface MatchState {

    /**
     * Null means no condition has set a result yet; conditions test this before writing.
     */
    Integer getResult();

    void setResult(Integer result);

    <PropertyType> boolean matches(ScoredProperty<PropertyType> scoredProperty)
            throws com.lanretro.starmobile.stapler.StaplerException;
}
