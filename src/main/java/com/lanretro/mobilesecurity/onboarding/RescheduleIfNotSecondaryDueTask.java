/*
 * Guard that acts only while onboarding is incomplete: it saves a new start time and schedules the
 * next reminder from elapsed realtime, without showing a notification. It returns true only when
 * it rescheduled.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.os.SystemClock;

import com.lanretro.util.Guard;

final class RescheduleIfNotSecondaryDueTask implements Guard {
    final OnboardingNotificationService service;

    RescheduleIfNotSecondaryDueTask(OnboardingNotificationService service) {
        this.service = service;
    }

    @Override
    public final boolean check(Object... args) {
        // Reschedule if not due
        boolean notDue = !OnboardingNotificationService.isOnboardingComplete(service);
        if (notDue) {
            OnboardingNotificationService.saveStartTime(service);
            service.scheduleNextReminder(SystemClock.elapsedRealtime());
        }
        return notDue;
    }
}
