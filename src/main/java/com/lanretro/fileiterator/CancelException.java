/*
 * Checked exception thrown to signal that file iteration was cancelled.
 */
package com.lanretro.fileiterator;

public class CancelException extends Exception {
  public CancelException() {
    super("File iterating has been cancelled.");
  }
}
