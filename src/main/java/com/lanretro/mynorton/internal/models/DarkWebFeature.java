package com.lanretro.mynorton.internal.models;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stores status for Dark web feature
 *
 */
public final class DarkWebFeature extends FeatureState {
    /**
     * dark web alert count
     */
    private static final String PROPERTY_DARKWEB_EMAIL_COUNT = "darkweb_alerts";

    @Override
    public final int compareTo(@NonNull Object another) {
        // Order is by feature id alone.
        return super.compareFeature((FeatureState) another);
    }

    @Override
    public final int getId() {
        return 20;
    }

    /**
     * set dark web alert count
     *
     * @param emailCount dark web alert count
     */
    public final void setDarkwebAlerts(int emailCount) {
        putInt(PROPERTY_DARKWEB_EMAIL_COUNT, emailCount);
    }

    @Override
    public final Collection<PropertyDef> getFields() {
        // The base list is copied into an ArrayList so the alert count can be appended.
        final List<PropertyDef> fields = new ArrayList<>(super.getFields());
        fields.add(new PropertyDef(3, PROPERTY_DARKWEB_EMAIL_COUNT));
        return fields;
    }
}
