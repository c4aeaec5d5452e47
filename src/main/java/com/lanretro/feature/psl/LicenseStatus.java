package com.lanretro.feature.psl;

/**
 * The licence's status as remote management reads it (written from its callers): premium, trial
 * or free by the product state; remote commands and state and event reports are part of a paid
 * licence (premium or trial), as the product's other licensed features are
 * ({@link ProductFeatureConfig}).
 */
public final class LicenseStatus {
    private final ProductState.State state;

    LicenseStatus(ProductState productState) {
        this.state = productState.getState();
    }

    public boolean isPremium() {
        return state == ProductState.State.Premium;
    }

    public boolean isTrial() {
        return state == ProductState.State.Trial;
    }

    public boolean isFree() {
        return state == ProductState.State.Freemium;
    }

    public boolean isRemoteCommandEnabled() {
        return isPremium() || isTrial();
    }

    public boolean isStateReportingEnabled() {
        return isPremium() || isTrial();
    }

    public boolean isEventReportingEnabled() {
        return isPremium() || isTrial();
    }
}
