package com.lanretro.mts;

/**
 * Signals that a message service singleton was asked for before it was set (written from its
 * callers, as ncp's NCPIllegalStateException).
 */
public class MtsIllegalStateException extends RuntimeException {
}
