/*
 * Maps each package property to a fixed weight, which PropertyCheck returns as its condition
 * priority; the three-argument constructor also hands a default value to the superclass.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.PackageProperty;

/**
 * Properties that used to check replaceable string.
 */
public final class PackagePropertyScore extends AbstractPropertyScore<PackageProperty> {

    public PackagePropertyScore(PackageProperty property, int threshold) {
        super(property, threshold);
    }

    public PackagePropertyScore(PackageProperty property, int threshold, Integer defaultValue) {
        super(property, threshold, defaultValue);
    }

    @Override
    public int getWeight() {
        switch (property) {
            // Name and version fields weigh 1, hashes 10, string checks 30, HAS_FILE 40, and
            // component counts and PERMISSION 50.
            case PACKAGE_NAME:
            case VERSION_CODE:
            case VERSION_NAME:
            case APPLICATION_NAME:
                return 1;
            case SF_SHA2:
            case MANIFEST_SHA1:
            case CERT_PUB_KEY_SHA2:
            case ICON_CRC:
            case ICON_MANIFEST_SHA1:
            case ICON_MANIFEST_SHA2:
                return 10;
            case FULL_STRING:
            case PREFIX_STRING:
            case RES_FULL_STRING:
            case RES_PREFIX_STRING:
                return 30;
            case HAS_FILE:
                return 40;
            case ACTIVITY_COUNT:
            case RECEIVER_COUNT:
            case SERVICE_COUNT:
            case PERMISSION:
                return 50;
            // An unlisted constant throws IllegalArgumentException, so a new enum value needs a
            // case here.
            default:
                throw new IllegalArgumentException("Invalid property value: " + property);
        }
    }
}
