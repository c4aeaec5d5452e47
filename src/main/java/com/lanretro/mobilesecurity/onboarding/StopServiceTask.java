/*
 * Guard that cancels the service's notifications and always returns true. Unlike the cleanup
 * guard, it does not itself call cancelReminder.
 */
package com.lanretro.mobilesecurity.onboarding;

import com.lanretro.util.Guard;

final class StopServiceTask implements Guard {
    final OnboardingNotificationService service;

    StopServiceTask(OnboardingNotificationService service) {
        this.service = service;
    }

    @Override
    public final boolean check(Object... args) {
        // Cancel existing notification
        service.cancelNotifications();
        return true;
    }
}
