package com.lanretro.nlt

/**
 * Possible onboarding states for an entitlement (or set of aggregate entitlements if licenses are linked)
 * UPGRADE_REQUIRED: an upgrade is required
 * ONBOARDING_REQUIRED: the product has not been onboarded yet
 * ONBOARDING_PENDING: There is a signup process in progress
 * ONBOARDING_READY: the app is onboarded or the license data is ready to onboard the app
 */
enum class OnboardingState {
    /**
     * Checked first by determineOnboardingState, so it overrides every instance state.
     */
    UPGRADE_REQUIRED,
    /**
     * Also the fallback for any unrecognised instance state.
     */
    ONBOARDING_REQUIRED,
    ONBOARDING_PENDING,
    ONBOARDING_READY,
    // The paywall's start states, which the licensing feature's graph opens by.
    FRESH_INSTALL,
    LICENSE_ERROR,
    UPGRADE_ERROR,
    EXPIRED,
    // The failure paywall's states: the onboarding resumed after a failed action, and a
    // start without an account. Nothing produces them yet.
    Resumed,
    StartNoAccount
}
