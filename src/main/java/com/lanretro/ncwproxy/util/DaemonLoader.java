package com.lanretro.ncwproxy.util;

import android.content.Context;

import java.io.File;

/**
 * Makes the cached collector daemon (smrsd) executable. Written from its caller (LoaderUtil).
 */
final class DaemonLoader implements LibraryLoader {

    @Override
    public boolean load(Context context, String path) {
        File daemon = new File(path);
        return daemon.isFile() && daemon.setExecutable(true);
    }
}
