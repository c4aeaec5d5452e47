/*
 * Guard that cancels the service's notifications and then its pending reminder, and always returns
 * true so a chain continues past this cleanup step.
 */
package com.lanretro.mobilesecurity.onboarding;

import com.lanretro.util.Guard;

final class CompleteAndCleanupTask implements Guard {
    final OnboardingNotificationService service;

    CompleteAndCleanupTask(OnboardingNotificationService service) {
        this.service = service;
    }

    @Override
    public final boolean check(Object... args) {
        service.cancelNotifications();
        OnboardingNotificationService.cancelReminder(service);
        return true;
    }
}
