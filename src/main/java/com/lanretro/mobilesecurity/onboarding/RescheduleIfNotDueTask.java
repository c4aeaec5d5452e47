/*
 * Guard that acts only while the stop period is not over: it shows the reminder, then schedules
 * the next one from the current elapsed-realtime clock. It returns true only in that case, so a
 * chain can tell that a reschedule happened.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.os.SystemClock;

import com.lanretro.util.Guard;

final class RescheduleIfNotDueTask implements Guard {
    final OnboardingNotificationService service;

    RescheduleIfNotDueTask(OnboardingNotificationService service) {
        this.service = service;
    }

    @Override
    public final boolean check(Object... args) {
        // Reschedule if not due
        boolean notDue = !OnboardingNotificationService.isStopPeriodOver(service);
        if (notDue) {
            OnboardingNotificationService.showNotification(service);
            service.scheduleNextReminder(SystemClock.elapsedRealtime());
        }
        return notDue;
    }
}
