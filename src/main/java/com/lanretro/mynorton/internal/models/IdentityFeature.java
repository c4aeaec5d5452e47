/*
 * Identity protection feature state under id 30; it adds an integer identity alert count to the
 * base FeatureState properties.
 */
package com.lanretro.mynorton.internal.models;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * identity protection status
 */
public final class IdentityFeature extends FeatureState {

    /**
     * identity alert count registered in current feature
     */
    private static final String PROPERTY_IDENTITY_ALERTS = "identity_alerts";

    @Override
    public final int compareTo(@NonNull Object another) {
        // Sorts by id difference: against BureauFeature (40) this gives 30 - 40 = -10, so identity
        // comes first.
        return super.compareFeature((FeatureState) another);
    }

    @Override
    public final int getId() {
        // Must match the id 30 data store entry and the forFeatureId case.
        return 30;
    }

    /**
     * update identity alert count
     * @param alertCount identity alert count
     */
    public final void setIdentityAlerts(int alertCount) {
        putInt(PROPERTY_IDENTITY_ALERTS, alertCount);
    }

    @Override
    public final Collection<PropertyDef> getFields() {
        final List<PropertyDef> fields = new ArrayList<>(super.getFields());
        // Listed after the base fields as type 3, an int.
        fields.add(new PropertyDef(3, PROPERTY_IDENTITY_ALERTS));
        return fields;
    }


}
