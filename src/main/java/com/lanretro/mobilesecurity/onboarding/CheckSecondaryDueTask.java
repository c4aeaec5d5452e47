/*
 * Guard that reports whether onboarding is complete for the given service, with no side effects,
 * so a chain can branch on it.
 */
package com.lanretro.mobilesecurity.onboarding;

import com.lanretro.util.Guard;

final class CheckSecondaryDueTask implements Guard {
    final OnboardingNotificationService service;

    CheckSecondaryDueTask(OnboardingNotificationService service) {
        this.service = service;
    }

    @Override
    public final boolean check(Object... args) {
        return OnboardingNotificationService.isOnboardingComplete(service);
    }
}
