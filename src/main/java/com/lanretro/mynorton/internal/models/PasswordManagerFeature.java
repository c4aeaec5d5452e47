/*
 * Password manager feature state under id 70; it adds no properties beyond the base FeatureState
 * ones.
 */
package com.lanretro.mynorton.internal.models;

import android.support.annotation.NonNull;

/**
 * password manager status
 */
public final class PasswordManagerFeature extends FeatureState {

    @Override
    public final int compareTo(@NonNull Object another) {
        return super.compareFeature((FeatureState) another);
    }

    @Override
    public final int getId() {
        return 70;
    }
}
