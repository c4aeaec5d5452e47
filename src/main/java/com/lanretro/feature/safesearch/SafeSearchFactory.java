/*
 * Gives the safe search feature its collaborators: properties, analytics builders, license status,
 * Volley queues, overlay and browser components, setup and promo state, and platform values such
 * as the package manager and SDK level. Each static method builds or looks up one object, so
 * callers reach these dependencies through one place. getCachedHelper is the only instance method
 * and holds the only state, a lazily created OverlayManager that is shared by everyone using the
 * single instance. The feature, license, activity-class and intent lookups go through
 * App.fromContext, so the context's application must provide the feature.
 */
package com.lanretro.feature.safesearch;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.VisibleForTesting;
import android.view.accessibility.AccessibilityEvent;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.lanretro.accessibilityhelper.AccessibilityAppInfo;
import com.lanretro.feature.psl.CheckResult;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeAnalytics;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.propertymanager.PropertyManager;

import java.io.File;
import java.util.List;

/**
 * This class is a factory for creating safe search instances
 */
final class SafeSearchFactory {

    /**
     * Created eagerly when the class loads, and getInstance always returns this same object.
     */
    private static SafeSearchFactory instance = new SafeSearchFactory();

    /**
     * Set on the first getCachedHelper call and then kept for the life of the instance.
     */
    private OverlayManager cachedHelper;

    static SafeSearchFactory getInstance() {
        return instance;
    }

    /**
     * The search engine is the safe search server named in the properties; null when none is.
     */
    static String getSearchEngineName() {
        return PropertyManager.getProperty("safesearch.search.url");
    }

    static AdobeEventBuilder getAnalyticsTracker() {
        // The AdobeAnalytics object is constructed but not kept; only the event builder is
        // returned.
        new AdobeAnalytics();
        return new AdobeEventBuilder();
    }

    public static SafeSearchUtils createPromoState() {
        return new SafeSearchUtils();
    }

    /**
     * Looks up the feature through getSafeSearchFeature and reads the status stored under the
     * license id. StandaloneSearchActivity treats status 0 as licensed.
     */
    static CheckResult getSafeSearchLicense(Context appContext) {
        return getSafeSearchFeature(appContext)
                .getFeatureStatus("safe_search_license_id");
    }

    static SafeSearchFeature getSafeSearchFeature(@NonNull Context context) {
        return App.fromContext(context).getFeature(SafeSearchFeature.class);
    }

    /**
     * Builds a queue that caches on disk in the volley subdirectory of the app cache directory and
     * sends over a HurlStack-based network, with a pool of one network thread. Volley queues do
     * nothing until start is called, so the caller has to start this one.
     */
    static RequestQueue newVolleyQueue(Context context, int threads) {
        File cacheDir = new File(context.getCacheDir(), "volley");

        Network network = new BasicNetwork(new HurlStack());

        return new RequestQueue(new DiskBasedCache(cacheDir), network, 1);
    }

    static ShortcutChannelHelper createSessionHelper() {
        return new ShortcutChannelHelper();
    }

    @NonNull
    static AccessibilityAppInfo createAppInfo() {
        return new AccessibilityAppInfo();
    }

    static BrowserComponentManager createStorage(Context context) {
        return new BrowserComponentManager(context);
    }

    static AppConfig loadAppConfig(@NonNull Context context) {
        return AppConfig.loadAppConfig(context);
    }

    @NonNull
    static BrowserOverlayComponent createBrowserComponent(@NonNull Context context,
            @NonNull BrowserConfig browserConfig) {
        return new BrowserOverlayComponent(context, browserConfig);
    }

    /**
     * The result may be null, so callers must check it before iterating.
     */
    @VisibleForTesting
    @Nullable
    public static List<BrowserConfig> getBrowserConfigs(@NonNull Context context,
            @NonNull String packageName) {
        return AppWindowSearchConfig.loadConfigs(context, packageName);
    }

    /**
     * The context from the first call builds the helper. Contexts passed on later calls are
     * ignored, and the same helper comes back every time.
     */
    final OverlayManager getCachedHelper(@NonNull Context context) {
        if (cachedHelper == null) {
            cachedHelper = new OverlayManager(context);
        }
        return cachedHelper;
    }

    /**
     * Annotated for API 17 and above; the window is built around the given overlay helper and
     * rectangle.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    static AutoSearchWindow createAutoSearchWindow(Context context, OverlayManager cachedHelper,
            Rect rect) {
        return new AutoSearchWindow(context, cachedHelper, rect);
    }


    static PslInitializer createPslEngine() {
        return new PslInitializer();
    }

    static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }

    static Class<?> getFeatureClass(Context context) {
        return App.fromContext(context).getMainActivityClass();
    }

    static Intent getAppIntent(Context context, String uri) {
        return App.fromContext(context).createFragmentIntent(uri);
    }

    static PermissionUtils createPermissionChecker() {
        return new PermissionUtils();
    }

    static SafeSearchSetupState createSetupState(Context appContext) {
        return new SafeSearchSetupState(appContext);
    }

    static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    static BroadcastRegistrar createBroadcastRegistrar(Context context) {
        return new BroadcastRegistrar(context);
    }

    static PromoInstaller createPromoInstaller() {
        return new PromoInstaller();
    }

    static PromoStatus createPromoViewHelper(Context context) {
        return new PromoStatus(context);
    }

    /**
     * Bundles the listener, service, event and app info into one async task. The task is only
     * constructed here and is not executed.
     */
    public static SafeSearchAsyncTask createAccessibilityTask(
            AccessibilityListener listener, AccessibilityService service,
            AccessibilityEvent event, AccessibilityAppInfo appInfo) {
        return new SafeSearchAsyncTask(listener, service, event, appInfo);
    }
}
