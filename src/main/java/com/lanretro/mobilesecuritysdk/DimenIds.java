package com.lanretro.mobilesecuritysdk;

// Resource ids passed to the Google Analytics tracker for debug and release builds.
public final class DimenIds {

    /**
     * Passed to GoogleAnalytics.newTracker: marginId for debug, paddingId for release.
     */
    public final static int marginId = 2132082688;
    public final static int paddingId = 2132082689;
}
