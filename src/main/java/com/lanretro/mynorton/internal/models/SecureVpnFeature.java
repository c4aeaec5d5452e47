/*
 * Secure VPN feature state under id 50, the id FeatureSnapshot.findSecureVpnFeature looks for; it
 * keeps only the base properties.
 */
package com.lanretro.mynorton.internal.models;

import android.support.annotation.NonNull;

/**
 * Stores status for SecureVPN feature
 *
 */
public final class SecureVpnFeature extends FeatureState {

    @Override
    public final int compareTo(@NonNull Object another) {
        return super.compareFeature((FeatureState) another);
    }

    @Override
    public final int getId() {
        return 50;
    }
}
