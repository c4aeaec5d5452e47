package com.lanretro.mynorton.internal.models;

import android.content.SharedPreferences;

import com.lanretro.mynorton.EntitlementBuilder;

import java.util.Arrays;
import java.util.Collection;

/**
 * Used for saving data to LicenseStore
 */
public class LicenseData extends com.lanretro.mynorton.EntitlementBuilder {
    // mark the milli-seconds when license data is saved to disk
    protected static final String PROPERTY_SAVED_TIMESTAMP = "savedTimestamp";

    /**
     * A null fallback produces an empty LicenseData.
     */
    static LicenseData fromState(EntitlementBuilder fallback) {
        final LicenseData data =  new LicenseData();
        if (fallback != null) {
            data.assignFrom(fallback);
        }
        return data;
    }

    /**
     * Current entitlement status
     * @param status OTP status
     * @return this LicenseData
     */
    public final LicenseData setStatus(int status) {
        putInt("status", status);
        return this;
    }

    /**
     * product serial number of the license.
     *
     * @param psn product serial number
     * @return this LicenseData
     */
    public final LicenseData setPsn(String psn) {
        putString("psn", psn);
        return this;
    }

    public final LicenseData setPlatformType(String platformType) {
        putString("platform_type", platformType);
        return this;
    }

    /**
     * Date, for which the plan is paid
     * @param paidUtil date to which the user has paid for
     * @return this LicenseData
     */
    public final LicenseData setPaidUntilDate(String paidUtil) {
        putString("paidUntilDate", paidUtil);
        return this;
    }

    /**
     * Date (in milliseconds) when above data (paid until date and remaining days) are saved.
     * This is used to calculate whether remaining days in plan state needs adjustment due to
     * more days elapsed after saved timestamp.
     *
     * @param timestamp milliseconds since Jan 1 1970, or 1/1/1970 00:00:00 GMT
     * @return this license status
     */
    public final LicenseData setSavedTimestamp(long timestamp) {
        putLong(PROPERTY_SAVED_TIMESTAMP, timestamp);
        return this;
    }

    @Override
    protected final boolean shouldClearBeforeSave() {
        // A status of 6 keeps the stored properties and saves over them; any other status clears
        // the file before saving.
        return getInt("status") != 6;
    }

    @Override
    protected final void loadFrom(SharedPreferences preferences) {
        // Remaining days are adjusted only after load, so the stored value stays the count as of
        // the saved timestamp.
        super.loadFrom(preferences);

        // reevaluate remaining days if needed
        final boolean hasRemainingDays = hasKey("remainingDays");
        final boolean hasSavedTimestamp = hasKey(PROPERTY_SAVED_TIMESTAMP);
        if (hasRemainingDays && hasSavedTimestamp) {
            final long lastSavedAtMs = getLong(PROPERTY_SAVED_TIMESTAMP);
            final long currentMs = System.currentTimeMillis();
            // compute days elapsed
            final long elapsedDays = (currentMs - lastSavedAtMs) / 1_000 / 60 / 60 / 24;
            // Adjusts only when at least one whole day has passed; a clock set back before the
            // saved time gives a negative value and is skipped. The result can go below zero.
            if (elapsedDays > 0) {
                setRemainingDays(getLong("remainingDays") - elapsedDays);
            }
        }
    }

    // property types: 1 boolean, 2 string, 3 int, 4 long
    @Override
    public final Collection<PropertyDef> getFields() {
        // Keys saved or loaded must be listed here with the right type code, or they are not
        // persisted.
        return Arrays.asList(
                new PropertyDef(3, "status"),

                new PropertyDef(1, "addDevice"),
                new PropertyDef(1, "trial"),
                new PropertyDef(1, "perpetual"),
                new PropertyDef(2, "platform_type"),
                new PropertyDef(2, "paidUntilDate"),
                new PropertyDef(2, "psn"),

                new PropertyDef(4, "remainingDays"),
                new PropertyDef(1, "autoRenew"),
                new PropertyDef(3, "entitlementState"),
                new PropertyDef(3, "usedSeats"),
                new PropertyDef(3, "limitSeats"),
                new PropertyDef(1, "unlimitedSeat"),
                new PropertyDef(4, PROPERTY_SAVED_TIMESTAMP),

                new PropertyDef(2, "productDisplayName"),
                new PropertyDef(4, "expiringThreshold"),
                new PropertyDef(2, "pid"),
                new PropertyDef(2, "puid")
        );
    }
}
