package com.lanretro.ncp;

/**
 * Thrown when an operation against the public API is performed from the wrong thread.
 */
public class NCPIllegalThreadException extends RuntimeException {
}
