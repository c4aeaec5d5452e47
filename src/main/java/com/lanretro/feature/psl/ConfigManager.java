package com.lanretro.feature.psl;

/**
 * The config manager {@link AppContextProvider} hands out (written from its
 * callers): the product's feature configuration for the current licence state.
 */
public final class ConfigManager {
    private final ProductState productState;

    ConfigManager(ProductState productState) {
        this.productState = productState;
    }

    public ProductFeatureConfig getFeatureConfig() {
        return new ProductFeatureConfig(productState);
    }

    /** The licence's status as remote management reads it. */
    public LicenseStatus getLicenseStatus() {
        return new LicenseStatus(productState);
    }

    /** The scan settings remote management's policy sets. */
    public ScanSettings getScanSettings() {
        return new ScanSettings(PslInitializer.getAppContext());
    }

    /** Web protection's setting remote management's policy sets. */
    public WebProtection getWebProtection() {
        return new WebProtection(PslInitializer.getAppContext());
    }

    /** The features the licence turns on (remote management reads its remote command switch). */
    public LicenseStatus getFeatures() {
        return getLicenseStatus();
    }
}
