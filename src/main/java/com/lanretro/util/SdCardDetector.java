/*
 * Builds a list of storage root paths. Below API 19 it parses /proc/mounts and keeps the mount
 * points of vold devices, skipping a fixed set of paths. From API 19 it takes the app's external
 * files directories and strips the app-specific suffix to get each volume root. In both cases it
 * then adds the primary external storage path, sorts the list and drops any path that lies under
 * another kept path. Each call replaces the list field and returns that new list.
 */
package com.lanretro.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.lanretro.symlog.SymLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SdCardDetector {
    /**
     * Read once, when the class loads, and shared by every instance.
     */
    private static final String externalStorageDir;
    private List<String> sdCardPaths = new ArrayList<>();

    private Context context;
    static {
        externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public SdCardDetector(Context context) {
        this.context = context;
    }

    public final List<String> getSdCardPaths() {
        this.sdCardPaths = new ArrayList<>();
        FileInputStream file = null;
        InputStreamReader fReader = null;
        BufferedReader in = null;
        if (Build.VERSION.SDK_INT < 19) {
            try {
                file = new FileInputStream(new File("/proc/mounts"));
                fReader = new InputStreamReader(file, "UTF-8");
                in = new BufferedReader(fReader);

                String line;
                while(in != null && (line = in.readLine()) != null) {
                    // Columns are separated by spaces: columns[0] is the device and columns[1] the
                    // mount point. For example, the line "/dev/block/vold/X /mnt/ext vfat rw 0 0"
                    // adds /mnt/ext.
                    String[] columns = line.split(" ");
                    String mountPoint;
                    if(columns.length >= 2 && (columns[0].contains("/vold") || columns[0].contains("/svold"))
                    && !columns[1].equalsIgnoreCase("/mnt/secure/asec") && !columns[1].equalsIgnoreCase("/mnt/sdcard")
                    && !columns[1].equalsIgnoreCase("/sdcard")) {
                        mountPoint = columns[1];
                    } else {
                        mountPoint = null;
                    }
                    SymLogger.debug("SDCardDetector", "Returning tag as " + mountPoint);
                    if(mountPoint != null) {
                        this.sdCardPaths.add(mountPoint);
                    }
                }
            } catch (FileNotFoundException e) {
                SymLogger.error("SDCardDetector", "File not found:/proc/mounts " + e.getMessage());
            } catch (IOException e) {
                SymLogger.error("SDCardDetector", "IOException while reading file:/proc/mounts " + e.getMessage());
            } finally {
                // Closing the BufferedReader also closes fReader and the FileInputStream under it.
                if(in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        SymLogger.error("SDCardDetector", "IOException while closing :" + e.getMessage());
                    }
                }

                if(fReader != null) {
                    try {
                        fReader.close();
                    } catch (IOException e) {
                        SymLogger.error("SDCardDetector", "IOException while closing :" + e.getMessage());
                    }
                }

            }
        } else {
            this.addAppExternalDirs();
        }

        // The list starts empty on each call; the contains check only
        // stops the primary path being added twice.
        if(!this.sdCardPaths.contains(externalStorageDir)) {
            SymLogger.debug("SDCardDetector", "Added SDCARD path on sdcard path list.");
            this.sdCardPaths.add(externalStorageDir);
        }

        this.removeNestedPaths();
        return this.sdCardPaths;
    }

    /**
     * Sorting puts a parent before the paths under it, so each path is compared with the last one
     * kept. In [/mnt/a, /mnt/a/b, /mnt/a2], /mnt/a/b starts with "/mnt/a/" and is removed. /mnt/a2
     * does not match, so it becomes the new reference. An exact duplicate also fails the test and
     * stays in the list.
     */
    private void removeNestedPaths() {
        Collections.sort(this.sdCardPaths);
        Iterator it = this.sdCardPaths.iterator();
        if(!this.sdCardPaths.isEmpty()) {
            String next = (String)it.next();

            while(it.hasNext()) {
                String p = (String)it.next();
                if(p.startsWith(next + File.separator)) {
                    it.remove();
                } else {
                    next = p;
                }
            }

        }
    }

    @TargetApi(19)
    private void addAppExternalDirs() {
        String appDirsPath = "/Android/data/" + this.context.getPackageName() + "/files";
        // Returns one directory per storage volume. Volumes that are not currently available give
        // null entries, which the loop skips.
        File[] appDirs = this.context.getExternalFilesDirs((String)null);
        if(appDirs != null) {
            File[] dirs = appDirs;
            int count = appDirs.length;

            for(int index = 0; index < count; ++index) {
                File dir = dirs[index];
                if(dir != null) {
                    // Strips /Android/data/<package>/files to leave the volume root. For example,
                    // /storage/emulated/0/Android/data/<package>/files becomes
                    // /storage/emulated/0, which can then equal externalStorageDir.
                    String dirPath = dir.getAbsolutePath().replace(appDirsPath, "");
                    this.sdCardPaths.add(dirPath);
                }
            }
        }

    }
}
