package com.lanretro.starmobile.dendrite;

import android.util.Pair;

import java.io.File;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FileTreeWalker {

    /**
     * This is a customized method in order to achieve two major goals:
     * 1. Avoid stackoverflow that is possible to occur in recursive way.
     * 2. Halt when result is found.
     *
     * @param location A segregated file or directory
     * @param fileVisitor A <d>FileVisitor</d> that takes actions on a file input.
     * @param stopRequested A <d>AtomicBoolean</d> that controls whether the work is stopped.
     *
     * @return Return true if a single file was visited, or if stopAfterFirst is true and a file
     * was found in the directory. Otherwise false.
     */
    public static boolean walk(final File location, final FileVisitor fileVisitor,
                        final AtomicBoolean stopRequested, Boolean stopAfterFirst) {
        if (!location.exists() || stopRequested == null || fileVisitor == null) {
            return false;
        }

        if (location.isFile()) {
            // A plain file given as the location is itself the result, with or without
            // stopAfterFirst.
            fileVisitor.visitFile(location);
            return true;
        } else if (location.isDirectory()) {
            boolean fileFound = false;
            final Stack<Pair<File, Boolean>> stack = new Stack<>();
            stack.add(Pair.create(location, false));

            while(!stack.isEmpty()) {
                Pair<File, Boolean> currentPair = stack.peek();
                if (currentPair.second) {
                    stack.pop();
                    continue;
                }

                File currentFolder = currentPair.first;
                // The visitor is also the filter, so it decides which entries are listed,
                // directories included.
                File[] currentList = currentFolder.listFiles(fileVisitor);
                // A null list (unreadable directory) or an empty one is popped and skipped.
                if (currentList == null || currentList.length == 0) {
                    stack.pop();
                    continue;
                }
                stack.pop();
                stack.push(Pair.create(currentPair.first, true));
                currentFolder = currentPair.first;

                for (File f : currentList) {
                    // A stop request clears the stack, so the walk ends after the current entry
                    // and returns whether a file was found.
                    if (stopRequested.get()) {
                        stack.clear();
                        break;
                    }
                    if (f.isDirectory()) {
                        stack.push(Pair.create(f, false));
                    } else {
                        fileVisitor.visitFile(f);
                        // Only regular files count as found; the walk stops after the first one
                        // visited.
                        if (stopAfterFirst) {
                            fileFound = true;
                            break;
                        }
                    }
                }

                if (fileFound) break;
            }

            return fileFound;
        } else {
            return false;
        }

    }
}
