package com.lanretro.starmobile.ncw.collector.device;

import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a process's details from /proc.
 */
public final class ProcUtils {
    /**
     * The real uid of the process, from the "Uid:" line of /proc/PID/status; null when it can't be
     * read.
     */
    public static String readUid(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Uid:")) {
                    String[] parts = line.substring(4).trim().split("\\s+");
                    return parts.length > 0 && parts[0].length() > 0 ? parts[0] : null;
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return null;
    }
}
