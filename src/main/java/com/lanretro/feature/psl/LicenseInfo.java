package com.lanretro.feature.psl;

/**
 * What the user can do about the current licence, read from the licence helper: activate a new
 * key, renew a paid subscription or buy one after a trial.
 */
final class LicenseInfo {
    private final LicenseHelper licenseHelper;

    LicenseInfo(LicenseHelper licenseHelper) {
        this.licenseHelper = licenseHelper;
    }

    /**
     * The current licence (the older generation's branding updater creates its own).
     */
    LicenseInfo() {
        this(ServiceLocator.getInstance().getLicenseInfo());
    }

    /**
     * The older generation's reads of the licence (written from their callers): activated, held
     * and valid (fully enabled), a feature's configuration value (the SAS value named by its key)
     * and the branding configuration package's address (CONTURL in the SAS licence response).
     */
    final boolean isActivated() {
        return licenseHelper.isActive();
    }

    final boolean hasLicense() {
        return licenseHelper.isActive();
    }

    final boolean isValid() {
        return licenseHelper.isEntitled();
    }

    final String getConfigValue(String key) {
        return licenseHelper.getSasValue(key);
    }

    final String getBrandingConfigUrl() {
        return licenseHelper.getSasValue("CONTURL");
    }

    /**
     * A key is needed when no licence is activated or the activated one was killed (cancelled).
     */
    final boolean canActivate() {
        return !licenseHelper.isActive() || licenseHelper.isRegistered();
    }

    /**
     * A paid licence (status success) can be renewed.
     */
    final boolean canRenew() {
        return licenseHelper.isStatusSuccess();
    }

    /**
     * A trial licence (active, not freemium) can be bought.
     */
    final boolean canPurchase() {
        return licenseHelper.isActiveNonFreemium();
    }

    final UpsellInfo getUpsellInfo() {
        return new UpsellInfo(licenseHelper.getSkuName());
    }

    /**
     * The upsell message key: the licence's primary SKU, whose messages apply.
     */
    static final class UpsellInfo {
        private final String messageKey;

        UpsellInfo(String messageKey) {
            this.messageKey = messageKey;
        }

        final String getMessageKey() {
            return messageKey;
        }
    }
}
