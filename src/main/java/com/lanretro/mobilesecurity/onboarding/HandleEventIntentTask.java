/*
 * Main-thread task that takes an Event from an intent's "event" extra and hands it to the service.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.content.Intent;

import java.io.Serializable;

import com.lanretro.mobilesecuritysdk.util.MainThreadTask;

final class HandleEventIntentTask extends MainThreadTask<Intent, Void> {
    final OnboardingNotificationService service;

    HandleEventIntentTask(OnboardingNotificationService service) {
        this.service = service;
    }

    @Override
    public final void runOnMainThread(Intent[] intents) {
        // Only the first intent is read, so the array must hold at least one.
        Intent intent = intents[0];
        Serializable event = intent.getSerializableExtra("event");
        if (event != null) {
            OnboardingNotificationService.handleEvent(service, (OnboardingNotificationService.Event) event);
        }
        // Finishing runs whether or not an event was present, so an intent without one still
        // completes the task.
        finish(null);
    }
}
