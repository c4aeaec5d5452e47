/*
 * Guard that always saves a new start time first, then shows the reminder and schedules the next
 * one from elapsed realtime. It always returns true.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.os.SystemClock;

import com.lanretro.util.Guard;

final class ResetAndRescheduleTask implements Guard {
    final OnboardingNotificationService service;

    ResetAndRescheduleTask(OnboardingNotificationService service) {
        this.service = service;
    }

    @Override
    public final boolean check(Object... args) {
        OnboardingNotificationService.saveStartTime(service);
        OnboardingNotificationService.showNotification(service);
        service.scheduleNextReminder(SystemClock.elapsedRealtime());
        return true;
    }
}
