package com.lanretro.mobilesecurity.onboarding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the onboarding reminder's alarm and hands it on to the work queue of
 * {@link OnboardingNotificationService}, which as a JobIntentService takes no plain start.
 */
public class OnboardingReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        OnboardingNotificationService.enqueue(context,
                intent.setClass(context, OnboardingNotificationService.class));
    }
}
