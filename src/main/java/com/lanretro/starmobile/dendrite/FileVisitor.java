/*
 * Filters directory entries by name and handles each accepted file.
 */
package com.lanretro.starmobile.dendrite;

import java.io.File;
import java.io.FilenameFilter;

public interface FileVisitor extends FilenameFilter {

    void visitFile(File file);
}
