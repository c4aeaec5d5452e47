/*
 * Keeps one process-wide license state in memory, stores it as JSON in license.dat and changes it
 * from three sources: server protocols (activation, sync, renewal status), a daily local countdown
 * that deducts elapsed time, and scheduled or push callbacks. Each protocol entry point takes a
 * first-come turn with acquireProtocolTurn, builds its protocol under the monitor, runs it outside
 * the lock, passes the Response to a handle*Response method that reshapes licenseInfo, and then
 * releases the turn. Accepted responses lead to updateLocalLicense, which deducts time, recomputes
 * attributes, queues observer notification, registers push topics, reschedules silent sync and
 * rewrites the file. initialize must run first; the activation, sync, renewal and reset methods
 * throw a RuntimeException until it has.
 */
package com.lanretro.drm.malt.license;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.crypto.t8.CRC32;
import com.lanretro.crypto.t8.T8;
import com.lanretro.drm.malt.protocol.ActivateByAccountProtocol;
import com.lanretro.drm.malt.protocol.ActivateByConnectTokenProtocol;
import com.lanretro.drm.malt.protocol.ActivateProtocol;
import com.lanretro.drm.malt.protocol.BaseProtocol;
import com.lanretro.drm.malt.protocol.RenewalStatusProtocol;
import com.lanretro.drm.malt.protocol.Response;
import com.lanretro.drm.malt.protocol.SubscriptionSyncProtocol;
import com.lanretro.spoc.BumpListener;
import com.lanretro.spoc.SPOC;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * LicenseManager is a singleton class that manages the application's license: <br>
 * activation, sync with the server, renewal status checks and the local,
 * time based update of the license state. <br>
 * </p>
 * <p>
 * Protocol executions are serialized: every calling thread waits for its turn,
 * runs its protocol, applies the result to the LicenseInfo object and then
 * releases its turn.
 * </p>
 */
public final class LicenseManager {
  
  private static final String TAG = "LicenseManager";
  
  /**
   * Selects both the input check and the protocol class used in activate.
   */
  enum ActivateType {
    Key, ServiceTicket, ConnectToken
  };
  
  /**
   * Created eagerly when the class loads, so the T8 setup in the constructor runs before any key
   * validation.
   */
  private static final LicenseManager INSTANCE = new LicenseManager();
  
  /**
   * Replaced as a whole by loadLicense, resetLocalLicense and onOkSasResponseOnActivate, and
   * otherwise changed in place; callers only receive copies through getLicenseInfo.
   */
  private LicenseInfo licenseInfo = new LicenseInfo();
  
  /**
   * Holds defaults until initialize replaces it; vendor, product and SKU values are copied from it
   * into licenseInfo by setCommonLicenseInfoProperties.
   */
  private LicenseParams licenseConfig = new LicenseParams();
  
  /**
   * Protocol of the thread that currently holds the turn; it is assigned under the monitor and
   * cleared in releaseProtocolTurn.
   */
  private BaseProtocol protocol;
  
  /**
   * The "Malt" preferences, where LastSyncRunTime is kept in seconds since the epoch.
   */
  private SharedPreferences preferences;
  
  /**
   * Guarded by its own monitor rather than by this, so adding or removing observers does not wait
   * behind a running protocol.
   */
  final ArrayList<LicenseListener> observers = new ArrayList<LicenseListener>();
  
  /*
   * list of thread ID's, requesting protocol execution
   */
  private List<Long> protocolQueue = new LinkedList<Long>();
  
  /**
   * A single worker thread, so observer notifications, daily status polls and silent sync checks
   * run one at a time in schedule order.
   */
  final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
  
  /**
   * Handle of the daily StatusPollRunnable, cancelled and replaced on each reschedule.
   */
  private ScheduledFuture<?> updateLocalLicenseFuture;
  
  /**
   * Handle of the LicenseCheckRunnable for silent sync; cancelled on every scheduleSilentSync call
   * and replaced only if sync is still due.
   */
  private ScheduledFuture<?> silentSyncFuture;
  
  /**
   * Set by syncLicense when return code 4 arrives while the device looks online, so a later
   * connectivity change can be acted on.
   */
  private NetworkChangeReceiver connectivityReceiver = null;
  
  /*
   * BumpListener for PRODUCT_SERIAL and TID topics
   */
  private BumpListener spocListener = null;
  
  /**
   * True until the first updateLocalLicense call, which alone also deducts wall-clock time since
   * the stored last write, because the elapsedRealtime baseline only covers the running process.
   */
  private boolean firstRun = true;
  
  /**
   * Monotonic baseline for time deduction; reset after each update and whenever a server response
   * rewrites the license.
   */
  private long lastElapsedRealtime = SystemClock.elapsedRealtime();
  
  /*
   * the context used when initializing, it's a global context, its NOT the activity context
   */
  Context context;
  
  /**
   * Private constructor
   */
  private LicenseManager() {
    // Parser, scrambler and CRC32 classes are configured by name here, before isValidEntropy
    // creates any T8 instance.
    T8.setDefaultParser("com.lanretro.crypto.t8.T8_StandardParser");
    T8.setDefaultScrambler("com.lanretro.crypto.t8.T8_StandardScrambler");
    T8.ChkAlgorithm.CRC32.setClass(CRC32.class.getName());
  }
  
  /**
   * Gets the LicenseManager Instance.
   *
   * @return the single instance of this class
   */
  public static LicenseManager getInstance() {
    return INSTANCE;
  }
  
  /**
   * Initialize the LicenseManager and load the stored license, if any.
   *
   * @param context     application context
   * @param licenseConfig Application specific configuration
   * @return true for initializing itself first time
   */
  public synchronized boolean initialize(Context context, LicenseParams licenseConfig) {
    
    // Checked before logging, because context.toString() would otherwise throw a
    // NullPointerException.
    if (context == null) {
      throw new IllegalArgumentException();
    }
    SymLogger.debug(TAG, "context=" + context.toString());
    SymLogger.debug(TAG, "appContext=" + context.getApplicationContext().toString());
    
    // A second call keeps the first context and configuration; the licenseConfig passed here is
    // ignored and false is returned.
    if (isInitialized()) {
      // already initialized
      return false;
    }
    // Only the application context is kept, so the singleton holds no reference to whatever
    // component called initialize.
    this.context = context.getApplicationContext();
    
    SymLogger.debug(TAG, "applicationContext=" + this.context.toString());
    SymLogger.debug(TAG, "Build.FINGERPRINT=" + Build.FINGERPRINT);
    
    this.licenseConfig = licenseConfig;
    this.licenseConfig.logFields();
    
    preferences = this.context.getSharedPreferences("Malt", 0);
    // Common properties come first so that, when no license file can be read, licenseInfo still
    // carries vendor, product, SKU and device ids; loadLicense replaces the object only when the
    // file parses.
    setCommonLicenseInfoProperties(); // initialize licenseInfo first
    loadLicense();
    return true;
  }
  
  /**
   * Gets a defensive copy of the LicenseInfo object.
   *
   * @return LicenseInfo object
   */
  public synchronized LicenseInfo getLicenseInfo() {
    // A copy, so callers cannot change internal state without holding the monitor.
    return new LicenseInfo(this.licenseInfo);
  }
  
  /**
   * @return LicenseConfig object
   */
  public synchronized LicenseParams getLicenseConfig() {
    return this.licenseConfig;
  }
  
  /**
   * add a LicenseListener to listen to license changes.
   *
   * @param listener the observer (to add)
   * @return true for adding
   */
  public boolean addObserver(LicenseListener listener) {
    synchronized (observers) {
      // A listener already present (by equals) is not added again and false is returned.
      boolean result = !observers.contains(listener) ? observers.add(listener) : false;
      SymLogger.debug(TAG, "observers:" + observers.size());
      return result;
    }
  }
  
  /**
   * remove a LicenseListener added with addObserver.
   *
   * @param listener the observer (to remove)
   * @return true for removing
   */
  public boolean removeObserver(LicenseListener listener) {
    synchronized (observers) {
      return observers.remove(listener);
    }
  }

  /**
   * Activates the license with a product serial number.
   *
   * @param psn the product serial number to activate with
   * @return {@link Response} of activation request
   */
  public Response activateByPSN(String psn) {
    if (!isInitialized()) {
      throw new RuntimeException("not initialized");
    }

    // Key validation happens inside activate and throws IllegalArgumentException for a key that
    // fails the template check.
    return activate(psn, ActivateType.Key);
  }

  /**
   * Activates the license with a connect token.
   *
   * @param connectToken the connect token to activate with
   * @return {@link Response} of activation request
   */
  public Response activateWithConnectToken(String connectToken) {
    if (!isInitialized()) {
      throw new RuntimeException("not initialized");
    }
    
    return activate(connectToken, ActivateType.ConnectToken);
  }
  
  /**
   * Syncs an activated license with the server: return code 2 means the wait for a turn was
   * interrupted, 6 means no activated license, otherwise the server's code (possibly changed by
   * handleSyncResponse) is returned.
   */
  public Response syncLicense() {
    if (!isInitialized()) {
      throw new RuntimeException("not initialized");
    }
    
    synchronized (this) {
      // On failure acquireProtocolTurn has already removed this thread from the queue, so there is
      // no turn to release.
      if (!acquireProtocolTurn()) {
        Response syncResponse = new Response();
        syncResponse.setReturnCode(2);
        return syncResponse;
      }
      
      // The turn is held at this point, so it has to be released before the early return or every
      // later caller would wait for ever.
      if (!hasLicense()) {
        releaseProtocolTurn();
        Response syncResponse = new Response();
        syncResponse.setReturnCode(6);
        return syncResponse;
      }
      
      // Built under the monitor from the stored endpoint id and product serial; other threads
      // waiting in acquireProtocolTurn give up the monitor in wait(), so getters stay usable while
      // the protocol runs.
      protocol = new SubscriptionSyncProtocol(context, licenseInfo.getEndPointId(), licenseInfo.getProductSerial());
    }
    
    SymLogger.debug(TAG, "running sync protocol");
    
    // Runs without the monitor held; only this thread uses protocol until releaseProtocolTurn
    // clears it.
    Response syncResponse = protocol.execute();

    // For return code 4 the connectivity check decides: when online, a receiver is registered and
    // no run time is recorded; when offline, LastSyncRunTime is stored as for any other code.
    if (4 == syncResponse.getReturnCode()) {
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
              .getActiveNetworkInfo();
      boolean online;
      // No active network at all counts as offline.
      if (activeNetworkInfo == null) {
        online = false;
      } else if (activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
        // a non-wifi network counts as offline while roaming
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A roaming mobile connection also counts as offline; without a TelephonyManager the
        // connection state alone decides.
        if (telephonyManager != null && telephonyManager.isNetworkRoaming()) {
          online = false;
        } else {
          online = activeNetworkInfo.isConnected();
        }
      } else {
        online = activeNetworkInfo.isConnected();
      }
      if (online) {
        try {
          IntentFilter intentFilter = new IntentFilter();
          // Any previous receiver is dropped first, so at most one is registered at a time.
          unregisterConnectivityReceiver();
          
          connectivityReceiver = new NetworkChangeReceiver(this);
          intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
          
          context.registerReceiver(connectivityReceiver, intentFilter);
        } catch (IllegalArgumentException e) {
          // Registration errors are only logged; the sync result is still handled and returned.
          SymLogger.error(TAG, "Not able to register Receiver" + e.getMessage());
        }
      } else {
        SharedPreferences.Editor editor = preferences.edit();
        // Seconds, not milliseconds, to match the units computeSyncDelay compares against.
        editor.putLong("LastSyncRunTime", System.currentTimeMillis() / 1000);
        editor.apply();
      }
    } else {
      // Every return code other than 4 records the run time, which scheduleSilentSync later uses
      // to time the next sync.
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong("LastSyncRunTime", System.currentTimeMillis() / 1000);
      editor.apply();
    }
    
    // Applied before the turn is released, so the next queued protocol sees the updated license.
    handleSyncResponse(syncResponse);
    releaseProtocolTurn();
    return syncResponse;
  }
  
  /**
   * Uses the device UUID and the given service ticket, skips the hasLicense check, and treats the
   * reply as an activation, so an accepted reply replaces the license entirely.
   */
  public Response syncWithServiceTicket(String serviceTicket) {
    if (!isInitialized()) {
      throw new RuntimeException("not initialized");
    }
    
    synchronized (this) {
      if (!acquireProtocolTurn()) {
        Response syncResponse = new Response();
        syncResponse.setReturnCode(2);
        return syncResponse;
      }
      
      protocol = new SubscriptionSyncProtocol(context, DeviceUuid.getInstance().getDeviceUuid(), serviceTicket);
    }
    
    SymLogger.debug(TAG, "running sync protocol");
    
    Response syncResponse = protocol.execute();
    
    // Killed statuses get no special handling here, unlike in syncLicense.
    handleActivateResponse(syncResponse);
    
    releaseProtocolTurn();
    
    return syncResponse;
  }
  
  /**
   * Checks the renewal status of an activated, not killed license.
   * If a valid response is received from server, local license is refreshed.
   */
  public Response checkRenewalStatus() {
    if (!isInitialized()) {
      throw new RuntimeException("not initialized");
    }
    
    synchronized (this) {
      if (!acquireProtocolTurn()) {
        Response statusResponse = new Response();
        statusResponse.setReturnCode(2);
        return statusResponse;
      }
      
      // canRenew needs an activated, not killed license; return code 6 otherwise.
      if (!canRenew()) {
        releaseProtocolTurn();
        Response error = new Response();
        error.setReturnCode(6);
        return error;
      }
      
      // Only the endpoint id is sent for a renewal status check.
      protocol = new RenewalStatusProtocol(context, licenseInfo.getEndPointId());
    }
    
    SymLogger.debug(TAG, "running renewal Status protocol");
    Response statusResponse = protocol.execute();
    // handleRenewalResponse checks canRenew again, because the license may have changed while the
    // protocol ran.
    handleRenewalResponse(statusResponse);
    releaseProtocolTurn();
    return statusResponse;
  }
  
  /**
   * Debug only: logs executor counters and the remaining delay of both tracked futures and of
   * every queued task.
   */
  private synchronized void logSchedulerState() {
    if (!isInitialized()) {
      throw new RuntimeException("not initialized");
    }
    SymLogger.debug(TAG,
            "scheduledThreadPoolExecutor "
                    + " active=" + executor.getActiveCount()
                    + " queue=" + executor.getQueue().size()
                    + " completed=" + executor.getCompletedTaskCount()
                    + " task=" + executor.getTaskCount());
    StringBuilder log = new StringBuilder();
    if (updateLocalLicenseFuture != null) {
      log.append("updateLocalLicenseScheduledFuture:")
              .append(updateLocalLicenseFuture
                      .getDelay(TimeUnit.SECONDS));
    }
    if (silentSyncFuture != null) {
      log.append("silentSyncScheduledFuture:")
              .append(silentSyncFuture
                      .getDelay(TimeUnit.SECONDS));
    }
    // ScheduledThreadPoolExecutor queues its tasks as scheduled futures, which the cast below
    // relies on.
    for (Runnable runnable : executor.getQueue()) {
      if (runnable != null) {
        SymLogger.debug(TAG, runnable.toString()
                + ":" + ((ScheduledFuture<?>) runnable).getDelay(TimeUnit.SECONDS));
      } else {
        SymLogger.debug(TAG, "runnable is null");
      }
    }
  }
  
  /**
   * Developer's may call this method if they want to reset
   * the state of the internal licenseInfo object
   * The licenseInfo object is reset to default values
   * followed by local license update and schedule
   */
  public synchronized void resetLocalLicense() {
    if (!isInitialized()) {
      throw new RuntimeException("not initialized");
    }
    SymLogger.debug(TAG, "resetLocalLicense");
    // The stored server data is dropped; the fresh object then gets the common properties, is
    // recomputed, written over license.dat and announced to observers.
    licenseInfo = new LicenseInfo();
    setCommonLicenseInfoProperties();
    updateLocalLicense();
    // Restarts the daily poll from now.
    scheduleLocalLicenseUpdate(86400L);
  }
  
  /**
   * Check initialization status of the library
   *
   * @return true if initializing succeed
   */
  public boolean isInitialized() {
    // context is set only inside initialize, after its null check, so a non-null value marks a
    // finished initialization.
    return context != null;
  }
  
  /**
   * Acquires turn for protocol execution.
   *
   * @return true if able to wait / acquire turn successfully
   */
  private synchronized boolean acquireProtocolTurn() {
    // First-come queue of thread ids: a caller appends its id and waits until it is at the head.
    // Example: A then B call, the queue is [A, B], A proceeds while B waits; A's release removes
    // index 0 and wakes B, which now sees itself at the head.
    boolean result = true;
    long threadId = Thread.currentThread().getId();
    protocolQueue.add(threadId);
    
    while (threadId != protocolQueue.get(0)) {
      try {
        // wait() gives up the monitor, so other threads can enter synchronized methods, including
        // a release by the current holder.
        wait();
      } catch (InterruptedException e) {
        SymLogger.error(TAG, "waitForCurrentProtocol: " + e.getMessage());
        // threadId is a long, so this resolves to remove(Object) and drops the entry by value, not
        // by index.
        protocolQueue.remove(threadId);
        result = false;
        break;
      }
    }
    return result;
  }
  
  
  /**
   * Releases turn for protocol execution.
   */
  private synchronized void releaseProtocolTurn() {
    // Removes the head, which is the caller's own id when called after a successful acquire;
    // callers only call it in that case.
    protocolQueue.remove(0);
    protocol = null;
    // All waiters wake, but only the one now at the head proceeds; the rest see they are not first
    // and wait again.
    notifyAll();
  }
  
  /**
   * Copies configuration into licenseInfo; the activation id and endpoint id are set only when an
   * Android id hash is available, otherwise their earlier values stay.
   */
  private void setCommonLicenseInfoProperties() {
    licenseInfo.setVendorId(licenseConfig.getVendorId());
    licenseInfo.setProductId(licenseConfig.getProductId());
    licenseInfo.setSkuCode(licenseConfig.getSkuX());
    licenseInfo.setSkuMedia(licenseConfig.getSkuMedia());
    
    String androidFingerprint = LicenseUtil.getAndroidIdHash(context);
    if (androidFingerprint != null) {
      licenseInfo.setActivationId(androidFingerprint);
      licenseInfo.setEndPointId(DeviceUuid.getInstance().getDeviceUuid());
    } else {
      SymLogger.debug(TAG, "setCommonLicenseInfoProperties: Android fingerprint is null");
    }
  }
  
  /**
   * Loads the stored license, if any, and updates it.
   */
  private synchronized void loadLicense() {
    // Same file name and directory that writeLicense uses.
    File file = new File(context.getFilesDir(), "license.dat");
    LicenseInfo licenseInfo = readLicense(file);
    
    // A missing or unreadable file leaves the defaults in place, and no local update or poll is
    // scheduled here.
    if (licenseInfo == null) {
      return;
    }
    
    this.licenseInfo = licenseInfo;
    
    String androidFingerprint = LicenseUtil.getAndroidIdHash(context);
    if (androidFingerprint != null) {
      // The activation id is refreshed from the current device, while the endpoint id stays as
      // stored in the file.
      this.licenseInfo.setActivationId(androidFingerprint);
    }
    
    // The first updateLocalLicense call also deducts the time since the stored last write, through
    // firstRun.
    updateLocalLicense();
    scheduleLocalLicenseUpdate(86400L);
  }
  
  /**
   * Read the license info file
   *
   * @param file the license file
   * @return the model deserialized from file's content
   */
  private synchronized LicenseInfo readLicense(File file) {
    FileInputStream in = null;
    String contentFromFile = null;
    String infoJson;
    LicenseInfo info = null;
    
    // debug message, not logged
    new StringBuilder("readLicense: file=").append(file.getAbsolutePath());
    
    try {
      in = new FileInputStream(file);
      // The buffer is sized to the file length and filled by a single read call.
      byte[] input = new byte[(int) file.length()];
      in.read(input);
      // Decoded with the platform default charset, as writeLicense encodes it.
      contentFromFile = new String(input);
    } catch (IOException e) {
      // debug message, not logged
      new StringBuilder("Exception readLicense: ").append(e.toString());
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          SymLogger.error(TAG, "readLicense: " + e.getMessage());
        }
      }
    }
    
    // Null here means opening or reading threw, for example when no license file exists.
    if (null == contentFromFile) {
      SymLogger.debug(TAG, "null file content returned from readLicense");
      return null;
    }
    
    infoJson = contentFromFile;
    // Plain JSON is tried first; a null result is handed to the legacy decoder.
    info = LicenseInfo.fromJson(infoJson);
    
    if (info == null) {
      SymLogger.info(TAG, "null when converting json to license info, possibly a migration case");
      
      Migrator migrator = new Migrator();
      try {
        // The raw content is re-encoded as UTF-8 bytes for Migrator; if that throws, infoJson
        // keeps the original text and the parse below repeats on it.
        infoJson = Migrator.decodeFileContent(contentFromFile.getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
        SymLogger.error(TAG, "error in migrating: " + e.getMessage());
      }
      
      SymLogger.debug(TAG, "migration fingerprint manager returned " + infoJson);
      info = LicenseInfo.fromJson(infoJson);
    }
    
    if (info == null) {
      SymLogger.warn(TAG, "null license data from both plaintext and migration, returning null");
      return null;
    }
    
    // Drops a null entry from the attribute set, if one was deserialized.
    info.getAttributes().remove(null);
    
    // merge the legacy response and clear it
    if (info.getLegacyResponse() != null) {
      // A stored legacy response is merged into the current data and then cleared, so the next
      // write leaves it out.
      info.mergeResponse(info.getLegacyResponse());
      info.clearLegacyResponse(null);
    }
    
    // debug message, not logged
    new StringBuilder("readLicense: success file=").append(file.getAbsolutePath());
    info.logDebugInfo("readLicense");
    
    return info;
  }
  
  /**
   * Writes a license into the file
   *
   * @return true if success
   */
  private synchronized boolean writeLicense() {
    // Overwrites license.dat with the JSON of the current licenseInfo; false only when opening or
    // writing throws, while a failing close is logged and still counts as success.
    FileOutputStream out = null;
    String infoJson;
    boolean writeResult = true;
    infoJson = LicenseInfo.toJson(licenseInfo);
    
    try {
      File file = new File(context.getFilesDir(), "license.dat");
      out = new FileOutputStream(file);
      // getBytes() uses the default charset, matching the new String(byte[]) in readLicense.
      out.write(infoJson.getBytes());
      // debug message, not logged
      new StringBuilder("wrote primary license successfully: ").append(file.getAbsolutePath());
    } catch (IOException e) {
      SymLogger.error(TAG, "Exception writeLicense primary: " + e.getMessage());
      writeResult = false;
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          SymLogger.error(TAG, "writeLicense: " + e.getMessage());
        }
      }
    }

    return writeResult;
  }
  
  /*
   * should be qualified
   * 1. license is active
   * and 2. license is not killed
   */
  private synchronized boolean canRenew() {
    // Renewal checks require both conditions, so a killed license is never sent for renewal.
    return licenseInfo.isActivated() && !licenseInfo.isKilled();
  }
  
  
  /**
   * @return true if has a license previously activated
   */
  private synchronized boolean hasLicense() {
    // Used by syncLicense both before running and again when handling the reply.
    return licenseInfo.isActivated();
  }
  
  /**
   * Updates the transient variables (time counters, etc.) used in the license. <br>
   * Transient variables must be kept up to date so that the in-memory state of
   * the <code>licenseInfo</code> object is in sync with the actual state of the
   * license. <br>
   * The updated license is saved and observers are notified.
   */
  synchronized void updateLocalLicense() {
    
    // Seconds are deducted from the countdowns once per call; first run example: last write
    // 172,800,000 ms ago gives 172800 s, plus 30 s since the class loaded gives 172830 s.
    long secondsToDeduct = 0;
    long currentTimeMillis = System.currentTimeMillis();
    // Cleared right away, so wall-clock catch-up happens once per process.
    if (firstRun) {
      firstRun = false;
      // one time deduct of the time passed since the last write, as soon as manager loads
      if (licenseInfo.getLastWriteTime() > 0
              && currentTimeMillis > licenseInfo.getLastWriteTime()) {
        // Only a clock ahead of the last write counts; a clock set back deducts nothing here.
        secondsToDeduct += (currentTimeMillis - licenseInfo.getLastWriteTime()) / 1000;
      }
    }
    // all days following deduct using elapsedRealtime
    secondsToDeduct += (SystemClock.elapsedRealtime() - lastElapsedRealtime) / 1000;
    
    // debug messages, not logged
    new StringBuilder("secondsToDeduct(days)=").append(secondsToDeduct / 86400L);
    new StringBuilder("attributes(before)=").append(licenseInfo.getAttributes());
    
    // Set when a countdown crosses from positive to zero or below in this call; scheduleSilentSync
    // then starts a sync after 5 seconds.
    boolean silentSyncRestart = false;
    
    // post activation grace phase
    if (licenseInfo.isPostActivationGrace()) {
      // In post-activation grace only the subscription counter runs down; once
      // getSubscriptionRemainingDays reaches zero or less, ACTIVE and grace are replaced by
      // EXPIRED.
      licenseInfo.setSubscriptionRemainingSeconds(licenseInfo.getSubscriptionRemainingSeconds() - secondsToDeduct);
      if (licenseInfo.getSubscriptionRemainingDays() <= 0) {
        licenseInfo.getAttributes().remove(LicenseInfo.Attributes.ACTIVE);
        licenseInfo.getAttributes().remove(LicenseInfo.Attributes.POST_ACTIVATION_GRACE);
        licenseInfo.getAttributes().add(LicenseInfo.Attributes.EXPIRED);
      }
    }
    // license is activated
    else if (licenseInfo.isActivated()) {
      // The STATUS stored with the license is checked against the killed codes on each call.
      // expired needs LO.30 and no kill, with a subscription already at zero or below or reaching
      // it now: 3600 s left and 7200 s deducted gives expired.
      boolean killed = isKilledStatus((int) licenseInfo.getDataValueAsLong("STATUS"));
      // check if subscription was already expired before deduction OR subscription expired after deduction
      boolean expired = (!killed
              && licenseInfo.isFeatureEnabled("LO.30")
              && (licenseInfo.getSubscriptionRemainingSeconds() <= 0 || (licenseInfo.getSubscriptionRemainingSeconds() > 0 && licenseInfo.getSubscriptionRemainingSeconds() - secondsToDeduct <= 0)));
      
      // debug message, not logged
      new StringBuilder("expired=").append(expired).append(" killed=").append(killed);
      
      // not expired
      if (!(killed || expired)) {
        // license validity expired (after deduction)
        if (licenseInfo.getLicenseValiditySeconds() > 0 && licenseInfo.getLicenseValiditySeconds() - secondsToDeduct <= 0) {
          // Example: validity 100 s and 200 s deducted sets the restart flag; validity already at
          // zero or below does not.
          silentSyncRestart = true;
        }
        
        // Both counters may go negative; the negative validity then drives the grace check below.
        licenseInfo.setSubscriptionRemainingSeconds(licenseInfo.getSubscriptionRemainingSeconds() - secondsToDeduct);
        licenseInfo.setLicenseValiditySeconds(licenseInfo.getLicenseValiditySeconds() - secondsToDeduct);
        
        // ACTIVE is added and the validity flags cleared before being recomputed, so they reflect
        // only this pass.
        licenseInfo.getAttributes().add(LicenseInfo.Attributes.ACTIVE);
        licenseInfo.getAttributes().remove(LicenseInfo.Attributes.VALIDITY_GRACE);
        licenseInfo.getAttributes().remove(LicenseInfo.Attributes.VALIDITY_EXPIRED);
        // With LO.31 set, validity at zero days or less enters grace until it is LO.33 days
        // overdue.
        if (licenseInfo.isFeatureEnabled("LO.31")) {
          // grace phase
          long validityInDays = licenseInfo.getLicenseValidityDays();
          if (validityInDays <= 0) {
            // Example with LO.33 = 3: validity of -2 days gives 2 < 3 and VALIDITY_GRACE; -3 days
            // gives VALIDITY_EXPIRED.
            if (validityInDays * (-1) < licenseInfo.getDataValueAsLong("LO.33")) {
              licenseInfo.getAttributes().add(LicenseInfo.Attributes.VALIDITY_GRACE);
            }
            // validity expired
            else {
              licenseInfo.getAttributes().add(LicenseInfo.Attributes.VALIDITY_EXPIRED);
            }
          }
        }
      }
      // expired or killed
      else {
        // Restart only when the subscription crosses zero during this call.
        if (licenseInfo.isFeatureEnabled("LO.30")
                && licenseInfo.getSubscriptionRemainingSeconds() > 0 && licenseInfo.getSubscriptionRemainingSeconds() - secondsToDeduct <= 0) {
          silentSyncRestart = true;
        }
        
        //update subscription
        licenseInfo.setSubscriptionRemainingSeconds(licenseInfo.getSubscriptionRemainingSeconds() - secondsToDeduct);
        licenseInfo.setLicenseValiditySeconds(licenseInfo.getLicenseValiditySeconds() - secondsToDeduct);
        
        // post expiry grace days
        long expiryGraceSeconds = 0;
        // Grace needs no suppress flag, LO.30, LO.20 greater than zero and isActive(). Example:
        // -86400 s left and LO.20 = 3 gives -86400 + 259200 = 172800 s of grace.
        if (!licenseInfo.hasSuppressSubexpireGrace()
                &&
                (licenseInfo.isFeatureEnabled("LO.30"))
                && licenseInfo.getDataValueAsLong("LO.20") > 0 && licenseInfo.isActive()) {
          expiryGraceSeconds = licenseInfo.getSubscriptionRemainingSeconds()
                  + licenseInfo.getDataValueAsLong("LO.20") * 86400L;
        }
        
        // post expiry grace
        if (expiryGraceSeconds > 0) {
          // The grace period becomes the new subscription countdown, and POST_ACTIVATION_GRACE
          // sends later calls through the first branch.
          licenseInfo.setSubscriptionRemainingSeconds(expiryGraceSeconds);
          licenseInfo.setLicenseValiditySeconds(0);
          licenseInfo.getAttributes().add(LicenseInfo.Attributes.POST_ACTIVATION_GRACE);
        }
        // no grace - killed or expired
        else {
          // Without grace ACTIVE goes, and KILLED or EXPIRED is added depending on the STATUS
          // check.
          licenseInfo.getAttributes().remove(LicenseInfo.Attributes.ACTIVE);
          licenseInfo.getAttributes().add(killed ? LicenseInfo.Attributes.KILLED : LicenseInfo.Attributes.EXPIRED);
        }
      }
    }
    
    // license is not activated
    else {
      // Without activation the subscription counter still runs down and validity is held at zero.
      licenseInfo.setSubscriptionRemainingSeconds(licenseInfo.getSubscriptionRemainingSeconds() - secondsToDeduct);
      licenseInfo.setLicenseValiditySeconds(0);
    }
    
    // debug message, not logged
    new StringBuilder("attributes(after)=").append(licenseInfo.getAttributes());
    
    // notify before update regardless whether updating succeeds
    lastElapsedRealtime = SystemClock.elapsedRealtime();
    // With the baseline reset just above, the next call deducts only the time from now on.
    licenseInfo.setLastWriteTime(currentTimeMillis);
    // Observers are notified on the executor thread, not on the caller's thread.
    executor.schedule(new ObserverNotifyRunnable(this), 0, TimeUnit.SECONDS);
    // Does nothing if a listener is already registered or there is no product serial.
    registerSpoc();
    // Silent sync is rescheduled after every recomputation, since the validity and attributes it
    // reads may have changed.
    scheduleSilentSync(silentSyncRestart);
    logSchedulerState();
    // A failed write is only logged; the in-memory state and notifications stand.
    if (!writeLicense()) {
      SymLogger.warn(TAG, "error saving license");
    }
    licenseInfo.logDebugInfo("updateLocalLicense");
  }
  
  /**
   * Activates the license with an activation key, a service ticket or a connect token. <br>
   *
   * @param authTokenString the key, ticket or token to activate with
   * @param type the kind of authTokenString
   * @return {@link Response} of activation request
   */
  private Response activate(String authTokenString, ActivateType type) {
    // debug message, not logged
    new StringBuilder("input=").append(authTokenString).append(" type=").append(type);
    
    // Input is checked before a turn is taken, so bad input throws without entering the queue.
    switch (type) {
      case Key:
        String inputTemplate = licenseConfig.getTemplateInput();
        String inputTemplateTemp = null;
        boolean tokenValidateSuccess = true;
        if (!TextUtils.isEmpty(authTokenString)) {
          // The first character of the key replaces the first character of the configured
          // template, e.g. key "Q..." with template "XABC" gives "QABC"; an empty or null key
          // skips the check.
          inputTemplateTemp = authTokenString.substring(0, 1) + inputTemplate.substring(1);
          // Validated through isValidEntropy; a false result throws IllegalArgumentException after
          // the switch.
          if (!isValidEntropy(inputTemplateTemp, authTokenString)) {
            // debug message, not logged
            new StringBuilder("invalid activationKey=").append(authTokenString).append(" inputTemplateTemp=")
                    .append(inputTemplateTemp);
            tokenValidateSuccess = false;
          }
        } else {
          tokenValidateSuccess = true;
        }
        if (!tokenValidateSuccess) {
          throw new IllegalArgumentException("invalid activation key");
        }
        break;
      case ConnectToken:
        // Connect tokens and service tickets are only checked for being non-empty.
        if (TextUtils.isEmpty(authTokenString)) {
          throw new IllegalArgumentException("invalid connect token");
        }
        break;
      case ServiceTicket:
        if (TextUtils.isEmpty(authTokenString)) {
          throw new IllegalArgumentException("invalid service ticket");
        }
        break;
      default:
        break;
    }
    
    synchronized (this) {
      // Interruption while waiting yields return code 2 and no protocol run.
      if (!acquireProtocolTurn()) {
        Response error = new Response();
        error.setReturnCode(2);
        return error;
      }
      
      // Each protocol gets the device UUID together with the key, ticket or token.
      switch (type) {
        case Key:
          protocol = new ActivateProtocol(context, DeviceUuid.getInstance().getDeviceUuid(), authTokenString);
          break;
        case ServiceTicket:
          protocol = new ActivateByAccountProtocol(context, DeviceUuid.getInstance().getDeviceUuid(), authTokenString);
          break;
        case ConnectToken:
          protocol = new ActivateByConnectTokenProtocol(context, DeviceUuid.getInstance().getDeviceUuid(), authTokenString);
          break;
        default:
          break;
      }
      
    }
    
    SymLogger.debug(TAG, "running activate protocol");
    // Runs outside the monitor while this thread holds the turn.
    Response response = protocol.execute();
    // The reply is applied before the turn is released, so queued calls see the new license.
    handleActivateResponse(response);
    
    releaseProtocolTurn();
    
    return response;
  }
  
  /**
   * A non-zero return code is left untouched; STATUS 0 or 1 rebuilds the license; killed statuses
   * leave both the response and the license unchanged; any other STATUS becomes return code 9.
   */
  private synchronized void handleActivateResponse(Response response) {
    int status = (int) response.getValueAsLong("STATUS");
    SymLogger.debug(TAG, "activate returnCode=" + response.getReturnCode() + " sasStatus=" + status);
    
    if (response.getReturnCode() != 0) {
      // error return response
    } else if (status == 0 ||
            status == 1) {
      onOkSasResponseOnActivate(response);
    } else if (!isKilledStatus(status)) {
      response.setReturnCode(9);
    }
  }
  
  /**
   * Checks hasLicense again after the protocol ran; STATUS 0 or 1 merges the reply, killed
   * statuses kill the local license, other statuses become return code 9.
   */
  private synchronized void handleSyncResponse(Response response) {
    if (!hasLicense()) {
      response.setReturnCode(6);
      return;
    }
    
    int status = (int) response.getValueAsLong("STATUS");
    SymLogger.debug(TAG, "sync returnCode=" + response.getReturnCode() + " sasStatus=" + status);
    
    // unexpected status code
    if (response.getReturnCode() != 0) {
      // error return response
    }
    // ok response
    else if (status == 0 ||
            status == 1) {
      applySyncResult(response);
    }
    // killed response
    else if (isKilledStatus(status)) {
      killLocalLicense(response);
    } else {
      response.setReturnCode(9);
    }
  }
  
  /**
   * Same shape as sync handling, but accepts STATUS 0 or 768 as success and first checks canRenew.
   */
  private synchronized void handleRenewalResponse(Response response) {
    if (!canRenew()) {
      response.setReturnCode(6);
      return;
    }
    
    int status = (int) response.getValueAsLong("STATUS");
    SymLogger.debug(TAG, "renewalStatus returnCode=" + response.getReturnCode() + " sasStatus=" + status);
    
    // unexpected status code
    if (response.getReturnCode() != 0) {
      // error return response
    }
    // ok response
    else if (status == 0 ||
            status == 768) {
      applySyncResult(response);
    }
    // killed response
    else if (isKilledStatus(status)) {
      killLocalLicense(response);
    } else {
      response.setReturnCode(9);
    }
  }
  
  /**
   * Time left until the next run, at least 5 s. Example: last run 3600 s ago with a frequency of
   * 86400 gives 82800; an overdue run gives a negative value, which becomes 5; a zero or future
   * last run returns the frequency.
   */
  private static long computeSyncDelay(long lastSyncRunTime, long frequencyInSeconds) {
    long currentTime = System.currentTimeMillis() / 1000; //milliseconds to seconds
    if (lastSyncRunTime > 0 && currentTime > lastSyncRunTime) {
      frequencyInSeconds = lastSyncRunTime + frequencyInSeconds - currentTime;
    }
    
    if (frequencyInSeconds < 5L) {
      frequencyInSeconds = 5L;
    }
    
    return frequencyInSeconds;
  }
  
  /**
   * Cancels and purges any earlier poll, then runs StatusPollRunnable every day, with a first run
   * one day from now.
   */
  private synchronized void scheduleLocalLicenseUpdate(long frequencyInSeconds) {
    // cancel prior task if any
    if (updateLocalLicenseFuture != null) {
      // cancel(true) may interrupt a poll that is running at that moment.
      updateLocalLicenseFuture.cancel(true);
      executor.purge();
    }
    
    // schedule another task with new delay/frequency
    updateLocalLicenseFuture = executor.scheduleWithFixedDelay(new StatusPollRunnable(this), 86400L,
            86400L, TimeUnit.SECONDS);
  }
  
  /**
   * The earlier sync is cancelled before the early returns, so turning the feature off,
   * deactivation or a kill leave no sync pending.
   */
  synchronized void scheduleSilentSync(boolean restartNow) {
    // cancel prior task if any
    if (silentSyncFuture != null) {
      silentSyncFuture.cancel(true);
      executor.purge();
    }
    
    // sync not enabled
    if (!licenseInfo.isFeatureEnabled("LO.31")) {
      return;
    }
    
    // not activated
    if (!licenseInfo.isActivated()) {
      return;
    }
    
    // killed
    if (licenseInfo.isKilled()) {
      return;
    }
    
    long frequencyInSeconds = 86400L;
    long lastSyncRunTime = preferences.getLong("LastSyncRunTime", 0);
    SymLogger.debug(TAG, "lastSyncRunTime=" + lastSyncRunTime);
    
    long initialDelay;
    // Within the early-sync window the delay counts from the last run. A zero last run is replaced
    // by 5, a time long past, so the delay comes out negative and is clamped to 5 s.
    if (licenseInfo.getLicenseValidityDays() <= licenseInfo.getDataValueAsLong("LO.34")) {
      if (lastSyncRunTime <= 0) {
        lastSyncRunTime = 5L;
      }
      initialDelay = computeSyncDelay(lastSyncRunTime, frequencyInSeconds);
    }
    else {
      // Otherwise the sync waits until validity reaches the window: 864000 s of validity with
      // LO.34 = 3 gives 864000 - 259200 = 604800 s.
      long earlySyncTime = licenseInfo.getLicenseValiditySeconds() - licenseInfo.getDataValueAsLong("LO.34")
              * 86400L;
      lastSyncRunTime = 0;
      initialDelay = computeSyncDelay(lastSyncRunTime, earlySyncTime);
    }
    
    SymLogger.debug(TAG, "silent sync initialDelay=" + initialDelay + " frequency=" + 86400L);
    
    // validity or subscription just ran out, restart soon
    if (restartNow) {
      // A countdown that just crossed zero forces a sync in 5 s, overriding the computed delay.
      initialDelay = 5L;
    }
    
    // computeSyncDelay returns at least 5 and the restart value is 5, so this holds whenever it is
    // reached.
    if (initialDelay > 0) {
      silentSyncFuture = executor.scheduleWithFixedDelay(new LicenseCheckRunnable(this), initialDelay, 86400L,
              TimeUnit.SECONDS);
    }
  }
  
  /**
   * Unregister ConnectivityReceiver
   */
  void unregisterConnectivityReceiver() {
    // Uses the stored application context, which is the one the receiver was registered with in
    // syncLicense.
    if (connectivityReceiver != null) {
      context.unregisterReceiver(connectivityReceiver);
      connectivityReceiver = null;
    }
  }
  
  /**
   * Called after a response rewrites the license, so the listener is dropped and registered again
   * against the new product serial and transaction id.
   */
  private synchronized void unregisterSpoc() {
    // unregister previous bumplistener
    if (spocListener != null) {
      SPOC.getInstance().unregisterCallback(spocListener);
      SymLogger.info(TAG, "Spoc unregister");
      spocListener = null;
    }
    registerSpoc();
  }
  
  private synchronized void registerSpoc() {
    // Registers once per listener and only with a product serial, on topics "psn-<serial>" and
    // "tid-<transactionId>"; the 12 and 6 arguments are passed to SPOC as they stand.
    if (spocListener == null && !TextUtils.isEmpty(licenseInfo.getProductSerial())) {
      try {
        spocListener = new SpocBumpListener(this);
        SPOC.getInstance().registerCallback(spocListener, getSpocPsnTopic(), 12);
        SPOC.getInstance().registerCallback(spocListener, getSpocTidTopic(), 6);
        // register current bumplistener
        SymLogger.info(TAG, "Spoc register PSN: " + getSpocPsnTopic() + ", tid: " + getSpocTidTopic());
      } catch (IllegalStateException e) {
        // don't leave a stale spocListener
        spocListener = null;
      }
    }
  }
  
  private String getSpocPsnTopic() {
    return "psn-" + licenseInfo.getProductSerial();
  }
  
  private String getSpocTidTopic() {
    return "tid-" + licenseInfo.getTransactionId();
  }
  
  private boolean isValidEntropy(String tokenTemplate, String tokenData) {
    // The key counts as valid when T8 decodes its default-charset bytes against the template.
    return new T8().decode(tokenTemplate, tokenData.getBytes());
  }
  
  private void onOkSasResponseOnActivate(Response response) {
    SymLogger.debug(TAG, "onOkSasResponseOnActivate");
    
    // A fresh object replaces the old license; the timestamps and baseline set below make the
    // following updateLocalLicense deduct almost nothing.
    licenseInfo = new LicenseInfo();
    
    long currentTimeMillis = System.currentTimeMillis();
    lastElapsedRealtime = SystemClock.elapsedRealtime();
    licenseInfo.setLastWriteTime(currentTimeMillis);
    licenseInfo.setActivationTime(currentTimeMillis);
    licenseInfo.getAttributes().clear();
    licenseInfo.getAttributes().add(LicenseInfo.Attributes.ACTIVE);
    
    // Must follow the new object, which otherwise lacks vendor, product and device ids.
    setCommonLicenseInfoProperties();
    licenseInfo.setResponse(response);
    
    long subscriptionRemainingDays = response.getDaysRemaining();
    SymLogger.debug(TAG, "subscriptionRemainingDays=" + subscriptionRemainingDays);
    // Days from the reply become seconds: 30 days gives 2592000.
    licenseInfo.setSubscriptionRemainingSeconds(subscriptionRemainingDays * 86400L);
    
    if (licenseInfo.isFeatureEnabled("LO.30")) {
      // With LO.30 validity is capped at the subscription: LO.32 = 45 and 30 days left gives 30 ×
      // 86400 = 2592000 s; without LO.30 LO.32 alone decides.
      licenseInfo.setLicenseValiditySeconds(Math.min(licenseInfo.getDataValueAsLong("LO.32"), subscriptionRemainingDays) * 86400L);
    }
    else {
      licenseInfo.setLicenseValiditySeconds(licenseInfo.getDataValueAsLong("LO.32") * 86400L);
    }
    
    SymLogger.debug(TAG, "licenseValidityEnabled=" + licenseInfo.isFeatureEnabled("LO.31"));
    SymLogger.debug(TAG, "licenseValidityDaysAbsolute=" + licenseInfo.getDataValueAsLong("LO.32"));
    SymLogger.debug(TAG, "licenseValidityGraceDays=" + licenseInfo.getDataValueAsLong("LO.33"));
    SymLogger.debug(TAG, "licenseValidityEarlySyncDays=" + licenseInfo.getDataValueAsLong("LO.34"));
    // Re-subscribes to push topics for the new serial and transaction id before the update,
    // because updateLocalLicense only registers when no listener is held.
    unregisterSpoc();
    updateLocalLicense();
    scheduleLocalLicenseUpdate(86400L);
  }
  
  /**
   * Unlike activation, the existing LicenseInfo is kept and the reply merged into it, so values
   * the reply lacks are kept; the countdowns are then recomputed with the same rules as on
   * activation.
   */
  private void applySyncResult(Response response) {
    //normal response
    lastElapsedRealtime = SystemClock.elapsedRealtime();
    licenseInfo.setLastWriteTime(System.currentTimeMillis());
    
    licenseInfo.getAttributes().clear();
    licenseInfo.getAttributes().add(LicenseInfo.Attributes.ACTIVE);
    licenseInfo.mergeResponse(response);
    
    long subscriptionRemainingDays = response.getDaysRemaining();
    SymLogger.debug(TAG, "subscriptionRemainingDays=" + subscriptionRemainingDays);
    licenseInfo.setSubscriptionRemainingSeconds(subscriptionRemainingDays * 86400L);
    
    if (licenseInfo.isFeatureEnabled("LO.30")) {
      licenseInfo.setLicenseValiditySeconds(Math.min(licenseInfo.getDataValueAsLong("LO.32"), subscriptionRemainingDays) * 86400L);
    }
    else {
      licenseInfo.setLicenseValiditySeconds(licenseInfo.getDataValueAsLong("LO.32") * 86400L);
    }
    
    SymLogger.debug(TAG, "licenseValidityEnabled=" + licenseInfo.isFeatureEnabled("LO.31"));
    SymLogger.debug(TAG, "licenseValidityDaysAbsolute=" + licenseInfo.getDataValueAsLong("LO.32"));
    SymLogger.debug(TAG, "licenseValidityGraceDays=" + licenseInfo.getDataValueAsLong("LO.33"));
    SymLogger.debug(TAG, "licenseValidityEarlySyncDays=" + licenseInfo.getDataValueAsLong("LO.34"));
    unregisterSpoc();
    updateLocalLicense();
    scheduleLocalLicenseUpdate(86400L);
  }
  
  /**
   * Leaves KILLED as the only attribute and both counters at zero, merges the reply, then persists
   * and notifies through updateLocalLicense; the push listener is left as it is.
   */
  private void killLocalLicense(Response response) {
    SymLogger.debug(TAG, "killLocalLicense");
    
    lastElapsedRealtime = SystemClock.elapsedRealtime();
    licenseInfo.setLastWriteTime(System.currentTimeMillis());
    
    licenseInfo.getAttributes().clear();
    licenseInfo.getAttributes().add(LicenseInfo.Attributes.KILLED);
    licenseInfo.mergeResponse(response);
    licenseInfo.setSubscriptionRemainingSeconds(0);
    licenseInfo.setLicenseValiditySeconds(0);
    
    updateLocalLicense();
    scheduleLocalLicenseUpdate(86400L);
  }
  
  // SAS status codes that kill the license
  private static boolean isKilledStatus(int sasStatusCode) {
    // Status codes treated as a kill, used for a server reply and for the STATUS stored with the
    // license in updateLocalLicense.
    switch (sasStatusCode) {
      case 6144:
      case 6146:
      case 2048:
      case 2049:
      case 2050:
      case 10240:
      case 10241:
      case 10250:
      case 10251:
      case 10252:
      case 10253:
      case 12288:
      case 12289:
      case 12290:
      case 12291:
      case 12292:
      case 12293:
      case 12330:
      case 12331:
      case 14336:
      case 14337:
      case 14338:
      case 14339:
      case 14340:
        return true;
      default:
        return false;
    }
  }
  
} // end class LicenseManager
