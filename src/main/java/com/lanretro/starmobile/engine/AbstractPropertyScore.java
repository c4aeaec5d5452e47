package com.lanretro.starmobile.engine;

/**
 * Base of the scored properties (package, greyware and file-content properties): the property,
 * the id it was given while the definitions loaded, and the result a match sets. Subclasses give
 * the weight.
 */
public abstract class AbstractPropertyScore<PropertyType> implements ScoredProperty<PropertyType> {
    final PropertyType property;
    private final int order;
    private final Integer defaultValue;

    AbstractPropertyScore(PropertyType property, int order) {
        this(property, order, null);
    }

    AbstractPropertyScore(PropertyType property, int order, Integer defaultValue) {
        this.property = property;
        this.order = order;
        this.defaultValue = defaultValue;
    }

    @Override
    public final PropertyType getValue() {
        return property;
    }

    @Override
    public final int getOrder() {
        return order;
    }

    @Override
    public final Integer getDefaultValue() {
        return defaultValue;
    }
}
