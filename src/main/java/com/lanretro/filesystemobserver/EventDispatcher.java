package com.lanretro.filesystemobserver;

import com.lanretro.symlog.SymLogger;

import java.io.File;

/**
 * Dispatches events in the correct thread. This class is an implementation of Runnable, so it can
 * be posted into a Handler. We invoke onFileEvent in this runnable so we can guarantee it will be
 * invoked in the correct thread.
 */
final class EventDispatcher implements Runnable {

  final DirectoryObserver observer;
  final int event;
  final String path;

  EventDispatcher(DirectoryObserver observer, int event, String path) {
    this.observer = observer;
    this.event = event;
    this.path = path;
  }

  @Override
  public final void run() {
    // Skips events that were queued before stopWatching ran.
    if (observer.path != null) {
      SymLogger.debug("FSOFileObserver", "onEvent with arguments (event, path) : ("
          + event + ',' + observer.path + File.separator + path + ")");
      // Joins the directory and the name: "/data/x" and "a.txt" give "/data/x/a.txt".
      observer.listener.onFileEvent(event, observer.path + File.separator + path);
    }
  }
}
