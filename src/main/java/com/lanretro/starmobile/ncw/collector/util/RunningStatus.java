/*
 * Holds the two decoded status strings; each stays null when its key is absent.
 */
package com.lanretro.starmobile.ncw.collector.util;

/**
 * Running status entity
 *
 */
public final class RunningStatus {
        public String ncwRunning = null;
        public String smrsdRunning = null;
}
