package com.lanretro.android.appstoreanalyzer;

import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.lanretro.accessibilityhelper.AccessibilityAppInfo;
import com.lanretro.accessibilityhelper.JsonSelectConfig;
import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The manager which hosts utilities to query app information from the app stores
 * configured through the app search config.
 */
public final class AppStoreManager {
    private static AppStoreManager instance;

    final Context context;
    final Set<String> appStorePackageNames = new HashSet<>();
    AppSearchConfig searchConfig;
    String partnerKey;

    private final Set<String> enabledStoreNames = new HashSet<>();
    final LruCache<String, String> packageNameCache = new LruCache<>(1000);
    /**
     * Reputation responses are kept for at most 100 keys and 1800000 ms, which is 30 minutes, so a
     * repeated lookup within that window skips the partner service.
     */
    final TimedCache<String, PartnerService$Response> reputationCache = new TimedCache<>(100, 1800000L);
    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    /**
     * A single worker thread runs every query in submission order; the unbounded queue means extra
     * submissions wait instead of being rejected.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, taskQueue);
    /**
     * Availability results and app details are cached for only 10 entries each, so older lookups
     * are evicted quickly.
     */
    final LruCache<String, Boolean> appAvailabilityCache = new LruCache<>(10);
    final LruCache<String, AppInfo> appInfoCache = new LruCache<>(10);
    DetectedApp detectedApp = new DetectedApp();

    private AccessibilityService accessibilityService = null;
    private AccessibilityAppInfo accessibilityAppInfo = null;

    List<AppInfoListener> listeners = new ArrayList<>();
    /**
     * Results are posted to the main looper, so query callbacks always run on the main thread,
     * whichever thread produced them.
     */
    final Handler resultHandler = new ResultHandler(this, Looper.getMainLooper());
    private final BroadcastReceiver packageReceiver = new PackageReceiver(this);

    /**
     * Instantiates a new Apps manager.
     *
     * @param context the Application context
     */
    private AppStoreManager(Context context) {
        // The application context is kept so this long-lived singleton holds no reference to a
        // shorter-lived activity or service.
        this.context = context.getApplicationContext();
        // The config must be loaded before the receiver is registered, because the receiver reads
        // appStorePackageNames to filter broadcasts.
        reloadConfig();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, and without this scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package");
        this.context.registerReceiver(packageReceiver, intentFilter);
    }

    /**
     * Gets the singleton instance of AppStoreManager.
     * This method can only be invoked from the main thread.
     *
     * @return the instance.
     */
    public static AppStoreManager getInstance() {
        if (instance == null) {
            throw new IllegalAccessError("not initialized");
        }
        // The instance fields and listener list are not synchronized, so all access is confined to
        // the main thread.
        if (!MrsUtils.isMainThread(instance.context)) {
            throw new IllegalAccessError("not in main thread");
        }
        return instance;
    }

    /**
     * Initialize the AppStoreManager.
     *
     * @param context the Context
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        if (!MrsUtils.isMainThread(context)) {
            throw new IllegalAccessError("not in main thread");
        }
        // A repeated init is ignored, and the first context given stays in use.
        if (instance != null) {
            return;
        }
        instance = new AppStoreManager(context);
    }

    /**
     * Sets the partner key which is used to query the app reputation.
     * The partner key can be null.
     *
     * @param partnerKey the partner key
     */
    public final void setPartnerKey(String partnerKey) {
        this.partnerKey = partnerKey;
    }

    /**
     * Tries to get the app store URL from the shared text, and search more info such
     * as package name or app reputation with the given callback.
     *
     * @param appName    the app name that shared. The URL is shared from this app.
     * @param sharedText the shared text
     * @param callback   the callback to receive the search result
     */
    public final void querySharedText(String appName, String sharedText, QueryCallback callback) {
        if (TextUtils.isEmpty(sharedText)) {
            throw new IllegalArgumentException();
        }
        // The query runs on the worker thread; the callback receives its result later through
        // resultHandler.
        executor.execute(new SharedTextQueryRunnable(this, appName, sharedText, callback));
    }

    /**
     * Query app related information such as package name or app reputation with
     * the given callback.
     *
     * @param appInfo  the app information which includes the published store and
     *                 package name
     * @param flags    query action flags
     * @param callback the callback to receive the search result
     */
    public final void queryAppInfo(AppInfo appInfo, int flags, QueryCallback callback) {
        if (appInfo == null) {
            throw new IllegalArgumentException();
        }
        executor.execute(new StoreQueryRunnable(this, appInfo, flags, callback));
    }

    /**
     * Gets the config version information of the given store.
     *
     * @param storeName the store name
     * @return the version of store config, or null if it is not found
     */
    public final StoreConfigInfo getStoreConfig(String storeName) {
        if (TextUtils.isEmpty(storeName)) {
            throw new IllegalArgumentException();
        }
        // A null value here means the config could not be read, so no store is known.
        if (searchConfig == null) {
            return null;
        }
        for (AppStoreSearchConfig config : searchConfig.appStoreSearchConfigs) {
            if (!config.name.equals(storeName)) {
                continue;
            }
            // Only the last window config of the first store with a matching name is reported; a
            // match with no window configs gives null.
            if (!config.windowSearchConfigJsons.isEmpty()) {
                int last = config.windowSearchConfigJsons.size() - 1;
                JsonSelectConfig jsonSelectConfig = config.windowSearchConfigJsons.get(last);
                StoreConfigInfo storeConfigInfo = new StoreConfigInfo();
                storeConfigInfo.id = config.name;
                storeConfigInfo.packageName = config.packageName;
                storeConfigInfo.version = jsonSelectConfig.getVersionName();
                storeConfigInfo.versionCode = jsonSelectConfig.getVersionCode();
                storeConfigInfo.minApiLevel = jsonSelectConfig.getApiLevel();
                return storeConfigInfo;
            }
            break;
        }
        return null;
    }

    /**
     * Adds a listener to listen the events that an app is found or changed.
     *
     * @param listener the listener
     */
    public final void addListener(@NonNull AppInfoListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        // Adding the same listener twice has no effect, so each listener is notified at most once
        // per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes a listener from the listener list.
     *
     * @param listener the listener
     */
    public final void removeListener(@NonNull AppInfoListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        listeners.remove(listener);
    }

    final void attachService(AccessibilityService service) {
        accessibilityService = service;
        // A fresh detector is created for every attach, so no state carries over from an earlier
        // service instance.
        accessibilityAppInfo = new AccessibilityAppInfo();
    }

    final void detachService() {
        accessibilityService = null;
        // Resetting the detected app means the first detection after the next attach is reported
        // as found, not as changed.
        detectedApp.reset();
        accessibilityAppInfo = null;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final void onAccessibilityEvent(AccessibilityEvent event) {
        if (searchConfig == null) {
            return;
        }
        // Window parsing is skipped entirely when nobody is listening, because the results would
        // be discarded.
        if (listeners.isEmpty()) {
            return;
        }
        int eventType = event.getEventType();
        if (eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && eventType != AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            return;
        }
        AccessibilityQueryTask queryTask = new AccessibilityQueryTask(this, searchConfig, accessibilityService, accessibilityAppInfo, event);
        queryTask.executeOnExecutor(new Void[0]);
    }

    final void onConfigurationChanged(Configuration newConfig) {
        new StringBuilder("newConfig=").append(newConfig.toString());
        reloadConfig();
    }

    /**
     * Sets the names of the stores which are enabled for the queries.
     * Stores not in this set are excluded.
     *
     * @param enabledStores the store names
     */
    public final void setEnabledStores(Set<String> enabledStores) {
        if (enabledStores == null) {
            throw new IllegalArgumentException();
        }
        // The set is replaced under its own lock because worker threads read it through
        // isStoreEnabled.
        synchronized (enabledStoreNames) {
            enabledStoreNames.clear();
            enabledStoreNames.addAll(enabledStores);
        }
    }

    final PartnerService$Response getReputation(String key) {
        synchronized (reputationCache) {
            return reputationCache.get(key);
        }
    }

    final String getCachedPackageName(String key) {
        synchronized (packageNameCache) {
            return packageNameCache.get(key);
        }
    }

    final AppInfo getCachedAppInfo(String key) {
        synchronized (appInfoCache) {
            return appInfoCache.get(key);
        }
    }

    final boolean isStoreEnabled(String storeName) {
        synchronized (enabledStoreNames) {
            return enabledStoreNames.contains(storeName);
        }
    }

    final void reloadConfig() {
        new StringBuilder("Locale=").append(Locale.getDefault().toString()).append(" ")
                .append(Locale.getDefault().getDisplayName());
        appStorePackageNames.clear();
        // The config is re-read on locale or configuration change and whenever a store package is
        // installed or updated, so the store package set is rebuilt from scratch.
        searchConfig = AppSearchConfig.readConfig(context);
        if (searchConfig != null) {
            searchConfig.getPackageNames(appStorePackageNames);
        }
        new StringBuilder("mAppStorePackageNames=").append(appStorePackageNames);
    }
}
