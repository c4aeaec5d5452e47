/*
 * Runs the two actions of the malware notification, chosen by the "notify_id" extra: 1000 opens
 * the malware detail screen and 1001 starts uninstalling the package named in the "package_name"
 * extra. onStartCommand stores the id and package in fields and starts an ActionTask with this
 * service as its listener; onActionComplete then reads those same fields to pick the branch. For
 * 1001 a delayed message on ServiceTimeoutHandler stops the service after the watch window.
 * onCreate registers package, screen-off and scanner-state receivers, and onDestroy unregisters
 * them and cancels any running task.
 */
package com.pritario.feature.appsecurity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import com.pritario.analytics.Analytics;
import shared.app.feature.appsecurity.PackageUtils;
import app.feature.security.core.MalwareTypeResolver;
import app.feature.security.core.PackageEventReceiver;
import app.feature.security.core.ScannerStateReceiver;
import lib.shared.feature.common.LocalBroadcastHelper;
import app.feature.security.core.AppProvider;
import app.feature.security.core.ActionTask;
import com.lanretro.symlog.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * A service handling the actions of the malware notification.
 * Once "Uninstall"/"View detail" action is triggered, it runs a task and
 * reacts to its callback; a timer stops the service afterwards.
 */
public class NotificationActionService extends Service implements ActionTask.ActionTaskListener {

    private static final String TAG = "NotificationActionSvc";

    /**
     * The only message id ServiceTimeoutHandler reacts to; onStartCommand and onDestroy use it to
     * remove a pending stop.
     */
    private static final int SERVICE_TIMEOUT_INTERNAL_MESSAGE = 1;
    /**
     * 20 * 1000 = 20000 ms, so the service stops itself 20 seconds after the latest uninstall tap.
     */
    private static final long WATCH_DURATION_MS = 20 * 1000;

    /**
     * Set in onCreate and used later for the task, the deep link and the uninstall call.
     */
    public Context appContext;
    /**
     * Holds the most recent "notify_id" and selects the branch in onActionComplete.
     */
    public int notifyId;
    /**
     * The package to uninstall for id 1001; set to null for id 1000.
     */
    public String targetPackage;
    public ActionTask actionTask;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * service.
     */
    public Handler timeoutHandler = new ServiceTimeoutHandler(this);
    public BroadcastReceiver packageReceiver;
    public BroadcastReceiver scannerStateReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only driven through start
        // commands.
        return null;
    }

    @Override
    public void onActionComplete() {
        if (1000 == notifyId) {
            Logger.log(TAG, "Launching view malware");
            // Log analytics
            HashMap<String, String> params = new HashMap<>();
            params.put("hashtags", "#AppSecurity #Antimalware #OOA #Notification #NonSystemApp");
            Analytics.getInstance().trackEvent("app security:malware notif:view app", params);

            // Launch malware details screen
            Intent intentMalwareDetails = new Intent();
            intentMalwareDetails.setAction(Intent.ACTION_VIEW);
            Uri deepLinkUri = Uri.parse("scheme://app_security/main/view"
                    .replaceFirst("scheme",
                            AppProvider.Companion.getAppFactory(appContext).getScheme()));
            intentMalwareDetails.setData(deepLinkUri);
            // A Service has no activity task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intentMalwareDetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Restricting the package makes the deep link resolve only inside this app.
            intentMalwareDetails.setPackage(appContext.getPackageName());
            startActivity(intentMalwareDetails);
        } else if (1001 == notifyId) {
            Logger.log(TAG, "Launching uninstall");
            // Go to the home screen, then launch the un-install
            Intent launchHomeScreenIntent = new Intent("android.intent.action.MAIN");
            launchHomeScreenIntent.addCategory("android.intent.category.HOME");
            launchHomeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchHomeScreenIntent);

            // Feedback is shown only when launchUninstall reports true.
            if (PackageUtils.launchUninstall(appContext, targetPackage)) {
                AppSecurityFeature appSecurityFeature = AppProvider.Companion.getFeature(this);
                if (appSecurityFeature != null) {
                    appSecurityFeature.showFeedbackOnPackageUninstalled(
                            targetPackage, "#MalwareRemoval");
                }
            }

            // The type starts at 0 and becomes 1 or 2 only on a matching resolver result; anything
            // else ends as "malware".
            int malwareType = 0;
            if (1 == new MalwareTypeResolver(getApplicationContext()).getMalwareType(targetPackage, false)) {
                malwareType = 1;
            } else {
                if (2 == new MalwareTypeResolver(getApplicationContext()).getMalwareType(targetPackage, false)) {
                    malwareType = 2;
                }
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("hashtags", "#AppSecurity #Antimalware #OOA #Notification #NonSystemApp");
            String type;
            switch (malwareType) {
                case 1:
                    type = "ransom";
                    break;
                case 2:
                    type = "stalker";
                    break;
                default:
                    type = "malware";
            }

            // For example, type "stalker" tracks "app security:stalker notif:uninstall".
            Analytics.getInstance().trackEvent(String.format("app security:%s notif:uninstall", type), params);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log(TAG, "onCreate");
        appContext = getApplicationContext();

        // Register for package events
        packageReceiver = new PackageEventReceiver(this);

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addDataScheme("package");
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // A filter with a data scheme matches only intents that carry data, so removal events get
        // the "package" scheme here.
        this.registerReceiver(packageReceiver, packageFilter);

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // ACTION_SCREEN_OFF carries no data, so it needs its own filter without a scheme, even
        // though the same receiver gets both.
        this.registerReceiver(packageReceiver, screenFilter);

        if (scannerStateReceiver == null) {
            scannerStateReceiver = new ScannerStateReceiver(this);
            LocalBroadcastHelper helper = new LocalBroadcastHelper(appContext);
            // Registered through the helper's broadcast manager, so onDestroy must unregister it
            // the same way.
            helper.broadcastManager.registerReceiver(scannerStateReceiver,
                    new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastHelper helper = new LocalBroadcastHelper(appContext);
        helper.broadcastManager.unregisterReceiver(scannerStateReceiver);
        scannerStateReceiver = null;

        this.unregisterReceiver(packageReceiver);
        packageReceiver = null;

        // The pending timeout is removed only inside this branch, together with the task.
        if (actionTask != null) {
            // If in progress, call its cancel() to interrupt the background thread
            actionTask.cancel(true);
            actionTask = null;
            timeoutHandler.removeMessages(SERVICE_TIMEOUT_INTERNAL_MESSAGE);
            timeoutHandler = null;
        }
    }

    /**
     * Handler to handle the internal triggers.
     */
    public static class ServiceTimeoutHandler extends Handler {
        /**
         * The weak reference lets a delayed message outlive the service without keeping it
         * reachable.
         */
        public final WeakReference<NotificationActionService> serviceRef;

        public ServiceTimeoutHandler(NotificationActionService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case SERVICE_TIMEOUT_INTERNAL_MESSAGE: {
                    Logger.log(TAG, "Timeout...stopping service!");
                    // If the service has already been collected, the timeout does nothing.
                    if (serviceRef.get() != null) {
                        serviceRef.get().stopSelf();
                    }
                }
            }
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // A null intent leaves every field unchanged and starts no task.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        int requestedId = intent.getIntExtra("notify_id", -1);
        // An intent without "notify_id" stops the service and asks not to be restarted.
        if (requestedId == -1) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        // Only one task is kept; the previous one is cancelled before being replaced.
        if (actionTask != null) {
            actionTask.cancel(true);
        }

        actionTask = new ActionTask(appContext, this);
        actionTask.execute();

        // Closes the notification shade so the next screen is visible.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        notifyId = requestedId;
        switch (notifyId) {
            case 1001:
                // Remember the package this action is about
                targetPackage = intent.getStringExtra("package_name");
                // Set timer to auto-stop the service
                if (timeoutHandler.hasMessages(SERVICE_TIMEOUT_INTERNAL_MESSAGE)) {
                    timeoutHandler.removeMessages(SERVICE_TIMEOUT_INTERNAL_MESSAGE);
                }
                timeoutHandler.sendEmptyMessageDelayed(SERVICE_TIMEOUT_INTERNAL_MESSAGE, WATCH_DURATION_MS);
                break;
            case 1000:
                // don't need to wait for view malware
                targetPackage = null;
                // The view action needs no watch window, so any pending stop is removed.
                timeoutHandler.removeMessages(SERVICE_TIMEOUT_INTERNAL_MESSAGE);
                break;
        }
        // Ids other than 1000 and 1001 leave the timer and target package unchanged.
        return super.onStartCommand(intent, flags, startId);
    }
}
