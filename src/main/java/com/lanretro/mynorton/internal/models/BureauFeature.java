/*
 * Credit bureau feature state under id 40; it adds an integer bureau count to the base
 * FeatureState properties.
 */
package com.lanretro.mynorton.internal.models;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * credit bureau protection status
 */
public final class BureauFeature extends FeatureState {
    /**
     * credit bureau count
     */
    private static final String PROPERTY_BUREAU_COUNT = "bureau_count";

    @Override
    public final int compareTo(@NonNull Object another) {
        // Sorts by id difference: against DeviceSecurityFeature (10) this gives 40 - 10 = 30, so
        // bureau comes after it.
        return super.compareFeature((FeatureState) another);
    }

    @Override
    public final int getId() {
        // Must match the id 40 entry in FeatureStoreManager's data stores.
        return 40;
    }

    /**
     * set credit bureau count
     * @param count bureau count
     */
    public final void setBureauCount(int count) {
        putInt(PROPERTY_BUREAU_COUNT, count);
    }

    @Override
    public final Collection<PropertyDef> getFields() {
        final List<PropertyDef> fields = new ArrayList<>(super.getFields());
        fields.add(new PropertyDef(3, PROPERTY_BUREAU_COUNT));
        return fields;
    }
}
