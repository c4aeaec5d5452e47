package com.lanretro.mobilesecurity.onboarding;

/**
 * States of onboarding
 */

public enum OnboardingNotificationService$State {
    STARTED,
    WAITING_FOR_NOTIFICATION_REQUEST,
    DONE,
}
