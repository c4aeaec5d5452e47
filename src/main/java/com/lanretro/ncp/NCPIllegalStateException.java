package com.lanretro.ncp;

/**
 * Signals that a method has been invoked at an illegal or inappropriate time.
 */
public class NCPIllegalStateException extends RuntimeException {
}
