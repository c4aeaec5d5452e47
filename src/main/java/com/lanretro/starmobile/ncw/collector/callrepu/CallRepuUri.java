/*
 * Declares the content URI for call reputation data by appending the "callrepu" path segment to
 * the shared contentUri from ContentAuthority.
 */
package com.lanretro.starmobile.ncw.collector.callrepu;

import android.net.Uri;

import com.lanretro.starmobile.ncw.collector.export.ContentAuthority;

public final class CallRepuUri extends ContentAuthority {
    public static final Uri URI = Uri.withAppendedPath(contentUri, "callrepu");
}
