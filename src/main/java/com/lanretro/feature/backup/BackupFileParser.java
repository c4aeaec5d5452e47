package com.lanretro.feature.backup;

import android.text.TextUtils;

/**
 * Reads the parts of a backup file name written by ContactFileBackup.exportContacts:
 * "<millis>.<contacts>.<checksum>" with an optional ".<user-defined name>" after it.
 * A part that is missing or not a number reads as 0 or null.
 */
final class BackupFileParser {
    private long timestamp;
    private int contactCount;
    private String checksum;
    private String name;

    BackupFileParser(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // The name part is everything after the third dot, so it may itself contain dots.
        String[] parts = fileName.split("\\.", 4);
        try {
            this.timestamp = Long.parseLong(parts[0]);
        } catch (NumberFormatException e) {
            this.timestamp = 0L;
        }
        if (parts.length > 1) {
            try {
                this.contactCount = Integer.parseInt(parts[1]);
            } catch (NumberFormatException e) {
                this.contactCount = 0;
            }
        }
        if (parts.length > 2) {
            this.checksum = parts[2];
        }
        if (parts.length > 3) {
            this.name = parts[3];
        }
    }

    long getTimestamp() {
        return this.timestamp;
    }

    int getContactCount() {
        return this.contactCount;
    }

    String getChecksum() {
        return this.checksum;
    }

    String getName() {
        return this.name;
    }
}
