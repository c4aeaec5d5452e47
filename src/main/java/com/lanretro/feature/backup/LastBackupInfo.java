/*
 * Parses a dot-separated version string into major, minor, build and revision parts, e.g.
 * "12.3.4567.8" gives 12, 3, "4567" and "8".
 */
package com.lanretro.feature.backup;

import android.support.annotation.NonNull;

public final class LastBackupInfo {

    private String version;

    LastBackupInfo(@NonNull String _version) {
        this.version = _version;
    }

    /**
     * Needs at least three parts; "12.3", or a non-numeric first part as in "x.3.4567", returns 0.
     */
    final long getMajorVersion() {
        long majorVersion = 0;
        try {
            String elements[] = version.split("\\.");
            if (elements != null && elements.length >= 3) {
                //xx.x.xxxx
                String major = elements[0];
                majorVersion = Long.parseLong(major);
            }
        } catch (NumberFormatException e) {
            //if convert failed, return 0
        }
        return majorVersion;
    }

    /**
     * Same rule as getMajorVersion, reading the second part.
     */
    final int getMinorVersion() {
        int minorVersion = 0;
        try {
            String elements[] = version.split("\\.");
            if (elements != null && elements.length >= 3) {
                //xx.x.xxxx
                String minor = elements[1];
                minorVersion = Integer.parseInt(minor);
            }
        } catch (NumberFormatException e) {
            //if convert failed, return 0
        }
        return minorVersion;
    }

    /**
     * Returns the third part as text, or null with fewer than three parts.
     */
    final String getBuildNumber() {
        String buildNumber = null;
            String elements[] = version.split("\\.");
            if (elements != null && elements.length >= 3) {
                //xx.x.xxxx, return xxxx
                buildNumber = elements[2];
            }
        return buildNumber;
    }

    /**
     * Only a string of exactly four parts has a revision; "12.3.4567" and five-part strings return
     * "".
     */
    final String getRevision() {
        String revision = "";
        try {
            String elements[] = version.split("\\.");
            if (elements != null && elements.length == 4) {
                //xx.x.xxxx.x
                revision = elements[3];
            }
        } catch (NumberFormatException e) {
            //if convert failed, return ""
        }
        return revision;
    }
}
