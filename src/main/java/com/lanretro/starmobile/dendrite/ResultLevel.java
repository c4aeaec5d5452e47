package com.lanretro.starmobile.dendrite;

/**
 * Outcome of a check, with the classification class it is reported under: "positive" when the
 * check found the attack or weakness it looks for, "negative" when it found none, "neutral" when
 * the outcome says neither.
 */
public enum ResultLevel {
    DETECTED("positive"),
    ALERT("positive"),
    THREAT("positive"),
    VULNERABLE("positive"),
    UNSAFE("positive"),
    RISKY("positive"),
    FAIL("positive"),
    NOT_DETECTED("negative"),
    OK("negative"),
    SAFE("negative"),
    PASS("negative"),
    WARNING("neutral"),
    INFO("neutral"),
    UNKNOWN("neutral");

    final String classification;

    ResultLevel(String classification) {
        this.classification = classification;
    }
}
