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
