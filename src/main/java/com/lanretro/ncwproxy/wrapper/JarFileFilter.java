package com.lanretro.ncwproxy.wrapper;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the JAR files of a collector directory. Written from its caller (DynCollectorLoader).
 */
final class JarFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".jar");
    }
}
