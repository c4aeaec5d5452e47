package com.lanretro.ping;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * Handles every ping action in the background; all work shares job id 1000, so intents are queued
 * one after another in the same job.
 */
public class PingWorker extends JobIntentService {

  static final String TAG = "PingWorker";

  // Action to queue ping-data to be sent later, and to schedule corresponding CSJob
  static final String ACTION_INSERT_PING = "com.lanretro.ping.action.insert_ping";
  // Action to Assign given mid to pending ping data, and to schedule corresponding CSJob
  static final String ACTION_UPDATE_PING = "com.lanretro.ping.action.update_ping";

  // Action to send pending Ping on coarse granularity, without any URGENT flag
  static final String ACTION_UPLOAD_PING = "com.lanretro.ping.action.upload_ping";
  // Action to schedule next Ping upload CSJob
  private static final String ACTION_SCHEDULE_CS_JOB = "com.lanretro.ping.action.schedule_cs_job";

  /**
   * Has no sender in this class; onHandleWork stores the config map into default shared
   * preferences.
   */
  private static final String ACTION_SET_CONFIG = "com.lanretro.ping.action.set_config";

  // Action to start MID registration
  static final String ACTION_REGISTER_MID = "com.lanretro.ping.action.register_mid";

  static final String EXTRA_MID = "com.lanretro.ping.extra.mid";
  static final String EXTRA_PING_DATA = "com.lanretro.ping.extra.ping_data";
  static final String EXTRA_URGENT = "com.lanretro.ping.extra.urgent";
  private static final String EXTRA_CONFIG = "com.lanretro.ping.extra.config";

  /**
   * Schedule CSJob to initiate the upload of pending ping data
   *
   * @param context given application context
   */
  static void scheduleCsJob(@NonNull Context context, boolean urgent) {

    SymLogger.debug(TAG, "enqueueing scheduleCSJob intent");
    Intent intent = new Intent(context, PingWorker.class);
    intent.setAction(ACTION_SCHEDULE_CS_JOB);
    intent.putExtra(EXTRA_URGENT, urgent);
    PingWorker.enqueueIntent(context,
                             PingWorker.class,
                             1000,
                             intent);
  }

  // The work is always enqueued under job id 1000.
  static void enqueueIntent(@NonNull Context context, @NonNull Class workerClass, int jobId, @NonNull Intent work) {
    // The jobId argument is ignored, so every caller ends up in the same job queue.
    enqueueWork(context, workerClass, 1000, work);
  }

  /**
   * Handles the Intent given to the onHandleWork method.
   *
   * @param intent Intent to be processed.
   */
  @Override
  protected void onHandleWork(@NonNull Intent intent) {
    // The annotation gives no runtime guarantee, so a null intent is dropped quietly.
    if (intent == null) {
      return;
    }

    final String action = intent.getAction();
    if (ACTION_SCHEDULE_CS_JOB.equals(action)) {
      final Context context      = getApplicationContext();
      boolean       isUrgentPing = intent.getBooleanExtra(EXTRA_URGENT, false);
      handleScheduleCSJob(context, isUrgentPing);
    } else if (ACTION_UPDATE_PING.equals(action)) {
      final String  mid          = intent.getStringExtra(EXTRA_MID);
      final Context context      = getApplicationContext();
      handleAssignMid(context, mid);
    } else if (ACTION_INSERT_PING.equals(action)) {
      // An unchecked cast; the extra must be a HashMap or a ClassCastException is thrown here.
      final HashMap<String, String> pingData = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_PING_DATA);
      final String      mid          = intent.getStringExtra(EXTRA_MID);
      final boolean     isUrgentPing = intent.getBooleanExtra(EXTRA_URGENT, false);
      final Context context = getApplicationContext();
      handleInsertPing(context, pingData, mid, isUrgentPing);
    } else if (ACTION_UPLOAD_PING.equals(action)) {
      final Context context = getApplicationContext();
      uploadPendingPings(context);
    } else if (ACTION_SET_CONFIG.equals(action)) {
      final HashMap<String, String> config = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_CONFIG);
      final Context                 ctx    = getApplicationContext();
      handleUpdatePingConfig(ctx, config);
    } else if (ACTION_REGISTER_MID.equals(action)) {

      final Context ctx = getApplicationContext();
      handleRegisterMIDService(ctx);
    } else {
      // Unknown or null actions are logged and ignored, not thrown.
      SymLogger.warn(TAG, "Invalid action: " + action);
    }
  }

  /**
   * Queue new Ping data to database.
   *
   * After storing ping-data to db, it will schedule corresponding constraints job to send ping.
   *
   * @param context
   * @param data New ping data to be stored in db for later use and delete.
   */
  private void handleInsertPing(@NonNull Context context, HashMap<String, String> data, String mid, boolean urgent) {
    SymLogger.debug(TAG, "handling insertPing action");
    PingServiceLocator.getInstance();
    PingDatabase pingDatabase = PingServiceLocator.createDatabase(context);
    // The mid may be null here; such rows wait until handleAssignMid fills them in.
    pingDatabase.addPing(data, mid);

    // Always schedule new CS job.
    scheduleCsJob(context, urgent);
  }

  /**
   * Assigns given valid mid to existing ping-data that has 'NULL' mid, and schedules a CSJob
   * for the pending ping data.
   *
   * @param context
   * @param mid Valid 'mid' which can be used to send ping data.
   */
  private void handleAssignMid(@NonNull Context context, String mid) {
    SymLogger.debug(TAG, "handling uploadPing action");
    PingServiceLocator.getInstance();
    PingDatabase pingDatabase = PingServiceLocator.createDatabase(context);
    // A null mid is passed on as it stands; what that does to the stored rows is up to
    // PingDatabase.
    pingDatabase.assignMid(mid);

    scheduleCsJob(context, false);
  }

  /**
   * Iterates over the pending list of PingData to upload, and tries to send them to remote server.
   * Once sent, it deletes them from database, otherwise, if not sent, it will retain them to be
   * sent later. After completely iterating over pending ping data, if there is some (or all) ping
   * data yet to send, it will schedule a new CSJob so that later, it will push them to delete. This
   * method is called to drain all pending Ping data from database when constraints are met for CSJob
   * which initiates this activity.
   *
   * @param context
   */
  private static void uploadPendingPings(@NonNull Context context) {
    // Rows with no mid or a failed send stay in the database; only rows whose response was HTTP
    // 200 are deleted.
    SymLogger.debug(TAG, "handling uploadPing action");
    PingDatabase     pingDatabase = new PingDatabase(context);
    List<PingTask> data         = pingDatabase.getPings();
    int              sentPings    = 0;
    for (PingTask pingData : data) {
      boolean sent = sendPing(context, pingData);
      if (sent) {
        pingDatabase.deletePing(pingData.id);
        sentPings++;
      }
    }
    // Counts again after the loop, so rows added during upload also trigger a reschedule.
    if (pingDatabase.getPingCount() == 0) {
      SymLogger.debug(TAG, "Sent all available pings- " + data.size());
    } else {
      SymLogger.debug(TAG, "Sent " + sentPings + " out of " + data.size() + " Ping(s), scheduling " +
                           "CSJob for remaining");
      // We have still some ping-data to be sent. Check constraints and schedule a job for it.
      scheduleCsJob(context, false);
    }
  }

  /**
   * CSJob will spawn PingSender which will try to send ping to configured remote server.
   *
   * @param context
   */
  private void handleScheduleCSJob(@NonNull Context context, boolean urgent) {
    SymLogger.debug(TAG, "handling scheduleCSJOb action");

    PingDatabase pingDatabase           = new PingDatabase(context);
    int              pendingPingsCount   = pingDatabase.getPingCount();
    int              midMissingPingCount = pingDatabase.countPingsWithoutMid();

    // Nothing is scheduled while any row lacks a mid, even if other rows have one.
    if (pendingPingsCount == 0 || midMissingPingCount > 0) {
      SymLogger.debug(TAG,
                      "No pending Ping to send");
      return;
    }

    SymLogger.debug(TAG,
                    "Scheduling PingSenderTask as PendingPingCount: " + pendingPingsCount + ", " +
                    "midMissingPingCount: " + midMissingPingCount);

    // The runnable is posted to the main looper, so its work runs on the UI thread and not on this
    // worker thread.
    new Handler(context.getMainLooper()).post(
            new PingScheduleRunnable(this, context, urgent));
  }

  /**
   * This will configure different settings to be used by PingSender. This will be applied to ping
   * sender, when it is initiated next time.
   *
   * @param context
   * @param config configuration map
   */
  private void handleUpdatePingConfig(@NonNull Context context, HashMap<String, String> config) {
    SymLogger.debug(TAG, "handling setConfig action");
    SharedPreferences.Editor editor
            = PreferenceManager.getDefaultSharedPreferences(context).edit();
    // Only keys that are present are written, so a partial map keeps the other stored values.
    if (config.containsKey("ping.ServerAddress")) {
      String address = config.get("ping.ServerAddress");
      editor.putString("Ping_ServerUrl", address);
    }
    if (config.containsKey("ping.WifiOnly")) {
      boolean wifionly = Boolean.parseBoolean(config.get("ping.WifiOnly"));
      editor.putBoolean("Ping_WifiOnly", wifionly);
    }
    if (config.containsKey("ping.DataRoamingAllowed")) {
      boolean roamingAllowed = Boolean.parseBoolean(config.get("ping.DataRoamingAllowed"));
      editor.putBoolean("Ping_RoamingAllowed", roamingAllowed);
    }
    if (config.containsKey("ping.PowerThreshold")) {
      // A value that is not a float throws NumberFormatException, and apply is then never reached,
      // so none of the values in this call are saved.
      float powerThreshold = Float.parseFloat(config.get("ping.PowerThreshold"));
      editor.putFloat("Ping_BatteryThreshold", powerThreshold);
    }
    // apply writes asynchronously; the values take effect the next time the sender starts.
    editor.apply();
  }

  /**
   * Posts the MID registration task to the main thread.
   *
   * @param context
   */
  private void handleRegisterMIDService(@NonNull Context context) {
    SymLogger.debug(TAG, "handling RegisterMID action");
    new Handler(context.getMainLooper()).post(
            new PingSendRunnable(this, context));
  }

  private static boolean sendPing(@NonNull Context context, @NonNull PingTask pingData) {
    // Rows without a mid are counted as not sent and kept for a later try.
    if (TextUtils.isEmpty(pingData.mid)) {
      SymLogger.debug(TAG,
                      "Mid is null. Ping data not sent :" + pingData.content);
      return false;
    }

            /* Get preferred Ping server address from properties */
    PropertyManager propMgr = new PropertyManager();
    // The address comes from PropertyManager and not from the Ping_ServerUrl preference written by
    // setConfig.
    String pingServer = propMgr.getProperties().getProperty("ping.ServerAddress");
    HttpURLConnection con = null;
    boolean isSentStatus = false;
    try {
      // A null or malformed address throws MalformedURLException, which is caught, so the ping
      // counts as not sent.
      URL url = new URL(pingServer);
      con = (HttpURLConnection) url.openConnection();
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setUseCaches(false);
      con.setConnectTimeout(30000);
      con.setReadTimeout(30000);
      con.setRequestProperty("content-type", "application/x-www-form-urlencoded; charset=utf-8");

      String data = "MID=" + URLEncoder.encode(pingData.mid, "UTF-8");
      // The content is appended without encoding, so it must already be URL-encoded key=value
      // pairs.
      data += "&" + pingData.content;
      OutputStreamWriter opStream =new OutputStreamWriter(con.getOutputStream(), "UTF-8");
      opStream.write(data);
      opStream.close();

      int respCode = con.getResponseCode();
      SymLogger.debug(TAG, "Ping data sent: " + data + " to: " + url + ", status:" + respCode);
      // Only 200 counts as success; any other status, redirects included, keeps the row to be
      // retried.
      if (respCode == HttpURLConnection.HTTP_OK) {
        isSentStatus = true;
      }
    } catch (MalformedURLException ex) {
      SymLogger.error(TAG, "sendHttpRequest: MalformedURLException : ", ex);
    } catch (IOException io) {
      SymLogger.error(TAG, "sendHttpRequest: IOException : ", io);
    } finally {
      if (con != null) {
        // Runs on every path, failures included, so the connection is always released.
        con.disconnect();
      }
    }
    return isSentStatus;
  }

}
