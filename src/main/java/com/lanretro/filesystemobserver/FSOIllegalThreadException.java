/*
 * Message-less unchecked exception FileSystemObserver throws when called off the main thread.
 */
package com.lanretro.filesystemobserver;

public class FSOIllegalThreadException extends RuntimeException {}
