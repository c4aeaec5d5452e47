/*
 * Derives a single product state and a display label from LicenseHelper flags. getState tests the
 * flags in a fixed order, and the first one that holds decides the state. toString reuses that
 * state and, for Expired, queries the flags again to pick a more specific label. The public
 * constructor takes the license info from ServiceLocator; the other constructor lets tests supply
 * their own.
 */
package com.lanretro.feature.psl;

import android.support.annotation.VisibleForTesting;

final class ProductState {
    private final LicenseHelper licenseInfo;

    public ProductState() {
        this(ServiceLocator.getInstance()
                .getLicenseInfo());
    }

    @VisibleForTesting
    ProductState(LicenseHelper licenseInfo) {
        this.licenseInfo = licenseInfo;
    }

    public final ProductState.State getState() {
        ProductState.State state;
        // Order matters: an inactive license is FreshInstalled whatever else is set, and an active
        // registered one is Canceled before subscription or freemium are looked at. When no flag
        // holds, the result falls back to FreshInstalled.
        if (!this.licenseInfo.isActive()) {
            state = ProductState.State.FreshInstalled;
        } else if (this.licenseInfo.isRegistered()) {
            state = ProductState.State.Canceled;
        } else if (this.licenseInfo.isSubscription()) {
            state = ProductState.State.Expired;
        } else if (this.licenseInfo.isFreemium()) {
            state = ProductState.State.Freemium;
        } else if (this.licenseInfo.isActiveNonFreemium()) {
            state = ProductState.State.Trial;
        } else if (this.licenseInfo.isStatusSuccess()) {
            // A successful status gives Expired when the license is enabled and Premium otherwise.
            state = this.licenseInfo.isLicenseEnabled() ? ProductState.State.Expired : ProductState.State.Premium;
        } else {
            state = ProductState.State.FreshInstalled;
        }

        return state;
    }

    @Override
    public final String toString() {
        String text;
        switch (this.getState()) {
            case Expired:
                // Example: an Expired state with a successful status reads 'Premium Expired'.
                if (this.licenseInfo.isStatusSuccess()) {
                    text = "Premium Expired";
                } else if (this.licenseInfo.isActiveNonFreemium()) {
                    text = "Trial Expired";
                } else {
                    text = "Expired";
                }
                break;
            case Premium:
                text = "Premium";
                break;
            case Trial:
                text = "Trial";
                break;
            case Canceled:
                text = "Cancelled";
                break;
            case Freemium:
                text = "Freemium";
                break;
            // Reached only for FreshInstalled, since every other State has its own case.
            default:
                text = "Not Activated";
        }

        return text;
    }

    enum State {
        FreshInstalled,
        Canceled,
        Expired,
        Freemium,
        Trial,
        Premium
    }
}
