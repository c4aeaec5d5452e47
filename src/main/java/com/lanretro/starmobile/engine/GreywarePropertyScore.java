/*
 * Weights greyware property scores; PropertyCheck reports this weight as the condition's priority.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.GreywareProperty;

public final class GreywarePropertyScore extends AbstractPropertyScore<GreywareProperty> {

    public GreywarePropertyScore(GreywareProperty property, int threshold) {
        super(property, threshold);
    }

    @Override
    public int getWeight() {
        switch (property) {
            case PERMISSION:
                return 1;
            // Any constant other than PERMISSION throws, so a new enum value needs a case here.
            default:
                throw new IllegalArgumentException("Invalid property value: " + property);
        }
    }
}
