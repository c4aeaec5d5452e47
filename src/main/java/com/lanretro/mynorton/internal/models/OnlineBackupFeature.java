package com.lanretro.mynorton.internal.models;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * User's Online backup status
 */
public final class OnlineBackupFeature extends FeatureState {
    /**
     * online backup usage
     */
    private static final String PROPERTY_BACKUP_USED = "used";

    /**
     * online backup limit
     */
    private static final String PROPERTY_BACKUP_LIMIT = "limit";

    /**
     * online backup unit
     */
    private static final String PROPERTY_BACKUP_UNIT = "unit";

    @Override
    public final int compareTo(@NonNull Object another) {
        // Order is by feature id alone.
        return super.compareFeature((FeatureState) another);
    }

    @Override
    public final int getId() {
        return 60;
    }

    /**
     * unit of online backup usage and limit
     * @param unit unit of online backup usage and limit
     */
    public final void setUnit(int unit) {
        putInt(PROPERTY_BACKUP_UNIT, unit);
    }

    // property types: 3 int, 5 double
    @Override
    public final Collection<PropertyDef> getFields() {
        final List<PropertyDef> fields = new ArrayList<>(super.getFields());
        // The used and limit values are stored as doubles and share the unit stored in the int
        // field; this class has no setter for used or limit.
        fields.addAll(Arrays.asList(
                new PropertyDef(5, PROPERTY_BACKUP_USED),
                new PropertyDef(5, PROPERTY_BACKUP_LIMIT),
                new PropertyDef(3, PROPERTY_BACKUP_UNIT)));
        return fields;
    }
}
