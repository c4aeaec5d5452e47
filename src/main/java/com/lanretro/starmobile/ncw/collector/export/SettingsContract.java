package com.lanretro.starmobile.ncw.collector.export;

import android.net.Uri;

/**
 * Class to build setting's content uri
 */
public final class SettingsContract extends ContentAuthority {
    /**
     * Content uri of settings.
     */
    public static final Uri settings;

    static {
        // Resolves to the shared content uri followed by the "settings" path segment.
        settings = Uri.withAppendedPath(contentUri, "settings");
    }
}
