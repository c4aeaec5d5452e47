/*
 * Declares the content URI for trusted app data by appending the "trustedapp" path segment to the
 * shared contentUri.
 */
package com.lanretro.starmobile.ncw.collector.trustedapp;

import android.net.Uri;

import com.lanretro.starmobile.ncw.collector.export.ContentAuthority;

public final class TrustedAppUri extends ContentAuthority {
    public final static Uri URI = Uri.withAppendedPath(contentUri, "trustedapp");
}
