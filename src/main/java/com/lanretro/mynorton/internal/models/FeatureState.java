package com.lanretro.mynorton.internal.models;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;

/**
 * The status of an OtP feature. State of feature is sorted by feature id.
 *
 * Feature state is applied to data store via
 * {@link FeatureStoreManager#applyFeatures(Collection)}
 */
public abstract class FeatureState extends PreferenceBackedModel implements Comparable {

    /**
     * current protection status
     */
    protected static final String PROPERTY_STATUS = "status";

    /**
     * indicate user enrolled in current feature
     */
    protected static final String PROPERTY_ENROLLED = "enrolled";

    /**
     * entitlement state of current feature
     */
    protected static final String PROPERTY_ENTITLEMENT_STATE = "entitlement_state";

    /**
     * indicate user enrollment state
     */
    protected static final String PROPERTY_ENROLLMENT_STATE = "enrollment_state";

    /**
     * compare two features, return feature id difference
     * @param another feature state to compare
     * @return 0 if both features have same feature id.
     *         negative if feature id is less than compared feature
     */
    @Override
    public int compareTo(@NonNull Object another) {
        // Throws ClassCastException if another is not a FeatureState.
        return compareFeature((FeatureState) another);
    }

    public abstract int getId();

    /**
     * construct a feature state based on feature id.
     * @param featureId feature id
     * @return Feature state or throw error
     */
    public static FeatureState forFeatureId(int featureId) {
        // The cases must match the ids in FeatureStoreManager.dataStores, and each subclass's
        // getId must return its case value.
        switch (featureId) {
            case 10:
                return new DeviceSecurityFeature();
            case 20:
                return new DarkWebFeature();
            case 40:
                return new BureauFeature();
            case 50:
                return new SecureVpnFeature();
            case 60:
                return new OnlineBackupFeature();
            case 30:
                return new IdentityFeature();
            case 70:
                return new PasswordManagerFeature();
            case 80:
                return new ParentControlsFeature();
            default:
                throw new Error("unknown feature id");
        }
    }

    // property types: 1 boolean, 3 int
    @Override
    @CallSuper
    public Collection<PropertyDef> getFields() {
        // Subclasses that override this append their own fields to a copy of this list, so these
        // four base properties are always saved and loaded.
        return Arrays.asList(
                new PropertyDef(3, PROPERTY_STATUS),
                new PropertyDef(1, PROPERTY_ENROLLED),
                new PropertyDef(3, PROPERTY_ENTITLEMENT_STATE),
                new PropertyDef(3, PROPERTY_ENROLLMENT_STATE));
    }

    /**
     * compare feature state.
     * @param another feature state to compare
     * @return 0 if both features have same feature id.
     *         negative if feature id is less than compared feature
     */
    public final int compareFeature(@NonNull FeatureState another) {
        // Plain subtraction is fine here because ids are small positive constants; for example 20
        // - 40 gives -20, so the dark web feature sorts before the bureau one.
        return getId() - another.getId();
    }

    /**
     * feature status.
     *
     * @param status protection status
     */
    public final void setStatus(int status) {
        putInt(PROPERTY_STATUS, status);
    }

    public final void setEnrolled(boolean enrolled) {
        putBoolean(PROPERTY_ENROLLED, enrolled);
    }

    public final void setEntitlementState(int state) {
        putInt(PROPERTY_ENTITLEMENT_STATE, state);
    }

    public final void setEnrollmentState(int enrollmentState) {
        putInt(PROPERTY_ENROLLMENT_STATE, enrollmentState);
    }

    public final boolean isEntitled() {
        final int entitlementState = getInt(PROPERTY_ENTITLEMENT_STATE);
        // Only entitlement states 1, 2 and 5 count as entitled; every other value, including the
        // value getInt yields for a missing key, does not.
        return entitlementState == 1
                || entitlementState == 5
                || entitlementState == 2;
    }

    @Override
    protected final boolean shouldClearBeforeSave() {
        // A status of 6 keeps the stored properties and saves over them; any other status clears
        // the file before saving.
        return getInt(PROPERTY_STATUS) != 6;
    }
}
