/*
 * Central factory for this package: most methods are static and return a new object on each call,
 * while a few hand back library singletons such as ForcedLayoutUpdateEngine, OxygenClient and
 * DeviceUuid. The only shared state lives on the single eagerly built instance returned by
 * getInstance: a PslAccountManager created on first request, and a LicenseHelper that stays the
 * same until resetLicenseInfo swaps it. Callers reach static and instance members alike through
 * getInstance(). Objects such as ProductInfo that cache the returned account manager or license
 * helper keep those references afterwards.
 */
package com.lanretro.feature.psl;

import android.accounts.AccountManager;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.android.lifecycle.LifecycleEngine;
import com.lanretro.crossappsso.SsoAccountManager;
import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FeatureConfig;
import com.lanretro.forcedlayoutupdate.ForcedLayoutUpdateEngine;
import com.lanretro.javascriptbridge.JavaScriptBridge;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeAnalytics;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.mynorton.AccountListener;
import com.lanretro.mynorton.internal.startup.AuthorityActionFactory;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.util.LocalBroadcaster;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Static class/factory to resolve dependencies within PSL.
 */
final class ServiceLocator {

    /**
     * Null until getLoginSession first runs; the manager is built with the context passed on that
     * call, and later contexts are ignored.
     */
    private PslAccountManager loginSession;
    /**
     * Built together with the singleton, so getLicenseInfo never returns null.
     */
    private LicenseHelper licenseInfo = new LicenseHelper();

    /**
     * Created when the class is initialised, so getInstance needs no null check to return it.
     */
    private static ServiceLocator instance = new ServiceLocator();

    /**
     * Returns a singleton instance of ServiceLocator.
     */
    static ServiceLocator getInstance() {
        return instance;
    }

    /**
     * Factories like this one return a new object on every call, so what they produce is not
     * shared between callers.
     */
    static GooglePlayOperationFactory createGooglePlayOperationFactory() {
        return new GooglePlayOperationFactory();
    }

    static PropertyManager createPropertyManager() {
        return new PropertyManager();
    }

    static LocalBroadcaster createLocalBroadcaster(@NonNull final Context context) {
        return new LocalBroadcaster(context);
    }

    static AdobeAnalytics createAdobeAnalytics() {
        return new AdobeAnalytics();
    }

    /**
     * The account manager for Crossapp.
     */
    final PslAccountManager getLoginSession(@NonNull final Context context) {
        if (loginSession == null) {
            loginSession = new PslAccountManager(context);
        }
        return loginSession;
    }

    /**
     * The license information.
     */
    final LicenseHelper getLicenseInfo() {
        return licenseInfo;
    }

    final void resetLicenseInfo() {
        // Replaces the shared helper with a new one; holders of the previous object, such as a
        // ProductInfo that already fetched it, keep the old instance.
        licenseInfo = new LicenseHelper();
    }

    /**
     * Returns the library's singleton instead of constructing one, as getOxygenClient and
     * getDeviceUuid also do.
     */
    static ForcedLayoutUpdateEngine getForcedLayoutUpdater() {
        return ForcedLayoutUpdateEngine.getInstance();
    }

    static Branding createBranding(@NonNull final Context context) {
        return new Branding(context);
    }

    static ProductInfo createProductInfo() {
        return new ProductInfo();
    }

    static ProductState createProductState() {
        return new ProductState();
    }

    static ActionHub createActionHub() {
        return new ActionHub();
    }

    static LicenseNotifier createLicenseNotifier(@NonNull final Context context) {
        return new LicenseNotifier(context);
    }

    static OreoSupport createOreoSupport(@NonNull final Context context) {
        return new OreoSupport(context);
    }

    static Calendar createCalendar() {
        // Calendar.getInstance gives a new calendar set to the current time in the default time
        // zone and locale.
        return Calendar.getInstance();
    }

    static PslConfigLoader createPslConfigLoader() {
        return new PslConfigLoader();
    }

    static CloudConnectClient createCloudConnectClient() {
        return new CloudConnectClient();
    }

    static MorphHandler createMorphHandler(@NonNull final Context context) {
        return new MorphHandler(context);
    }

    static LicenseSync createLicenseSync() {
        return new LicenseSync();
    }

    static OxygenClient getOxygenClient() {
        return OxygenClient.getInstance();
    }

    static RegionLocator createRegionLocator() {
        return new RegionLocator();
    }

    static SilentUpgrade createSilentUpgrade() {
        return new SilentUpgrade();
    }

    static PslFragmentHelper createPslFragmentHelper() {
        return new PslFragmentHelper();
    }

    static AccountManager getAccountManager(@NonNull final Context context) {
        return AccountManager.get(context);
    }

    public static LifecycleEngine createLifecycleEngine() {
        return new LifecycleEngine();
    }

    public static PslBroadcaster createPslBroadcaster() {
        return new PslBroadcaster();
    }

    static BrandingSettings createBrandingPrefs(@NonNull final Context context) {
        return new BrandingSettings(context);
    }

    static PermissionUtils createPermissionUtils() {
        return new PermissionUtils();
    }

    static InAppPurchase createInAppPurchase(@NonNull final Context context) {
        return new InAppPurchase(context);
    }

    static PurchaseSharedPreference createPurchaseSharedPreference(@NonNull final Context context) {
        return new PurchaseSharedPreference(context);
    }

    static JavaScriptBridge createJavaScriptBridge(@NonNull final WebView webView,
            @NonNull final JavaScriptBridge.Listener listener) {
        return new JavaScriptBridge(webView, listener);
    }

    static DeviceUuid getDeviceUuid() {
        return DeviceUuid.getInstance();
    }

    static RequestQueue createVolleyQueue(@NonNull final Context context,
            final int maxConcurrentRequest) {
        // Responses are cached on disk in a 'volley' folder under the app cache directory.
        // Requests go through HurlStack on one network dispatcher thread. The queue is returned
        // unstarted, so start() must be called before any request runs.
        File cacheDir = new File(context.getCacheDir(), "volley");
        HurlStack httpStack = new HurlStack();
        return new RequestQueue(new DiskBasedCache(cacheDir),
                new BasicNetwork(httpStack), 1);
    }

    static SharedPreferences getPreferences(@NonNull final Context context) {
        // Every caller gets the same private preferences file by this name; Android returns one
        // SharedPreferences object per name within a process, so writes through one are seen by
        // the others.
        return context.getSharedPreferences("psl.SharedPreferences", Context.MODE_PRIVATE);
    }

    static SsoAccountManager createSsoAccountManager(@NonNull final Context context) {
        return new SsoAccountManager(context);
    }

    static PurchaseOptionsSyncer createPurchaseOptionsSyncer() {
        return new PurchaseOptionsSyncer();
    }

    static SuggestionSettings createSuggestionSettings(Context context) {
        return new SuggestionSettings(context);
    }

    static List<FeatureConfig> getFeatureMetaData(@NonNull final Context context) {
        // Collects the meta data of every feature registered with the App, in the order the map
        // yields its values; an app with no features yields an empty list.
        final App app = App.fromContext(context);
        final List<FeatureConfig> list = new ArrayList<FeatureConfig>();
        for (final Feature feature : app.getFeatures().values()) {
            list.add(feature.getMetaData());
        }
        return list;
    }

    static FeatureConfigNotifier createFeatureConfigNotifier() {
        return new FeatureConfigNotifier();
    }

    static CloudConnectSilentFlow createCloudConnectSilentFlow(final Context context, final Bundle bundle) {
        return new CloudConnectSilentFlow(context, bundle);
    }

    static AccessTokenManager getAccessTokenManager() {
        // Builds a new AccessTokenManager on every call; nothing is cached here.
        return new AccessTokenManager();
    }

    static CloudConnectLoginFlow createCloudConnectLoginFlow() {
        return new CloudConnectLoginFlow();
    }

    static <T extends ViewModel> T getViewModel(FragmentActivity activity,
            Class<T> modelClass) {
        // ViewModelProviders returns the instance already held for this activity and class,
        // creating it only on the first request, so the model outlives configuration changes of
        // that activity.
        return ViewModelProviders.of(activity).get(modelClass);
    }

    static CloudConnectAnalyticsTracker createCloudConnectAnalyticsTracker(@NonNull final Bundle args) {
        return new CloudConnectAnalyticsTracker(args);
    }

    static CloudConnectRequestBuilder createCloudConnectRequestBuilder(final Context context,
            @NonNull final Bundle args) {
        return new CloudConnectRequestBuilder(context, args);
    }

    static CloudConnectJob createCloudConnectJob(final String type) {
        // setType returns the job, so the type is set in the same expression that creates it.
        return new CloudConnectJob().setType(type);
    }

    static GooglePurchaseFlow createGooglePurchaseFlow(@NonNull final Context context,
            @NonNull final String productId, @NonNull final String type,
            @NonNull final String entitlementKey, @NonNull final PurchaseResultCallback callback) {
        return new GooglePurchaseFlow(context, productId, type, entitlementKey, callback);
    }

    static CardPreferenceStore createCardPreferenceStore(@NonNull final Context context) {
        return new CardPreferenceStore(context);
    }

    static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    static TelephonyManager getTelephonyManager(Context context) {
        // getSystemService returns Object, hence the cast to TelephonyManager.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    static AccountListener createAccountListener() {
        // A new AuthorityActionFactory is made on every call, and its createAuthorityAction result
        // is returned as the AccountListener.
        return new AuthorityActionFactory().createAuthorityAction();
    }
}
