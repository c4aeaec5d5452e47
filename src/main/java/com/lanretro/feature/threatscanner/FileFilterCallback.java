package com.lanretro.feature.threatscanner;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Chooses the entries a directory walk visits and receives each accepted file.
 */
interface FileFilterCallback extends FilenameFilter {
    void onFileFound(@NonNull File path);
}
