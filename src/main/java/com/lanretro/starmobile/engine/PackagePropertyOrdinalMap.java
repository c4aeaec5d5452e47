/*
 * Maps each PackageProperty constant's ordinal to a fixed number from 1 to 19, so code can index
 * the array by ordinal() and get a number that does not depend on the enum's declaration order.
 * For example, if PACKAGE_NAME has ordinal 0, element 0 holds 1. Constants not listed here keep
 * the default value 0.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.PackageProperty;

final class PackagePropertyOrdinalMap {
    /**
     * Its length is taken from PackageProperty.values() when this class initializes, so every
     * ordinal of the loaded enum is a valid index.
     */
    static final int[] $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty = new int[PackageProperty.values().length];

    static {
        // Each assignment has its own try block. If a listed constant does not exist in the
        // PackageProperty class loaded at run time, the resulting NoSuchFieldError skips only that
        // entry, and the remaining numbers are still filled in.
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.PACKAGE_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.VERSION_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.ACTIVITY_COUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.RECEIVER_COUNT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.SERVICE_COUNT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.PERMISSION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.VERSION_NAME.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.SF_SHA2.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.CERT_PUB_KEY_SHA2.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.MANIFEST_SHA1.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.FULL_STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.PREFIX_STRING.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.APPLICATION_NAME.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.HAS_FILE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.ICON_CRC.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.ICON_MANIFEST_SHA1.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.ICON_MANIFEST_SHA2.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.RES_FULL_STRING.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.RES_PREFIX_STRING.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
    }
}
