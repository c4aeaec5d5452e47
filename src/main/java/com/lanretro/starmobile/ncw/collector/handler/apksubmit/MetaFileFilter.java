package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

import java.io.File;
import java.io.FileFilter;

/**
 * Lists the sample description files (".meta") of the convicted samples directory.
 */
final class MetaFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.getName().endsWith(".meta");
    }
}
