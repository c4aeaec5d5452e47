package com.lanretro.feature.threatscanner;

public class ThreatConstants
{
    /**
     * Defines the possible states of the threat scanner.
     */
    public enum ThreatScannerState
    {
        /**
         * No scan has run yet.
         */
        NEVER_RUN,
        /**
         * This state indicates the scan has been started.
         */
        SCANNING,
        /**
         * This state indicates no scan is running.
         */
        NOT_SCANNING,
        /**
         * This state indicates the scan is in the process of being stopped.
         */
        STOPPING_SCAN,
        /**
         * This state indicates the scan has stopped.
         */
        SCANNING_STOPPED,
        /**
         * The app advisor's list screen: waiting for the scanner (nothing sets it yet).
         */
        WAITING,
        /**
         * The app advisor's list screen: the scanner is idle (nothing sets it yet).
         */
        IDLE,
        /**
         * The app advisor's list screen: the scan failed (nothing sets it yet).
         */
        FAILED
    }
}
