/*
 * Accepts a file only when its name, compared without regard to case, starts with "aptelemetry"
 * and ends with "ping", for example "APTelemetry_01.PING".
 */
package com.lanretro.starmobile.ncw.collector.export;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter that accepts AP telemetry ping data files.
 */
final class PingFileFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        String filename = pathname.getName();
        if (!filename.toLowerCase().endsWith("ping")) {
            return false;
        }
        if (!filename.toLowerCase().startsWith("aptelemetry")) {
            return false;
        }
        return true;
    }
}
