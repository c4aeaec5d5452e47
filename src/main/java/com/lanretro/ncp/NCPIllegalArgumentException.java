package com.lanretro.ncp;

/**
 * Thrown to indicate that a method has been passed an illegal or inappropriate argument.
 */
public class NCPIllegalArgumentException extends RuntimeException {
}
