package com.lanretro.starmobile.ncw.collector.export;

import android.content.ContentResolver;
import android.net.Uri;

public abstract class ContentAuthority
{
    public static String authority;
    public static Uri  contentUri;

    public static void setAuthority(final String authority)
    {
        ContentAuthority.authority  = authority;
        ContentAuthority.contentUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).build();
    }
}
