package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * A {@code FileFilter} that retrieves all files that match a name prefix, suffix
 * and optionally must exist as a file in the file system.
 */
final class PrefixSuffixFileFilter implements FileFilter {
    private final String prefix;
    private final String suffix;
    private final boolean requireFile;

    public PrefixSuffixFileFilter(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.requireFile = true;
    }

    @Override
    public final boolean accept(final File pathname) {
        // The name is lowercased but the prefix and suffix are not, so they only match when given
        // in lower case.
        final String fileName = IoUtils.toLowerEnglish(pathname.getName());
        if (!fileName.startsWith(prefix) || !fileName.endsWith(suffix)) return false;
        // Always true here, so directories whose names match are rejected.
        if (requireFile && !pathname.isFile()) return false;
        return true;
    }
}
