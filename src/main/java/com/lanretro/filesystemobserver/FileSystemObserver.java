package com.lanretro.filesystemobserver;

import android.content.Context;
import android.os.FileObserver;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to monitor special folders and notify a listener of file events.
 */
public final class FileSystemObserver {

  private List<FileObserver> observers = new ArrayList<>();

  /**
   * FileSystemObserver constructor.
   *
   * @param context The app's context. It must not be null, or this will throw
   * FSOIllegalArgumentException.
   * @param watchedDirs The directories to observe.
   * @param listener The listener that will be notified when a file event is triggered.
   */
  @MainThread
  public FileSystemObserver(@NonNull Context context,
                            @NonNull List<String> watchedDirs,
                            int eventMask,
                            @NonNull FileEventListener listener) {
    // Checked first, so a call off the main thread throws before any argument is looked at.
    checkMainThread();

    // Only context is checked here, although the message also prints the listener.
    if (context == null) {
      throw new FSOIllegalArgumentException("Arguments are : " + context + " , " + listener);
    }

    for (String dir : watchedDirs) {
      // Directories that are missing or lack permission give null and are silently skipped.
      FileObserver observer = DirectoryObserver.create(context, dir, FileObserver.CLOSE_WRITE, listener);
      if (observer != null) {
        observers.add(observer);
        observer.startWatching();
      }
    }
  }

  /**
   * Will stop watcher. This is a clean-up call, so it must be called when the object is no longer
   * needed.
   */
  @MainThread
  public final void cancel() {
    checkMainThread();
    if (observers != null) {
      SymLogger.debug("FileSystemObserver", "cancel FileSystemObserver");
      for (FileObserver observer : observers) {
        observer.stopWatching();
      }
      // After this the list is gone and cancel does nothing more.
      observers = null;
    }
  }

  private static void checkMainThread() {
    // Compares thread ids, so an instance of this class is only usable from the main thread.
    if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
      throw new FSOIllegalThreadException();
    }
  }
}
