/*
 * Guard that passes when the service's stop period is over, with no side effects, so a chain can
 * branch on that state.
 */
package com.lanretro.mobilesecurity.onboarding;

import com.lanretro.util.Guard;

final class CheckDueTask implements Guard {
    final OnboardingNotificationService service;

    CheckDueTask(OnboardingNotificationService service) {
        this.service = service;
    }

    @Override
    public final boolean check(Object... args) {
        return OnboardingNotificationService.isStopPeriodOver(service);
    }
}
