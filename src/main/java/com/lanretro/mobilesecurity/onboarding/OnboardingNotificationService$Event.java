package com.lanretro.mobilesecurity.onboarding;

/**
 * Events of onboarding
 */

public enum OnboardingNotificationService$Event {
    APP_CREATED,
    APP_LAUNCHED,
    NOTIFICATION_REQUESTED,
    FINISHED,
    RESET,
}
