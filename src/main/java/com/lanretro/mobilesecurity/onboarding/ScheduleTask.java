/*
 * Guard that schedules the next reminder from the elapsed-realtime clock, which counts time since
 * boot including sleep, and always returns true.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.os.SystemClock;

import com.lanretro.util.Guard;

final class ScheduleTask implements Guard {
    final OnboardingNotificationService service;

    ScheduleTask(OnboardingNotificationService service) {
        this.service = service;
    }

    @Override
    public final boolean check(Object... args) {
        service.scheduleNextReminder(SystemClock.elapsedRealtime());
        return true;
    }
}
