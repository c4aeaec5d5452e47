/*
 * Device security feature state under id 10, the lowest id shown, so it sorts first; it keeps only
 * the base properties.
 */
package com.lanretro.mynorton.internal.models;

import android.support.annotation.NonNull;

/**
 * device security status
 */
public final class DeviceSecurityFeature extends FeatureState {

    @Override
    public final int compareTo(@NonNull Object another) {
        return super.compareFeature((FeatureState) another);
    }

    @Override
    public final int getId() {
        return 10;
    }
}
