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
}
