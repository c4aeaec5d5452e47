/*
 * Acts as the accessibility listener that reacts to foreground windows. When Google Play is in
 * front, it puts an auto-scan bar over the store page and fills it with app results from
 * StoreClient. When a package in the malware map comes to the front, it opens MalwareFoundActivity
 * at most once per 30 minutes for that package. onCreate must run first, since it builds the
 * malware collections, registers the receiver that refreshes them and stores the service.
 * isMonitoredApp and onServiceConnected then call initialize or uninitialize as the feature state
 * changes, and AppWindowObserver callbacks and scroll events create, move, fill, hide and reshow
 * the scan window.
 */
package com.pritario.feature.appsecurity;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.pritario.appsdk.Feature;
import com.lanretro.accessibilityhelper.AccessibilityServiceListener;
import com.lanretro.accessibilityhelper.JsonSelectConfig;
import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.android.appstoreanalyzer.AppSearchConfig;
import com.lanretro.android.appstoreanalyzer.AppStoreSearchConfig;
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService;

import lib.feature.appsecurity.core.AppProvider;
import lib.feature.appsecurity.core.AutoScanAnimationListener;
import lib.feature.appsecurity.core.AutoScanStarter;
import lib.feature.appsecurity.core.GooglePlayViewManager;
import lib.feature.appsecurity.core.LocalBroadcastHelper;
import lib.feature.appsecurity.core.MalwareTypeResolver;
import lib.feature.appsecurity.core.PreferenceUtils;
import lib.platform.appstore.client.StoreClient;
import com.lanretro.symlog.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppAdvisor accessibility listener implementation. Monitors Google Play store and foreground
 * apps that are detected as malware.
 */
public class AccessibilityListener implements AccessibilityServiceListener {

    private static final String TAG = "AccessibilityListener";
    /**
     * Application context; onCreate replaces it with the service's application context.
     */
    private Context mContext;

    /**
     * Set at the end of onCreate and cleared in onDestroy; setEventsToService and onEnterApp
     * dereference it, and onAppChanged returns early while it is null.
     */
    private ScanAccessibilityService mService;

    /**
     * Last component passed to isMonitoredApp, cleared by onExitApp; isAllowedForWindow allows the
     * window whenever it is null.
     */
    private ComponentName mComponentName;

    /**
     * Created by initialize and nulled by uninitialize; onAccessibilityEvent and onExitApp use it
     * without a null check, so they rely on initialize having run.
     */
    @VisibleForTesting
    public GooglePlayViewManager mGooglePlayViewManager;

    /**
     * Observer that initialize adds to StoreClient.observers and uninitialize removes again.
     */
    private AppWindowObserver mAppObserver;

    /**
     * True between initialize and the next uninitialize; isMonitoredApp compares it with
     * isFeatureEnabled to decide which of the two to call.
     */
    private boolean mInitialized = false;
    /**
     * Minimum Google Play version code, read in initialize from the last window config of the
     * store named "Google Marketplace"; it stays 0 until such a config is found.
     */
    private int mMinGooglePlayVersion = 0;

    /**
     * Created and registered in onCreate; onDestroy sets it to null, which also makes any later
     * onReceive return early.
     */
    private BroadcastReceiver mThreatScannerStateRecevier;

    /**
     * Malware entries keyed by package name and rebuilt by refreshMalwareInfo; a package must be
     * in this map to trigger the malware dialog.
     */
    private Map<String, MalwareTypeResolver.ThreatEntry> mMalwareThreatTypeMap;  // package name and MalwareTypeResolver.ThreatEntry
    /**
     * Packages that were already shown the malware dialog; an entry is removed after 30 minutes or
     * when its package leaves the malware map, so the dialog can appear again.
     */
    private Set<String> mNotifiedMalwarePackages;  // package name

    /**
     * Constructor of AppAdvisor accessibility listener.
     */
    public AccessibilityListener(@NonNull Context context) {
        Logger.debug(TAG, "AppAdvisor accessibility listener initializing.");
        mContext = context.getApplicationContext();
    }

    /**
     * Cancels a posted notification by id; onServiceConnected calls it with 2001 each time the
     * service connects.
     */
    private void clearNotification(int notificationId) {
        NotificationManager nm =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel("", notificationId);
    }

    /**
     * handle scroll event
     * @param event Accessibility event
     */
    @SuppressLint("NewApi")
    private void handleViewScrolled(AccessibilityEvent event) {
        // getScrollDeltaY exists only from API 28 (P), so older releases skip scroll handling;
        // this is also why the method suppresses NewApi.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        final int deltaY = event.getScrollDeltaY();
        // A positive delta slides the bar out, a negative delta brings it back through scrollUp,
        // and a zero delta does nothing.
        if (deltaY > 0) {
            // scroll down
            AutoScanWindow window = mGooglePlayViewManager.autoScanWindow;
            if (window != null) {
                if (!window.hidden) {
                    window.scanBar.startAnimation(window.slideDownAnimation);
                    // AutoScanAnimationListener is given the window so it can act on it when the
                    // slide-down animation reports its progress.
                    window.slideDownAnimation.setAnimationListener(new AutoScanAnimationListener(window));
                }
                // The window is marked hidden even when it already was, so repeated downward
                // scrolls start the slide-out animation only once.
                window.showing = false;
                window.hidden = true;
            }
        } else if (deltaY < 0) {
            // scroll up
            AutoScanWindow window = mGooglePlayViewManager.autoScanWindow;
            if (window != null) {
                window.scrollUp();
            }
        }
    }

    /**
     * Refresh the malware type map
     */
    private void refreshMalwareInfo() {
        Logger.debug(TAG, "refreshMalwareInfo");
        // The map is left as it is until the feature exists and reports isCreated; the
        // feature-created broadcast calls this method again later.
        Feature feature = AppProvider.instance.getFeature(mContext);
        if (feature == null || !feature.isCreated()) {
            return;
        }
        // The map is rebuilt from scratch so that packages no longer reported drop out; when two
        // entries share a package name, the later one wins.
        mMalwareThreatTypeMap.clear();
        List<MalwareTypeResolver.ThreatEntry> entryList =
                new MalwareTypeResolver(mContext).resolveThreats();
        for (MalwareTypeResolver.ThreatEntry entry: entryList) {
            mMalwareThreatTypeMap.put(entry.packageName, entry);
        }
        // An empty map clears the notified set outright. Otherwise only notified packages missing
        // from the new map are dropped: notified {a, b} with map {b} leaves {b}.
        if (mMalwareThreatTypeMap.isEmpty()) {
            mNotifiedMalwarePackages.clear();
        } else {
            // remove the removed package from notified list
            Set<String> removedPackageNames = new HashSet<>();
            for (String notifiedPackageName: mNotifiedMalwarePackages) {
                if (!mMalwareThreatTypeMap.keySet().contains(notifiedPackageName)) {
                    removedPackageNames.add(notifiedPackageName);
                }
            }
            mNotifiedMalwarePackages.removeAll(removedPackageNames);
        }
    }

    /**
     * Set accessibility events mapping to the accessibility service for interesting events
     * @param isEnabled true - enable event types; false - disable event types
     */
    private void setEventsToService(boolean isEnabled) {
        // Only the TYPE_VIEW_SCROLLED bit of the service's event mask is toggled before the info
        // is written back, so other event types keep their setting; nothing changes if
        // getServiceInfo returns null.
        AccessibilityServiceInfo info = mService.getServiceInfo();
        if (info != null) {
            if (isEnabled) {
                info.eventTypes |= AccessibilityEvent.TYPE_VIEW_SCROLLED;
            } else {
                info.eventTypes &= ~AccessibilityEvent.TYPE_VIEW_SCROLLED;
            }
            mService.setServiceInfo(info);
        }
    }

    /**
     * show Unsupported GP version if the current version of Google Play is not supported and
     * not showing before.
     */
    private boolean shouldShowUnsupportedGooglePlay(String packageName) {
        // True only for Google Play whose installed version code is below the configured minimum,
        // and only while the preference flag is unset. onEnterApp sets that flag after showing the
        // message, so it appears once. With a minimum of 80000000 and 79000000 installed, the
        // first entry gives true.
        return "com.android.vending".equals(packageName) &&
                mMinGooglePlayVersion > getCurrentGPVersion() &&
                !mContext.getSharedPreferences("preference_advisor_app_store_analyzer", Context.MODE_PRIVATE).getBoolean("key_app_store_analyzer_unsupported_google_play", false);
    }

    /**
     * Uninitialize accessibility listener.
     */
    private void uninitialize() {
        // Reverses initialize: it removes the window, unregisters the observer, broadcasts the
        // update action and clears mInitialized. The manager is nulled so that StoreClient results
        // arriving later return early in onQueryResult.
        if (mGooglePlayViewManager != null) {
            mGooglePlayViewManager.removeWindow();
            mGooglePlayViewManager = null;
        }
        if (mAppObserver != null) {
            StoreClient storeClient = StoreClient.getInstance();
            if (mAppObserver == null) {
                throw new IllegalArgumentException();
            }
            storeClient.observers.remove(mAppObserver);
            mAppObserver = null;
        }
        // initialize broadcasts the same action at its end, so local receivers hear of both
        // transitions.
        LocalBroadcastHelper localBroadcastHelper = new LocalBroadcastHelper(mContext);
        Intent intent1 = new Intent("action_app_advisor_udpate");
        localBroadcastHelper.broadcastManager.sendBroadcast(intent1);
        mInitialized = false;
    }

    /**
     * Return current Google Play version
     */
    public int getCurrentGPVersion() {
        // Stays 0 when the Google Play package is not found.
        int version = 0;
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo info = pm.getPackageInfo("com.android.vending", 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return version;
        }
        return version;
    }

    /**
     * Initialize AppAdvisor components including window observer and Google Play customized
     * scan bar.
     */
    @VisibleForTesting
    public void initialize() {
        // The anonymous manager routes scroll-event toggling to this service. It allows the window
        // only while the last monitored component is Google Play or this app, or while no
        // component is known.
        mGooglePlayViewManager = new GooglePlayViewManager() {
            @Override
            public void enableScrollEvents() {
                setEventsToService(true);
            }

            @Override
            public void disableScrollEvents() {
                setEventsToService(false);
            }

            @Override
            public boolean isAllowedForWindow() {
                if (mComponentName == null) {
                    return true;
                }
                String packageName = mComponentName.getPackageName();
                return packageName.equals("com.android.vending") || packageName.equals(mContext.getPackageName());
            }
        };

        // Register the app window observer
        mAppObserver = new AppWindowObserver();
        StoreClient storeClient = StoreClient.getInstance();
        if (mAppObserver == null) {
            throw new IllegalArgumentException();
        }
        // The contains check keeps the same observer instance from being added twice.
        if (!storeClient.observers.contains(mAppObserver)) {
            storeClient.observers.add(mAppObserver);
        }

        // get minimum Google Play version
        StoreClient client = StoreClient.getInstance();
        if (TextUtils.isEmpty("Google Marketplace")) {
            throw new IllegalArgumentException();
        }
        // Only the first store config named "Google Marketplace" is used, and its last window
        // config supplies the version code. The loop stops at that store even when its list is
        // empty, and then the minimum keeps its current value.
        AppSearchConfig searchConfig = client.appSearchConfig;
        StoreClient.VersionRequirement requirement = null;
        if (searchConfig != null) {
            for (AppStoreSearchConfig storeConfig : searchConfig.appStoreSearchConfigs) {
                if (!storeConfig.name.equals("Google Marketplace")) {
                    continue;
                }
                if (!storeConfig.windowSearchConfigJsons.isEmpty()) {
                    // the last window config holds the version requirement
                    int lastIndex = storeConfig.windowSearchConfigJsons.size() - 1;
                    JsonSelectConfig selectConfig = storeConfig.windowSearchConfigJsons.get(lastIndex);
                    requirement = new StoreClient.VersionRequirement();
                    selectConfig.getVersionName();
                    requirement.versionCode = selectConfig.getVersionCode();
                    selectConfig.getApiLevel().intValue();
                }
                break;
            }
        }
        if (requirement != null) {
            mMinGooglePlayVersion = requirement.versionCode;
        }

        LocalBroadcastHelper localBroadcastHelper = new LocalBroadcastHelper(mContext);
        Intent intent1 = new Intent("action_app_advisor_udpate");
        localBroadcastHelper.broadcastManager.sendBroadcast(intent1);

        // The alert level is updated once initialization is complete; onDestroy does the same
        // after teardown.
        mInitialized = true;
        if (AppProvider.instance.getFeature(mContext) != null) {
            AppProvider.instance.getFeature(mContext).updateAlertLevel();
        }
    }

    /*
     * check AppAdvisor auto scan feature is enabled and usable on this device
     */
    public boolean isFeatureEnabled() {
        // All four conditions must hold: the feature exists, the provider reports it enabled, auto
        // scan is supported on the device and its UI is enabled.
        AppSecurityFeature appFeature = AppProvider.instance.getFeature(mContext);
        return appFeature != null
                && AppProvider.instance.isEnabled(mContext)
                && appFeature.isAutoScanGoodOnDevice()
                && appFeature.isAutoScanUIEnable();
    }

    @Override
    public boolean isMonitoredApp(ComponentName componentName) {
        // Stored before any early return so isAllowedForWindow sees the latest component, even
        // below Android O.
        mComponentName = componentName;
        // Below Android O nothing is monitored, and this method never triggers initialize.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        // A feature that exists but is disabled returns false here, before the init check, so an
        // initialized listener stays initialized. A null feature skips this check, and
        // isFeatureEnabled then returns false, which leads to uninitialize.
        if ((AppProvider.instance.getFeature(mContext) != null) &&
                !AppProvider.instance.isEnabled(mContext)) {
            Logger.debug(TAG, "AppSecurity not enabled");
            return false;
        }
        boolean featureEnabled = isFeatureEnabled();

        // Brings the initialization state in line with the current feature state on every window
        // change.
        if (!mInitialized && featureEnabled) {
            initialize();
        } else if (mInitialized && !featureEnabled) {
            uninitialize();
        }
        // Only Google Play, or a package in the malware map that has not been notified within the
        // last 30 minutes, counts as monitored.
        if (mInitialized && featureEnabled) {
            String appPackageName = componentName.getPackageName();
            if ("com.android.vending".equals(appPackageName)) {
                return true;
            } else if (!mNotifiedMalwarePackages.contains(appPackageName) && mMalwareThreatTypeMap.get(appPackageName) != null) {
                // Foreground app is detected as malware
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Relies on initialize having created the manager; only scroll events are handled, and
        // only while a scan window exists.
        boolean isWindowBoundViewExist = mGooglePlayViewManager.autoScanWindow != null;
        if (isWindowBoundViewExist) {
            int type = event.getEventType();
            if (type == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
                handleViewScrolled(event);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // no-op
    }

    @Override
    public void onCreate(ScanAccessibilityService service) {
        mContext = service.getApplicationContext();
        // The collections must exist before refreshMalwareInfo, onEnterApp and isMonitoredApp use
        // them.
        mNotifiedMalwarePackages = new HashSet<>();
        mMalwareThreatTypeMap = new HashMap<>();
        refreshMalwareInfo();
        mThreatScannerStateRecevier = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores broadcasts delivered after onDestroy has nulled the receiver field.
                if (mThreatScannerStateRecevier == null || intent == null) {
                    return;
                }

                if (TextUtils.isEmpty(intent.getAction())) {
                    return;
                }

                Logger.debug(TAG, "Action : " + intent.getAction());
                switch (intent.getAction()) {
                    case "intent.action.antimalware.feature.created":
                        refreshMalwareInfo();
                        break;
                    case "threatScanner.intent.action.threat_scanner_state_changed":
                        Bundle bundle = intent.getBundleExtra("threatScanner.intent.extra.info");
                        if (bundle != null) {
                            int state = bundle.getInt("threatScanner.intent.extra.state");
                            // Scanner states 2 and 6 rebuild the malware map; any other state is
                            // only logged.
                            if (state == 2 || state == 6) {
                                refreshMalwareInfo();
                            } else {
                                Logger.debug(TAG, "scan state change : " + state);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("threatScanner.intent.action.threat_scanner_state_changed");
        filter.addAction("intent.action.antimalware.feature.created");
        LocalBroadcastHelper broadcastHelper = new LocalBroadcastHelper(mContext);
        // onDestroy unregisters this same receiver instance.
        broadcastHelper.broadcastManager.registerReceiver(mThreatScannerStateRecevier, filter);
        Logger.debug(TAG, "AppAdvisor accessibility listener onCreate");
        // The service is stored only now, so callbacks after onCreate can reach it through
        // setEventsToService and onEnterApp.
        mService = service;
        // Records in preferences that setup has succeeded at least once.
        PreferenceUtils.putPreference(mContext, "preference_advisor_app_store_analyzer", "key_app_store_analyzer_setup_success_before", true);
    }

    @Override
    public void onDestroy() {
        // Teardown runs only when onCreate registered the receiver, and the malware collections
        // are released together with it.
        if (mThreatScannerStateRecevier != null) {
            LocalBroadcastHelper broadcastHelper = new LocalBroadcastHelper(mContext);
            broadcastHelper.broadcastManager.unregisterReceiver(mThreatScannerStateRecevier);
            mThreatScannerStateRecevier = null;
            mMalwareThreatTypeMap = null;
            mNotifiedMalwarePackages = null;
        }
        Logger.debug(TAG, "Appadvisor accessibility listener onDestroy");
        // The window and the observer are removed only if initialize ran.
        if (mInitialized) {
            uninitialize();
        }
        mService = null;
        if (AppProvider.instance.getFeature(mContext) != null) {
            AppProvider.instance.getFeature(mContext).updateAlertLevel();
        }
    }

    @Override
    public void onEnterApp(ComponentName componentName) {
        String packageName = componentName.getPackageName();
        // The dialog is shown only for a package in the malware map that has not been notified
        // within the last 30 minutes.
        if (!mNotifiedMalwarePackages.contains(packageName) && mMalwareThreatTypeMap.get(packageName) != null) {
            Logger.debug(TAG, "showing dialog : " + packageName);
            // the top view is malware app
            Intent intent = new Intent(mContext, MalwareFoundActivity.class);
            intent.putExtra("scan_path", packageName);
            intent.putExtra("file_category",
                    mMalwareThreatTypeMap.get(packageName).category);
            // The threat type maps to malware_type: "ransomware" gives 1, "stalkerware" gives 2,
            // and anything else, null included, gives 0.
            if ("ransomware".equals(
                    mMalwareThreatTypeMap.get(packageName).threatType)) {
                intent.putExtra("malware_type", 1);
            } else if ("stalkerware".equals(
                    mMalwareThreatTypeMap.get(packageName).threatType)) {
                intent.putExtra("malware_type", 2);
            } else {
                intent.putExtra("malware_type", 0);
            }
            intent.putExtra("is_notification_dialog", true);
            // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP
            // brings an existing instance forward by clearing the activities above it in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
            // add this app to notified list
            mNotifiedMalwarePackages.add(packageName);

            // expired after 30 mins, remove it
            final Set<String> notifiedPackages = mNotifiedMalwarePackages;
            new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (notifiedPackages.contains(packageName)) {
                        notifiedPackages.remove(packageName);
                    }
                }
            }, 1800000L);
        }
        // Checked for every entered app, separately from the malware path. It shows either the
        // feature-unavailable message or the invalid-version message carrying the minimum version,
        // then records the message as shown.
        if (shouldShowUnsupportedGooglePlay(packageName)) {
            GooglePlayViewManager manager = mGooglePlayViewManager;
            ScanAccessibilityService service = mService;
            // Despite its name, this holds the required minimum version, not the installed one.
            int existingGooglePlayVersion = mMinGooglePlayVersion;
            if (!manager.isFeatureAvailable(service)) {
                Bundle message = new Bundle();
                message.putBoolean("FEATURE_UNAVAILABLE", true);
                manager.showFeatureMessage(service, message);
            } else {
                Bundle message = new Bundle();
                message.putInt("INVALID_VERSION", existingGooglePlayVersion);
                manager.showFeatureMessage(service, message);
            }
            PreferenceUtils.putPreference(mContext, "preference_advisor_app_store_analyzer", "key_app_store_analyzer_unsupported_google_play", true);
        }
    }

    @Override
    public void onExitApp(ComponentName componentName) {
        // With the component cleared, isAllowedForWindow returns true until the next
        // isMonitoredApp call.
        mComponentName = null;
        mGooglePlayViewManager.removeWindow();
    }

    @Override
    public void onServiceConnected() {
        Logger.debug(TAG, "Appadvisor accessibility listener onServiceConnected.");
        // Initializing here as well means a connection made while the feature is already enabled
        // does not wait for the next window change.
        if (!mInitialized && isFeatureEnabled()) {
            initialize();
        }
        clearNotification(2001);
    }

    /**
     * Listener to the observer of window info
     */
    @VisibleForTesting
    public class AppWindowObserver extends StoreClient.WindowObserver {
        public AppInfo appInfo = null;

        @Override
        public void onBoundsChanged(AppInfo appWindowInfo) {
            // Moves an attached scan window to the new bounds and makes the bar visible. A
            // detached window is only logged, because updateViewLayout on a view not attached to
            // the WindowManager throws IllegalArgumentException.
            Logger.debug(TAG, "AppWindow bound changed");
            GooglePlayViewManager manager = mGooglePlayViewManager;
            Rect bounds = appWindowInfo.windowBounds;
            AutoScanWindow window = manager.autoScanWindow;
            if (window != null) {
                if (window.isAttachedToWindow()) {
                    window.windowBounds = bounds;
                    window.updateLayoutParams();
                    window.scanBar.setVisibility(View.VISIBLE);
                    window.windowManager.updateViewLayout(window, window.layoutParams);
                } else {
                    Logger.error("AutoScanWindow", "Attempt to update an unattached view");
                }
            }
        }

        @Override
        public void onAppChanged(final AppInfo appWindowInfo) {
            // Changes are ignored before onCreate has stored the service and after onDestroy has
            // cleared it.
            if (mService == null) {
                return;
            }
            // Recorded before validation, so a null or incomplete app also makes pending results
            // for the previous app fail the match in onQueryResult.
            appInfo = appWindowInfo;

            // Remove previous window
            mGooglePlayViewManager.removeWindow();
            if (appWindowInfo == null || TextUtils.isEmpty(appWindowInfo.packageName)
                    || TextUtils.isEmpty(appWindowInfo.appName)
                    || TextUtils.isEmpty(appWindowInfo.storeName)) {
                return;
            }

            Logger.debug(TAG, "App has changed to - " + appWindowInfo.appName);
            GooglePlayViewManager manager = mGooglePlayViewManager;
            Rect bounds = appWindowInfo.windowBounds;
            // A new window slides in, has no click handler, starts its scan after 800 ms and turns
            // scroll events on.
            if (manager.autoScanWindow == null) {
                AutoScanWindow window = new AutoScanWindow(mContext, bounds, manager);
                manager.autoScanWindow = window;
                window.scrollUp();
                window.scanBar.setOnClickListener(null);
                window.postDelayed(new AutoScanStarter(window), 800L);
                manager.enableScrollEvents();
            }
            // The current alert level is sent with the query.
            appWindowInfo.alertLevel = AppProvider.instance.getAlertLevel(mContext);
            StoreClient.getInstance().queryAppInfo(
                    appWindowInfo, 6,
                    new StoreClient.StoreCallback() {
                        @Override
                        public void onQueryResult(AppInfo partnerWindowInfo) {
                            // The result may arrive after uninitialize; a null manager ends it
                            // here.
                            if (mGooglePlayViewManager == null) {
                                return;
                            }
                            // only apply the result if it belongs to the current app
                            AppInfo currentInfo = appInfo;
                            // Applied only if package, store and app name all match the current
                            // app; a result for app A that arrives after the user has moved to app
                            // B is dropped.
                            if (currentInfo == null
                                    || !TextUtils.equals(currentInfo.packageName, partnerWindowInfo.packageName)
                                    || !TextUtils.equals(appInfo.storeName, partnerWindowInfo.storeName)
                                    || !TextUtils.equals(appInfo.appName, partnerWindowInfo.appName)) {
                                return;
                            }
                            GooglePlayViewManager viewManager = mGooglePlayViewManager;
                            AppResult result = GooglePlayViewManager
                                    .createAppResult(mContext, partnerWindowInfo);
                            AutoScanWindow window = viewManager.autoScanWindow;
                            if (window != null) {
                                // The result is always stored on the window, but it replaces the
                                // progress view only while the bar is still scanning.
                                window.result = result;
                                result.scanned = true;
                                if (window.scanBarState == AutoScanWindow.ScanBarState.STATE_SCANNING) {
                                    window.progressView.setVisibility(View.GONE);
                                    window.showResult();
                                }
                            }
                        }
                    });
        }
    }
}
