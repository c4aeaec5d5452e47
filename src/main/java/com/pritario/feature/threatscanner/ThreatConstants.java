package com.pritario.feature.threatscanner;

import android.net.Uri;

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
        SCANNING_STOPPED
    }

    /*
     * URIs of the threat content provider.
     */
    public interface ThreatUris
    {
        /**
         * All threat URIs share the same content provider authority; the more specific paths sit
         * under /threat.
         */
        Uri THREAT_URI = Uri.parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat"); //$NON-NLS-1$

        Uri GRAYWARE_BEHAVIOR_URI = Uri.parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat/grayware/behavior"); //$NON-NLS-1$

        Uri MALWARE_BEHAVIOR_URI = Uri.parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat/malware/behavior"); //$NON-NLS-1$

        Uri GRAYWARE_BEHAVIOR_DESCRIPTION_URI = Uri
                .parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat/grayware/behavior/description"); //$NON-NLS-1$

        Uri GRAYWARE_BEHAVIOR_JOIN_URI = Uri.parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat/grayware/behavior/join"); //$NON-NLS-1$
    }

    /**
     * These listener and holder types declare no members and serve only as named types.
     */
    public interface ThreatScanListener
    {
    }

    public interface ThreatUpdateListener
    {
    }

    public interface ThreatReportListener
    {
    }

    public interface ThreatStatusListener
    {
    }

    public static final class ThreatConstantsHolder
    {
    }
}
