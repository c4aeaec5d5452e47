package com.lanretro.ncp;

/**
 * Thrown when a message is not found in the repository.
 */
public class NCPMessageNotFoundException extends Exception {
}
