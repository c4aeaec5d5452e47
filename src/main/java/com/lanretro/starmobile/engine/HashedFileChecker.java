/*
 * Recognizes entries of the submission directory whose name is a 32-character hex stem followed by
 * a given suffix, and which are regular files.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.File;

final class HashedFileChecker {

    static boolean isHashNamedFile(File file, String suffix) {
        String[] tokens = IoUtils.splitFileName(file);
        if (tokens != null) {
            // Names that `splitFileName` cannot split, or splits into anything but two tokens, are
            // rejected. The suffix must match exactly as passed, such as ".data".
            if (tokens.length != 2) {
                return false;
            }
            String sha2 = tokens[0];
            String currentSuffix = tokens[1];
            return currentSuffix.equals(suffix) && sha2.length() == 32 && IoUtils.hexToBytes(sha2) != null && file.isFile();
        }
        return false;
    }
}
