/*
 * Declares the content URI for runtime info data by appending the "runtimeinfo" path segment to
 * the shared contentUri.
 */
package com.lanretro.starmobile.ncw.collector.runtimeinfo;

import android.net.Uri;

import com.lanretro.starmobile.ncw.collector.export.ContentAuthority;

public final class RuntimeInfoUri extends ContentAuthority {
    public static final Uri URI = Uri.withAppendedPath(contentUri, "runtimeinfo");
}
