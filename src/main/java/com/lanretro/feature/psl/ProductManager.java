package com.lanretro.feature.psl;

/**
 * The product's licence, as the upsell dialog reads it: a view of the current licence that
 * ServiceLocator holds.
 */
final class ProductManager {
    private static final ProductManager INSTANCE = new ProductManager();

    private ProductManager() {
    }

    static ProductManager getInstance() {
        return INSTANCE;
    }

    final LicenseInfo getLicenseInfo() {
        return new LicenseInfo(ServiceLocator.getInstance().getLicenseInfo());
    }
}
