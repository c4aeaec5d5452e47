package com.lanretro.mobilesecurity.onboarding;

/**
 * Empty holder class with no members.
 */
public final class OnboardingConstants {
}
