/*
 * Runs Wi-Fi scan jobs named by the start intent's "JobName" extra and reports their combined
 * result. onStartCommand checks for an active connection, ignores a job already queued, starts
 * NetworkScanJob or AccessPointScanJob work, and records its name in pendingJobs. The first queued
 * job broadcasts WifiScanStart and starts a VPN check. Job results reach onScanResult, are merged
 * into resultCollector, and finishIfDone broadcasts WifiScanEnd with the parsed result once
 * pendingJobs is empty and scanFinished is true. Clients also bind to it to ask isJobQueued. On
 * Android O and later it runs as a foreground service with a notification while working.
 */
package com.lanretro.feature.wifisecurity;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

public class WifiScanService extends Service {

    /**
     * One callback instance is passed to every VPN check started by enqueueJob.
     */
    @VisibleForTesting
    final NsvCheckCallback vpnScanCallback =
            new VpnResultHandler(this);
    @VisibleForTesting
    final List<String> pendingJobs = new ArrayList<>();
    private final IBinder binder = new ScanServiceBinder(this);
    @VisibleForTesting
    ScanResultParser resultCollector;
    /**
     * finishIfDone requires this to be true as well as an empty queue before it publishes a
     * result.
     */
    @VisibleForTesting
    boolean scanFinished;
    String currentSsid;
    private boolean showMot;

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // With no intent there is no job to run, so the service stops at once.
        if (intent == null) {
            stopScanService();
            return START_NOT_STICKY;
        }

        // On O and later the service is moved to the foreground under notification id 5001 on the
        // low-priority channel. Tapping the notification opens WifiSecurityMainActivity, and
        // stopScanService removes it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, WifiSecurityMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

            String tickerText = getString(R.string.scanning);
            Notification notification =
                    new NotificationCompat.Builder(this,
                           "com.lanretro.feature.wifisecurity.notification.channel.priority.low")
                            .setTicker(tickerText)
                            .setContentTitle(getString(R.string.wifi_security_title))
                            .setContentText(tickerText)
                            .setSmallIcon(R.drawable.notification_icon)
                            .setContentIntent(pendingIntent)
                            .build();

            startForeground(5001, notification);
        }

        WifiServiceLocator.getInstance();
        WifiInfo wifiInfo = WifiServiceLocator.getWifiManager(this).getConnectionInfo();
        WifiServiceLocator.getInstance();
        WifiServiceLocator.getWifiUtils();
        currentSsid = WifiUtils.getCurrentSsid(this);
        // Without an SSID or connection info no job is started, and the service stops.
        if (TextUtils.isEmpty(currentSsid) || wifiInfo == null) {
            SymLogger.info("WifiScanService", "No active wifi.");
            stopScanService();
            return START_NOT_STICKY;
        }

        WifiServiceLocator.getInstance();
        // Assigned before any job starts, so onScanResult and finishIfDone have a collector to
        // use.
        resultCollector = WifiServiceLocator.getScanResultCollector(this);
        int currentNetId = wifiInfo.getNetworkId();

        String jobName = intent.getStringExtra("JobName");
        // Defaults to true when absent; finishIfDone later passes the stored value to
        // parseScanResult.
        showMot = intent.getBooleanExtra("ShowMOT", true);
        if (jobName != null) {
            // A job whose name is already queued is only logged, so a second start for it starts
            // no duplicate work.
            if (isJobQueued(jobName)) {
                SymLogger.info("WifiScanService", jobName + "- already running");
            } else if (jobName.equals("NetworkScanJob")) {
                SymLogger.info("WifiScanService", "NetworkScanJob- got request");
                // The network task runs on the shared thread pool with the current network id, and
                // the job name is queued right after it is launched.
                new CurrentNetworkSecurityTask(this, this, currentNetId,
                        intent.getBooleanExtra("ShowMOT", true)).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR);
                enqueueJob(this, "NetworkScanJob");
            } else if (jobName.equals("AccessPointScanJob")) {
                SymLogger.info("WifiScanService", "AccessPointScanJob- got request");
                WifiServiceLocator.getInstance();
                // The threat scanner is prepared before its shared instance starts the access
                // point scan.
                WifiServiceLocator.prepareThreatScanner(this);
                AccessPointScanJob task = new AccessPointScanJob(this,
                        new JobFinishedServiceListener(this));
                ThreatScanner.getInstance().startScan(task);
                enqueueJob(this, "AccessPointScanJob");
            } else {
                SymLogger.warn("WifiScanService", jobName + "- Invalid job");
            }
        }

        // A null, unknown or duplicate name with nothing queued stops the service. Both paths
        // return START_NOT_STICKY, so the system does not recreate the service after killing it.
        if (pendingJobs.isEmpty()) {
            stopScanService();
            return START_NOT_STICKY;
        }
        return START_NOT_STICKY;
    }

    private void enqueueJob(@NonNull Context context, @NonNull String jobName) {
        SymLogger.info("WifiScanService", jobName + "- adding job to scanning queue");
        // Only the first job of a batch broadcasts WifiScanStart with the SSID and starts the VPN
        // check. The name is added before checkVpn, so isJobQueued already reports it during that
        // check.
        if (pendingJobs.isEmpty()) {
            Intent startedIntent = new Intent("WifiScanStart");
            startedIntent.putExtra("ssid", currentSsid);
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getBroadcastManager(context).sendBroadcast(startedIntent);
            pendingJobs.add(jobName);

            SymLogger.debug("WifiScanService", "Starting vpn scan");
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getVpnChecker(this).checkVpn(vpnScanCallback);
        } else {
            pendingJobs.add(jobName);
        }
    }

    final boolean isJobQueued(@NonNull String jobName) {
        // Used through the binder by report card clients, for example with "NetworkScanJob" to
        // decide whether to show loading.
        return pendingJobs.contains(jobName);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    final void onScanResult(@NonNull String jobName, @NonNull ThreatResultBase result) {
        // The result is merged under its job name before the completion check, so the final parse
        // includes it.
        resultCollector.applyJobResult(jobName, result);
        finishIfDone();
    }

    final void finishIfDone() {
        if (pendingJobs.isEmpty() && scanFinished) {
            SymLogger.info("WifiScanService", "called endScanService.");
            // Parsing uses the showMot value from the most recent start command.
            WifiScanResult werResult = resultCollector.parseScanResult(showMot);
            Intent intent = new Intent("WifiScanEnd");
            intent.putExtra("NetworkScanResult", werResult);
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getBroadcastManager(getApplicationContext()).sendBroadcast(intent);
            stopScanService();
        }
    }

    private void stopScanService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }

        // stopSelf does not destroy the service while clients such as the report card are still
        // bound.
        stopSelf();
    }

    /**
     * Starts the threat scan of the connected network with the given encryption.
     */
    void startNetworkScan(Context context, int encryption, boolean showMot) {
        // The job reports back through a JobFinishedListener tied to this service, and the log
        // line follows the scan start.
        NetworkScanJob job = new NetworkScanJob(context, encryption, showMot,
                new JobFinishedListener(this));
        WifiServiceLocator.getInstance();
        WifiServiceLocator.prepareThreatScanner(context);
        ThreatScanner.getInstance().startScan(job);
        SymLogger.info("WifiScanService",
                "Starting Network scanning wifi " + currentSsid + ", encryption: " + encryption);
    }
}
