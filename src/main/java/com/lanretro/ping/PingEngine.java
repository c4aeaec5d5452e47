package com.lanretro.ping;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.symlog.SymLogger;

import java.util.HashMap;

/**
 * The actual Ping engine implementation. The implementation is a singleton.
 */
public final class PingEngine {

  private Context context;
  // This member persists the 'mid' from MFP registration
  private String  mid     = null;

  private static final PingEngine sInstance = new PingEngine();

  public static PingEngine getInstance() {
    return sInstance;
  }

  private PingEngine() {

  }

  /** The application context the engine was initialised with (null before). */
  final Context getContext() {
    return context;
  }

  public final void initialize(@NonNull Context context,
      HashMap<String, String> configuration) {
    Thread mainThread = context.getMainLooper().getThread();
    Thread currentThread = Thread.currentThread();
    // Comparing thread ids enforces main-thread use before any state is touched.
    if (mainThread.getId() != currentThread.getId()) {
      throw new PingException$IllegalThreadException();
    }

    // Being non-null marks the engine as initialized, so repeated calls return without queueing
    // anything again.
    if (this.context != null) {
      SymLogger.debug("Ping", "engine is already initialized");
      return;
    }

    // The application context is kept so the singleton does not hold on to an activity.
    this.context = context.getApplicationContext();

    // The scheduler is set up before the CS job is queued below.
    ConstraintsScheduler.initialize(this.context);

    PingServiceLocator.getInstance().getWorker();
    Context appContext = this.context;
    SymLogger.debug("PingWorker", "enqueueing registerMID intent");
    Intent intent = new Intent(appContext, PingWorker.class);
    intent.setAction(PingWorker.ACTION_REGISTER_MID);
    PingWorker.enqueueIntent(appContext,
        PingWorker.class,
        1000,
        intent);

    PingServiceLocator.getInstance().getWorker();
    // Schedules a check for pings left in storage from earlier runs.
    PingWorker.scheduleCsJob(this.context,
        false);
  }

  public final void insertPingData(HashMap<String, String> data, boolean urgent) {
    synchronized (this) {
      // Only reading the context is synchronized; initialize writes it without taking the lock.
      if (null == context) {
        throw new PingException$UninitializedException();
      }
    }

    if (null == data || data.isEmpty()) {
      SymLogger.error("Ping",
          "aData is null or empty.");
      throw new PingException$IllegalPingDataException();
    }

    // Send data to Ping worker to store in db and to send immediately.
    PingServiceLocator.getInstance().getWorker();
    Context appContext = PingEngine.this.context;
    // Reads the mid from the last updateMid call, which may still be null; such pings are held
    // until a mid is assigned.
    String modifiedMid = mid;
    SymLogger.debug(PingWorker.TAG, "enqueueing insertPing intent");
    Intent intent = new Intent(appContext, PingWorker.class);
    intent.setAction(PingWorker.ACTION_INSERT_PING);
    intent.putExtra(PingWorker.EXTRA_PING_DATA, data);
    intent.putExtra(PingWorker.EXTRA_MID, modifiedMid);
    // Passes on whether the caller asked for the ping to be sent immediately.
    intent.putExtra(PingWorker.EXTRA_URGENT, urgent);
    PingWorker.enqueueIntent(appContext,
        PingWorker.class,
        1000,
        intent);
  }

  /**
   * Stores the given mid and asks the worker to assign it to the pending PingData objects in
   * the database (if any).
   *
   * @param mid Mid to assign to pending ping data.
   */
  final void updateMid(String mid) {
    // A null mid is still stored and sent to the worker; it is only logged here.
    if (mid == null) {
      Log.d("Ping", "Mid is gone.");
    }
    this.mid = mid;
    final String regMid = mid;
    PingServiceLocator.getInstance().getWorker();
    // Before initialize the context is null, and the Intent then has no context to be built from.
    Context appContext = PingEngine.this.context;
    SymLogger.debug(PingWorker.TAG, "enqueueing scheduleCSJob intent");
    Intent intent = new Intent(appContext, PingWorker.class);
    intent.setAction(PingWorker.ACTION_UPDATE_PING);
    intent.putExtra(PingWorker.EXTRA_MID, regMid);
    PingWorker.enqueueIntent(appContext,
        PingWorker.class,
        1000,
        intent);
  }
}
