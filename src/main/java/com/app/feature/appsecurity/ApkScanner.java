package com.app.feature.appsecurity;

import android.content.Context;
import android.database.Cursor;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;

/**
 * The stored verdict of an APK file: the threat scanner's result of the path, if it was scanned.
 */
public class ApkScanner {

    /** One file's result: its row id, path, threat type and whether it is malicious. */
    public static class Result {
        public final long id;
        public final String path;
        public final ThreatScanner.ThreatType category;
        public final boolean malicious;

        Result(long id, String path, ThreatScanner.ThreatType category, boolean malicious) {
            this.id = id;
            this.path = path;
            this.category = category;
            this.malicious = malicious;
        }
    }

    /**
     * The stored result of the file, or null when it has none (or a new scan is asked for).
     */
    public Result scanFile(Context context, String path, boolean rescan) {
        if (rescan) {
            return null;
        }
        ThreatScanner scanner = ThreatScanner.getInstance();
        scanner.initialize(context);
        return find(scanner.query(ThreatUris.threatUri, new String[] {"_id", "packageOrPath", "threatType", "isMalicious"},
                "packageOrPath = ? and threatType = ?",
                new String[] {path, ThreatScanner.ThreatType.NonInstalledFile.name()}, null));
    }

    /** The result of the threat scanner's row of this id, or null. */
    public Result find(Context context, long id) {
        ThreatScanner scanner = ThreatScanner.getInstance();
        scanner.initialize(context);
        return find(scanner.query(ThreatUris.threatUri, new String[] {"_id", "packageOrPath", "threatType", "isMalicious"},
                "_id = ?", new String[] {String.valueOf(id)}, null));
    }

    private static Result find(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new Result(cursor.getLong(0), cursor.getString(1),
                    ThreatScanner.ThreatType.valueOf(cursor.getString(2)), cursor.getInt(3) == 1);
        } finally {
            cursor.close();
        }
    }
}
