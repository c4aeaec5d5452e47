package com.lanretro.feature.psl;

/**
 * The status of the licensed feature (call blocking, the only one whose callers read it here),
 * by {@link FeatureConfig}'s rule for a feature enabled only for Premium or Trial: enabled while the
 * licence is premium or a trial, disabled otherwise. Written from its callers.
 */
public final class ProductFeatureConfig {
    private final ProductState productState;

    ProductFeatureConfig(ProductState productState) {
        this.productState = productState;
    }

    public FeatureConfig$FeatureStatus getStatus() {
        ProductState.State state = productState.getState();
        if ((state == ProductState.State.Premium) || (state == ProductState.State.Trial)) {
            return FeatureConfig$FeatureStatus.ENABLED;
        }
        return FeatureConfig$FeatureStatus.DISABLED;
    }

    public FeatureConfig$FeatureStatus getCallBlockingStatus() {
        return getStatus();
    }
}
