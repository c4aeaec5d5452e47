package com.lanretro.ncwproxy.util;

import android.content.Context;

/**
 * Loads one of the collector's files (jar, settings, daemon) from its cached path. Written from
 * its caller (LoaderUtil).
 */
interface LibraryLoader {

    boolean load(Context context, String path);
}
