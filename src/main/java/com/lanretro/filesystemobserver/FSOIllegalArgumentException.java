/*
 * Unchecked exception FileSystemObserver throws when its context argument is null.
 */
package com.lanretro.filesystemobserver;

public class FSOIllegalArgumentException extends RuntimeException {

  FSOIllegalArgumentException(String message) {
    super(message);
  }
}
