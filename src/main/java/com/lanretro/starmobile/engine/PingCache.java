/*
 * Singleton file storage for cached ping messages, written with the `starmobile_ping_` prefix and
 * `.ping` suffix. Files live in an `mse` subdirectory of the configured telemetry storage
 * directory. That subdirectory is rebuilt when the configured directory changes, and is null when
 * none is configured. The file cap comes from preferences, default 1000. `PingReporter` stores
 * pings here and hands the same instance to the uploader.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;

import com.lanretro.starmobile.common.telemetry.FileTelemetryStorage;
import com.lanretro.starmobile.common.telemetry.TelemetryStorage;

import java.io.File;

public final class PingCache extends FileTelemetryStorage {

    private static TelemetryStorage instance;
    private Context context = null;
    private File cacheFile = null;

    private PingCache(Context context) {
        super("starmobile_ping_", ".ping");
        this.context = context;
    }

    public static synchronized TelemetryStorage getInstance(Context context) {
        if (instance == null) {
            instance = new PingCache(context);
        }
        return instance;
    }

    @Override
    protected final File getDirectory() {
        File storageDir = TelemetryConfig.getInstance(context).getStorageDir();
        if (storageDir == null) {
            return null;
        }
        // Recomputed only when the configured storage directory differs from the cached file's
        // parent.
        if (cacheFile == null || !cacheFile.getParentFile().equals(storageDir)) {
            cacheFile = new File(storageDir, "mse");
        }
        return cacheFile;
    }

    @Override
    protected final int getMaxFileCount() {
        return TelemetryConfig.getInstance(context).getPreferences().getInt(
                "max_cached_file_count", 1000);
    }
}
