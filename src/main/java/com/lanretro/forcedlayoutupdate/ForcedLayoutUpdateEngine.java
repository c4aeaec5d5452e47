package com.lanretro.forcedlayoutupdate;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine of ForcedLayoutUpdate.
 */

public final class ForcedLayoutUpdateEngine {

  /**
   * Lazy singleton with no locking; callers must stay on the main thread.
   */
  private static ForcedLayoutUpdateEngine instance;

  private Context context;

  private boolean firstCheck = true;
  @NonNull
  private List<UpdateListener> listeners = new ArrayList<>(0);
  /**
   * Monotonic baseline that accumulateElapsed measures from; notifyTick resets it.
   */
  private long lastElapsed = SystemClock.elapsedRealtime();
  private LayoutRestClient node;
  private DataFetcher dataFetcher;
  private Map<String, Object> extras;
  private DeviceUuid productInfo;

  /**
   * Can't be constructed outside.
   */
  protected ForcedLayoutUpdateEngine() {
  }

  /**
   * A singleton.
   * @return A singleton.
   */
  @MainThread
  @NonNull
  public static ForcedLayoutUpdateEngine getInstance() {
    if (instance == null) {
      instance = new ForcedLayoutUpdateEngine();
    }
    return instance;
  }

  /**
   * Initialize ForcedLayoutUpdate.
   * @param context which Context to initialize ForcedLayoutUpdate.
   */
  @MainThread
  public final void init(@NonNull Context context) {
    // A second init is ignored, so the first context wins.
    if (this.context != null) {
      SymLogger.debug("ForcedLayoutUpdate", "engine is already initialized");
      return;
    }

    this.context = context.getApplicationContext();
    dataFetcher = new DataFetcher(this.context);

    node = new LayoutRestClient(this.context);
    productInfo = DeviceUuid.getInstance();
    // Needs node to be set already, because scheduleNext reads the interval from it.
    scheduleNext();
  }

  /**
   * Is already initialized.
   *
   * @return Whether is already initialized.
   */
  @MainThread
  public final boolean isInitialized() {
    return context != null;
  }

  /**
   * Whether the current layout is deprecated.
   * @return If deprecated.
   */
  @MainThread
  public final boolean isDeprecated() {
    if (node == null) {
      throw new IllegalStateException("ForcedLayoutUpdate is not initialized yet.");
    }
    return node.isDeprecated();
  }

  /**
   * Currently valid node.
   *
   * @return node
   */
  @MainThread
  public final JsonConfig getNode() {
    if (node == null) {
      throw new IllegalStateException("ForcedLayoutUpdate is not initialized yet.");
    }
    // Each call wraps a fresh parse of the cached response.
    return new JsonConfig(node.getCachedResponse());
  }

  /**
   * Accumulate the elapsed time.
   *
   * @return The remaining time.
   */
  @MainThread
  public final long accumulateElapsed() {
    if (node == null) {
      throw new IllegalStateException("ForcedLayoutUpdate is not initialized yet.");
    }

    // Only valid while the layout is deprecated; otherwise it throws.
    if (!isDeprecated()) {
      throw new IllegalStateException("Not deprecated.");
    }

    long totalExtraElapsed = 0;

    long current = System.currentTimeMillis();
    // Only on the first check, add the wall-clock time passed since the
    // last saved change.
    if (firstCheck) {
      firstCheck = false;

      // If nothing is stored, lastChange is -1, so the whole of current is added as extra time.
      long lastChange = context.getSharedPreferences("ForcedLayoutUpdate", Context.MODE_PRIVATE).getLong("last_change", -1);
      if (current > lastChange) {
        // Then we have extra time to add.
        totalExtraElapsed += current - lastChange;
      }
    }

    long currentElapsed = SystemClock.elapsedRealtime();
    long sinceLast = currentElapsed - lastElapsed;
    // Example: 5000 ms offline plus 2000 ms since lastElapsed takes 7000 ms off the deprecated
    // time.
    long sinceAnother = totalExtraElapsed + sinceLast;
    lastElapsed = currentElapsed;
    long remained = node.getDeprecatedTime() - sinceAnother;
    node.setDeprecated(remained);
    // Stores the wall-clock time so the next process start counts only the time since now.
    saveLastChange(current);

    return remained;
  }

  private void saveLastChange(long last) {
    context.getSharedPreferences("ForcedLayoutUpdate", Context.MODE_PRIVATE).edit().putLong("last_change", last).apply();
  }

  /**
   * Add update listener.
   *
   * @param listener Listener.
   */
  @MainThread
  public final void addListener(@NonNull UpdateListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  /**
   * Remove update listener.
   *
   * @param listener Listener.
   */
  @MainThread
  public final void removeListener(@NonNull UpdateListener listener) {
    listeners.remove(listener);
  }

  /**
   * Put extras.
   *
   * @param merging A map that will be sent.
   */
  @MainThread
  public final void putExtras(@NonNull Map<String, Object> merging) {
    // extras must only be set after init.
    if (context == null) {
      throw new IllegalStateException("ForcedLayoutUpdate is not initialized yet.");
    }
    if (extras == null) {
      extras = new HashMap<>();
    }
    extras.putAll(merging);
  }

  /**
   * Hands the extras and the device data to the node.
   */
  @MainThread
  final void sendReport() {
    // Nothing is sent until putExtras has been called at least once.
    if (extras == null) {
      return;
    }

    String uuid = productInfo.getDeviceUuid();
    // Overwrites any caller value under this key with the device UUID.
    extras.put("Product.setCustom.MID", uuid);
    dataFetcher.addValues(extras);

    node.start(dataFetcher);
  }

  @MainThread
  final void notifyTick() {
    saveLastChange(System.currentTimeMillis());
    lastElapsed = SystemClock.elapsedRealtime();
    // If we use enhanced for loop, may get sync
    // exception.
    for (int i = listeners.size() - 1; i >= 0; i--) {
      listeners.get(i).onFinished();
    }
  }

  @MainThread
  final void scheduleNext() {
    long interval = node.getInterval();
    // A negative interval turns the scheduling off.
    if (interval < 0) {
      return;
    }
    AlarmScheduler.scheduleAlarm(context, interval);
  }

  @MainThread
  final void reset() {
    context.getSharedPreferences("ForcedLayoutUpdate", Context.MODE_PRIVATE).edit().clear().apply();
    node.clearCache();
    // Also clears the stored alarm time, so the next schedule starts again from now.
    context.getSharedPreferences("ForcedLayoutUpdateAlarm", Context.MODE_PRIVATE).edit().clear().apply();
  }
}
