/*
 * Declares the content URI for package info data by appending the "packageinfo" path segment to
 * the shared contentUri.
 */
package com.lanretro.starmobile.ncw.collector.packageinfo;

import android.net.Uri;

import com.lanretro.starmobile.ncw.collector.export.ContentAuthority;

public final class PackageInfoUri extends ContentAuthority{
    public final static Uri URI = Uri.withAppendedPath(contentUri, "packageinfo");
}
