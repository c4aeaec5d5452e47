/*
 * Declares the content URI for mismatch data by appending the "mismatch" path segment to the
 * shared contentUri.
 */
package com.lanretro.starmobile.ncw.collector.mismatch;

import android.net.Uri;

import com.lanretro.starmobile.ncw.collector.export.ContentAuthority;

public final class MismatchUri extends ContentAuthority {
    public static final Uri URI = Uri.withAppendedPath(contentUri, "mismatch");
}
