package com.lanretro.spoc;

/**
 * Status of the FCM registration with the back-end server.
 */
public enum FCMRegistrar$RegisterStatus {
    /** Registration is working */
    WORKING(1),
    /** Registration is not working, might be offline, timeout, or connecting to server failed */
    NOT_WORKING(2),
    /** Registration Expired */
    EXPIRED(3),

    /**
     * Used by getRegisterStatus callers like EXPIRED: a fresh token is fetched.
     */
    WAITING_BUMP(4);

    private final int mValue;

    private FCMRegistrar$RegisterStatus(int mValue) {
        this.mValue = mValue;
    }

    public final int getValue() {
        return this.mValue;
    }

    /**
     * Maps the stored int back to a status; any other value throws, so cached values must come
     * from getValue().
     */
    public static FCMRegistrar$RegisterStatus valueOf(final int value) {
        switch (value) {
            case 1:
                return WORKING;
            case 2:
                return NOT_WORKING;
            case 3:
                return EXPIRED;
            case 4:
                return WAITING_BUMP;
            default:
                throw new IllegalArgumentException("Un-supported status: " + value);
        }
    }
}
