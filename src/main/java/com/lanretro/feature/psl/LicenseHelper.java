package com.lanretro.feature.psl;

import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanretro.drm.t8.Base16;
import com.lanretro.drm.malt.license.LicenseInfo;
import com.lanretro.drm.malt.license.LicenseManager;
import com.lanretro.drm.malt.license.LicenseParams;
import com.lanretro.drm.malt.protocol.Response.SasFlags;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Exposes information about the current license.
 */
final class LicenseHelper {

    private final LicenseInfo licenseInfo = LicenseManager.getInstance().getLicenseInfo();
    private final LicenseParams licenseCrypto = LicenseManager.getInstance().getLicenseConfig();

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public LicenseHelper() {
    }

    public final boolean isActive() {
        return licenseInfo.isActivated();
    }

    public final boolean isEntitled() {
        return licenseInfo.isActive();
    }

    public final boolean isNotExpired() {
        return !licenseInfo.isValidityExpired();
    }

    public final String getSkuName() {
        // The license value wins; the SKU configuration is consulted only when it is empty, and
        // the result is never null.
        String skuNameP = licenseInfo.getDataValue("VSKUp");
        // If the license has no value, fall back to the configured one
        if (TextUtils.isEmpty(skuNameP)) {
            skuNameP = PslInitializer.getConfig().getSkup();
        }
        return skuNameP != null ? skuNameP : "";
    }

    public final String getSkuFeatures() {
        return licenseInfo.getDataValue("VSKUF");
    }

    public final String getPuid() {
        String puid = licenseInfo.getDataValue("PUID");
        // If the license has no value, fall back to the configured one
        if (TextUtils.isEmpty(puid)) {
            puid = PslInitializer.getConfig().getPuid();
        }
        return puid != null ? puid : "";
    }

    public final String getPlid() {
        return licenseInfo.getDataValue("PLID");
    }

    public final String getPlgid() {
        return licenseInfo.getDataValue("PLGID");
    }

    public final String getProductSerial() {
        String prodSerial = licenseInfo.getDataValue("PRODUCTSERIAL");
        return prodSerial != null ? prodSerial : "";
    }

    public final String getVendorId() {
        String vendorId = licenseInfo.getDataValue("VENDORID");
        // If the license has no value, fall back to the configured one
        if (TextUtils.isEmpty(vendorId)) {
            vendorId = PslInitializer.getConfig().getVendorId();
        }
        // Both an empty value and "0" mean no vendor id and give "".
        return !TextUtils.isEmpty(vendorId) && !"0".equals(vendorId) ? vendorId : "";
    }

    public final boolean isCoBranded() {
        return !TextUtils.isEmpty(getVendorId());
    }

    public final String getLicenseCode() {
        return licenseInfo.getDataValue("LO.18");
    }

    public final int getStatusCode() {
        // Truncates the long value to int.
        return (int) licenseInfo.getDataValueAsLong("STATUS");
    }

    public final String getConsumerDisplayName() {
        return licenseInfo.getDataValue("CONPLDISPNAME");
    }

    public final String getSasConfig() {
        return getSasValue("LO.52");
    }

    public final boolean isFlagLo92() {
        return licenseInfo.getDataValueAsLong("LO.92") == 1;
    }

    public final boolean isFlagLo95() {
        return licenseInfo.getDataValueAsLong("LO.95") == 1;
    }

    public final boolean isFlagLo107() {
        return licenseInfo.getDataValueAsLong("LO.107") == 1;
    }

    public final boolean isFlagLo109() {
        // Any non-zero value counts here, unlike the other LO flags, which require exactly 1.
        return licenseInfo.getDataValueAsLong("LO.109") != 0;
    }

    public final String getLicenseMessage() {
        String endPointId = licenseInfo.getEndPointId();
        return endPointId != null ? endPointId : "";
    }

    public final boolean isStatusSuccess() {
        return  (int) licenseInfo.getDataValueAsLong("STATUS") == 0;
    }

    /**
     * Checks whether a given license is an active  and non-freemium license.
     *
     * @return true if active non-freemium license else false.
     */
    public final boolean isActiveNonFreemium() {
        return isStatusActive() && !isFreemiumSku();
    }

    /**
     * Checks whether a given license is an active  and freemium license.
     *
     * @return true if active freemium license else false.
     */
    public final boolean isFreemium() {
        return isStatusActive() && isFreemiumSku();
    }


    public final boolean isRegistered() {
        return licenseInfo.isKilled();
    }

    public final boolean isSubscription() {
        return licenseInfo.isExpired();
    }

    public final boolean isProvisionalSku() {
        int skuTypeFromLicensing =
                (int) licenseInfo.getDataValueAsLong("SKUPLICENSETYPE");
        int expectedType = LicenseInfo.SasSkupLicenseType.PROVISIONAL.getValue();
        return skuTypeFromLicensing == expectedType;
    }

    String getSasValue(String key) {
        return licenseInfo.getResponse().getValue(key);
    }

    /**
     * Gets the SKU Info fetched from the given attribute.
     *
     * @param att attribute id to search
     * @return SKU Information as a SkuLookup object. Empty if values are not found.
     */
    public final SkuLookup getSkuInfo(String att) {
        boolean enabled = licenseInfo.getResponse().hasValue(att);
        String info = getSasValue(att);
        return new SkuLookup(enabled, info);
    }

    public final String getLicenseToken() {
        return licenseCrypto.getSkuMedia();
    }

    public final String getDeviceIdValue() {
        return String.valueOf(Base16.btoi(licenseCrypto.getSkuX()));
    }

    public final String getChecksumValue() {
        return String.valueOf(Base16.btoi(licenseCrypto.getProductId()));
    }

    public final String getLicenseSignature() {
        return licenseCrypto.getVendorId();
    }

    public final String getRawLicenseValue() {
        return licenseInfo.getActivationKey();
    }

    public final String getLicenseExtra() {
        return licenseInfo.getTransactionId();
    }

    /**
     * Returns the stored value of the raw Account ID
     * @return a string containing value of the raw Account ID
     */
    public final String getLicenseFlags() {
        return licenseInfo.getOlpAccountId();
    }

    /**
     * Returns the license type
     * @return the license type.
     */
    public final String getSkuLicenseTypeString(){
        return String.valueOf((int) licenseInfo.getDataValueAsLong("SKUPLICENSETYPE"));
    }

    /**
     * Gets the remaining days left on the given license, rounding partial days up.
     *
     * @return the number of days remaining.
     */
    public final int getDaysRemaining() {
        long remaining = licenseInfo.getSubscriptionRemainingSeconds();
        if (remaining >= 0) {
            // Rounds up partial days: 1 second left gives 1 day, exactly 86400 gives 1; negatives
            // truncate toward zero, so -1 second gives 0.
            remaining += TimeUnit.DAYS.toSeconds(1) - 1;
        }
        return (int) (remaining / TimeUnit.DAYS.toSeconds(1));
    }

    public final boolean isFlagLo30() {
        return licenseInfo.isFeatureEnabled("LO.30");
    }

    /**
     * @return - the number of days from the activation time to current time.
     */
    public final int getDaysSinceStart() {
        long activationTime = licenseInfo.getActivationTime();
        long elapsed = System.currentTimeMillis() - activationTime;
        // Whole days truncated; an activation time in the future gives a negative count.
        return (int) TimeUnit.DAYS.convert(elapsed, TimeUnit.MILLISECONDS);
    }

    public final boolean isSuppressSubAlerts() {
        long lo27Value = licenseInfo.getDataValueAsLong("LO.27");
        boolean toSuppress =
                lo27Value == 1 && ((licenseInfo.getSasFlags() & SasFlags.SUPPRESS_SUB_ALERTS.getValue()) != 0
                        || licenseInfo.getDataValueAsLong("LO.61") == 1);
        return toSuppress;
    }

    public final boolean isPendingStatus() {
        int status = (int) licenseInfo.getDataValueAsLong("STATUS");
        return status == 12330 || status == 12331;
    }

    public final boolean isAutoRenew() {
        // True only when every bit of the auto-renew flag value is set.
        return (licenseInfo.getSasFlags() & SasFlags.AUTO_RENEW.getValue()) == SasFlags.AUTO_RENEW.getValue();
    }

    public final boolean isFlagLo82() {
        boolean doReAuth = (licenseInfo.getDataValueAsLong("LO.82") == 1);
        return doReAuth;
    }


    /**
     * @return the Seat Count of the given license.
     */
    public final long getSeatCount() {
        return licenseInfo.getDataValueAsLong("SEATCOUNT");
    }


    /**
     * @return the Remaining Seat Count of the given license.
     */
    public final long getRemainingSeats() {
        return licenseInfo.getDataValueAsLong("REMSEATCOUNT");
    }

    /**
     * Determines whether the given license has seats available or not.
     *
     * @return true if licenses have available seats else false.
     */
    public final boolean hasSeatsAvailable() {
        // Needs both LO.85 equal to 1 and at least one remaining seat.
        return (licenseInfo.getDataValueAsLong("LO.85") == 1) && getRemainingSeats() >= 1;
    }

    public final String getPlDisplayName() {
        return licenseInfo.getDataValue("PLDISPNAME");
    }

    /**
     * Determines whether the given license is in its post activation grace period.
     *
     * @return true if the license is in post activation grace else false.
     */
    public final boolean isLicenseEnabled() {
        return licenseInfo.isPostActivationGrace();
    }

    /*
     * @return true if the remaining days do not exceed the configured maximum else false.
     */
    public final boolean isWithinLimit(){
        return getDaysRemaining() <= getMaxLicenseDays();
    }

    public static long getMaxLicenseDays() {
        List<Long> listOfMaxDays = PslInitializer.getConfig().getLicenseNotifyDays();
        // With no configured limit the maximum is Long.MAX_VALUE, so isWithinLimit is always true;
        // otherwise the largest listed value applies.
        return listOfMaxDays == null || listOfMaxDays.isEmpty() ?
                Long.MAX_VALUE : Collections.max(listOfMaxDays);
    }

    /**
     * Checks whether a given license is the freemium license.
     *
     * @return true if the given license is the freemium license else false.
     */
    private boolean isFreemiumSku() {
        int FREEEMIUM_CONSTANT = LicenseInfo.SasSkupLicenseType.FREEMIUM.getValue();
        int LO99 = (int) licenseInfo.getDataValueAsLong("SKUPLICENSETYPE");
        // Bit test rather than equality, so a type combining the freemium bits with others still
        // counts as freemium.
        return (LO99 & FREEEMIUM_CONSTANT) == FREEEMIUM_CONSTANT;
    }

    /**
     * Checks whether a given license is an active.
     *
     * @return true if licenses are active else false.
     */
    private boolean isStatusActive() {
        return (int) licenseInfo.getDataValueAsLong("STATUS") == 1;
    }
}
