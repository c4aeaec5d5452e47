package com.lanretro.starmobile.engine;

/**
 * Something of a PropertyType whose match result contributes to the score.
 *
 * @param <PropertyType> type of the property
 */
public interface ScoredProperty<PropertyType> {

    /**
     * @return weight of this property
     */
    int getWeight();

    /**
     * @return value of this property
     */
    PropertyType getValue();


    /**
     * Return the unique component ordinal.
     *
     * @return component order number
     */
    int getOrder();

    /**
     * Value assigned to the match result when this property matches and
     * no result was set yet.
     */
    Integer getDefaultValue();
}
