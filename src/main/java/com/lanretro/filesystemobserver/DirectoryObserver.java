package com.lanretro.filesystemobserver;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.lanretro.symlog.SymLogger;

import java.io.File;

/**
 * Watches one directory for CLOSE_WRITE only and forwards each event to the listener on the main
 * thread.
 */
final class DirectoryObserver extends FileObserver {

  // Mask for the events we will be observing.
  private static final int MASK = FileObserver.CLOSE_WRITE;
  private Context appContext;
  FileEventListener listener;
  String path;

  /**
   * Constructor.
   *
   * @param path The directory to observe.
   * @param listener The listener to report events.
   */
  private DirectoryObserver(@NonNull Context context,
                            String path,
                            int mask,
                            FileEventListener listener) {
    // The mask argument is ignored; MASK, CLOSE_WRITE only, is always passed to FileObserver.
    super(path, MASK);
    this.path = path;
    this.listener = listener;
    // Holds the application context so a short-lived Activity is not kept alive by the observer.
    this.appContext = context.getApplicationContext();
  }

  /**
   * Returns null when external storage permissions are missing, or when the path does not exist or
   * is not a directory.
   */
  @Nullable
  static FileObserver create(@NonNull Context context,
                             @NonNull String path,
                             int mask,
                             @NonNull FileEventListener listener) {
    // A path under external storage needs both READ and WRITE permission; if either is denied,
    // nothing is observed.
    if (path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
      if (ContextCompat.checkSelfPermission(context,
          Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
          || ContextCompat.checkSelfPermission(context,
          Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
        SymLogger.debug("FSOFileObserver", "Feature has no sdcard access.");
        return null;
      }
    }
    File file = new File(path);
    if (!file.exists() || !file.isDirectory()) {
      return null;
    }
    // The absolute path is stored so that equals and hashCode compare on a single form.
    String absolutePath = file.getAbsolutePath();
    return new DirectoryObserver(context, absolutePath, MASK, listener);
  }

  /**
   * Stop observing.
   */
  @Override
  public final void stopWatching() {
    super.stopWatching();
    // A null path tells dispatchers that are already queued to drop their events.
    path = null;
  }

  /**
   * This is a method that received a file system event. IMPORTANT TO REMEMBER: this method runs on
   * a background thread (NOT UI/MAIN THREAD).
   *
   * @param event The event. This is one of the possible events from FileObserver.
   * @param file The path file.
   */
  @Override
  public final void onEvent(int event, String file) {
    // FileObserver calls this on its own thread, so the event is posted to the main looper.
    Handler handler = new Handler(appContext.getMainLooper());
    handler.post(new EventDispatcher(this, event, file));
  }

  @Override
  public final boolean equals(Object that) {
    if (that instanceof DirectoryObserver) {
      DirectoryObserver observer = (DirectoryObserver) that;
      // Throws NullPointerException once stopWatching has cleared path.
      return this.path.equals(observer.path);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Throws NullPointerException after stopWatching, because path is then null.
    return path.hashCode();
  }
}
