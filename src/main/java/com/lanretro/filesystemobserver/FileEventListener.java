package com.lanretro.filesystemobserver;

import android.support.annotation.MainThread;

/**
 * Callback for file events, always called on the main thread.
 */
public interface FileEventListener {

  /**
   * This method is triggered when an event has occurred.
   *
   * @param event The event that happened. This value is tied to the event constants of
   * FileObserver.
   * @param relativeFileName The observed directory joined with the name of the file where the
   * event happened.
   * It is important to remember that this method runs always on the main thread.
   */
  @MainThread
  void onFileEvent(int event, String relativeFileName);
}
