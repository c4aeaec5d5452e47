/*
 * Upgrade-state listener that passes start and finish on to an onboarding fragment's callbacks,
 * and skips that call when the fragment is no longer added.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.app.Activity;

import com.lanretro.feature.psl.UpgradeStateListener;

final class OnboardingCallback implements UpgradeStateListener {
    final OnBoardingFragment fragment;
    final Activity activity;

    OnboardingCallback(OnBoardingFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onStarted() {
        // Overwrites the stored key with an empty one, using the application context, before the
        // fragment is notified.
        CcKeyStore.saveCcKey(this.activity.getApplicationContext(), "");
        if (this.fragment.isAdded()) {
            this.fragment.callbacks.onUpdate();
        }
    }

    @Override
    public final void onFinished() {
        if (this.fragment.isAdded()) {
            this.fragment.callbacks.onReset();
        }
    }
}
