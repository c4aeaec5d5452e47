package com.lanretro.starmobile.ncw.collector.export;

import android.net.Uri;

/**
 * Class to build loggeditems content uri
 */
public final class LoggedItemsContract extends ContentAuthority {

    /**
     * Base content uri of loggeditems
     */
    public static final Uri loggedItems;

    static {
        // Resolves to the shared content uri followed by the "loggeditems" path segment.
        loggedItems = Uri.withAppendedPath(contentUri, "loggeditems");
    }
}
