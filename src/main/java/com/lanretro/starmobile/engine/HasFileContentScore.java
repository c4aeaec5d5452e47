/*
 * Weights file-content property scores; PropertyCheck reports this weight as its condition
 * priority.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.HasFileContentProperty;

/**
 * Properties that used to check contained apk file's content.
 */
public final class HasFileContentScore extends AbstractPropertyScore<HasFileContentProperty> {

    public HasFileContentScore(HasFileContentProperty property, int threshold) {
        super(property, threshold);
    }

    @Override
    public int getWeight() {
        switch (property) {
            // BYTE_SEQUENCE weighs 30, the same as the string checks in PackagePropertyScore.
            case BYTE_SEQUENCE:
                return 30;
            // Other constants throw, so a new enum value needs a case here.
            default:
                throw new IllegalArgumentException("Invalid property value: " + property);
        }
    }
}
