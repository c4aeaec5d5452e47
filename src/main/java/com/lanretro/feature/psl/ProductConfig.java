package com.lanretro.feature.psl;

/**
 * The product's configuration as {@link AppContextProvider} hands it out (written from its
 * callers): the configuration of its features for the current licence state.
 */
public final class ProductConfig {
    private final ProductState productState;

    ProductConfig(ProductState productState) {
        this.productState = productState;
    }

    public ProductFeatureConfig getFeatureConfig() {
        return new ProductFeatureConfig(productState);
    }
}
