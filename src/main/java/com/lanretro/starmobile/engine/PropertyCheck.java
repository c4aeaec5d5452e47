/*
 * Wraps one scored property as a condition: its priority is the property's weight, and a match
 * stores the property's default value as the result.
 */
package com.lanretro.starmobile.engine;

/**
 * Condition that is true iff the property matches.
 *
 * @param <PropertyType> type of property
 */
public final class PropertyCheck<PropertyType> implements Condition {

    private final ScoredProperty<PropertyType> property;

    public PropertyCheck(ScoredProperty<PropertyType> property) {
        this.property = property;
    }

    @Override
    public int getPriority() {
        return property.getWeight();
    }

    @Override
    public boolean evaluate(MatchState state) throws com.lanretro.starmobile.stapler.StaplerException {
        boolean v = state.matches(property);
        // Only the first match sets the result, so a result that is already non-null is kept.
        if (v && state.getResult() == null) {
            state.setResult(property.getDefaultValue());
        }
        return v;
    }
}
