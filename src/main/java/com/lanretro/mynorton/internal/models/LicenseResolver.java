package com.lanretro.mynorton.internal.models;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lanretro.mynorton.EntitlementBuilder;

import java.util.Locale;

/**
 * Resolve license status to final {@link LicenseData}
 */
public final class LicenseResolver {
    /**
     * PSN in resolved license data shouldn't be changed.
     *
     * When current PSN is different from PSN in cached nag status, this resolver
     * will use fallback nag status.
     */
    private String psn;

    /**
     * Preferred license data to be resolved, have highest priority
     */
    @Nullable
    private LicenseData licenseData;

    /**
     * Fallback license status, used when preferred license status
     * {@link LicenseResolver#licenseData} is not valid
     */
    @Nullable
    private EntitlementBuilder fallback;

    /**
     * Picks the license data to report: the preferred data when its status is valid and its PSN
     * matches, otherwise the data built from the fallback.
     */
    public LicenseResolver(String productSerialNumber) {
        psn = productSerialNumber;
    }

    /**
     * change current product serial number to resolve data in cached status
     * @param productSerialNumber product serial number.
     */
    public final void setPsn(String productSerialNumber) {
        // Changing the PSN discards the preferred data, since it belonged to the old serial
        // number.
        if (!TextUtils.equals(psn, productSerialNumber)) {
            licenseData = null;
            psn = productSerialNumber;
        }
    }

    /**
     * set fallback license data that will be used when preferred license data is invalid
     * @param status status to fallback to
     */
    public final void setFallback(EntitlementBuilder status) {
        fallback = status;
    }

    /**
     * set preferred license data that will be used preferentially for resolving
     * @param status license status
     */
    public final void setLicenseData(LicenseData status) {
        licenseData = status;
    }

    /**
     * resolve final license data.
     *
     * @return resolved data of nag status
     */
    public final LicenseData resolve() {
        boolean valid = false;
        if (licenseData != null) {
            // Only statuses 1, 2 and 6 make the preferred data usable.
            switch (licenseData.getInt("status")) {
                case 6:
                case 1:
                case 2:
                    valid = true;
                    break;
                default:
                    break;
            }
        }

        if (valid) {
            // An empty current PSN accepts the preferred data whatever PSN it holds.
            if (TextUtils.isEmpty(psn) || TextUtils.equals(psn,
                    licenseData.getString("psn"))) {
                // Resolves into a copy so the stored preferred data is not changed; fallback
                // values are then merged on top of it through copyFrom.
                final LicenseData clone =  new LicenseData();
                clone.assignFrom(licenseData);
                if (fallback != null) {
                    clone.copyFrom(LicenseData.fromState(fallback));
                }
                return clone;
            } else {
                Log.e("LicenseDtoResovler", String.format(Locale.US,
                        "nag data is out-of-date due to different PSN. current PSN = %s. " +
                        "cached PSN = %s", psn, licenseData.getString("psn")));
            }
        }

        // Also used when the preferred data is null, invalid, or has a different PSN; a null
        // fallback gives an empty LicenseData.
        return LicenseData.fromState(fallback);
    }
}
