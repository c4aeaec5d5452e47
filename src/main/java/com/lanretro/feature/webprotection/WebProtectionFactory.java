/*
 * Provides one shared factory that builds the web protection feature's helpers and looks up the
 * feature, its licenses, the app config and browser configs. Most members are static, and callers
 * reach them through getInstance. The only instance state is a lazily created WebProtectionPrefs
 * reused for the life of the factory.
 */
package com.lanretro.feature.webprotection;

import android.content.ComponentName;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.lanretro.accessibilityhelper.AccessibilityAppInfo;
import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.feature.psl.CheckResult;
import com.lanretro.feature.urlreputation.UrlReputationClient;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeAnalytics;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

import java.util.List;

/**
 * Factory class, used to generate components used by web protection, fetch the web protection
 * license, and retrieve the Web Protection feature itself.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public final class WebProtectionFactory {

    /**
     * Created when the class loads, so getInstance does not return null.
     */
    private static WebProtectionFactory instance = new WebProtectionFactory();
    private WebProtectionPrefs prefs;

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public static WebProtectionFactory getInstance() {
        return instance;
    }

    @NonNull
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    protected final WebProtectionPrefs getPrefs(@NonNull Context context) {
        // Built on the first call with that call's context; later calls return the same object
        // whatever context they pass.
        if (prefs == null) {
            prefs = new WebProtectionPrefs(context);
        }
        return prefs;
    }

    /**
     * Gets the web protection license.
     *
     * @param context Context of the application
     * @return Web protection license result
     */
    @NonNull
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public static CheckResult getWebProtectionLicense(Context context) {
        // Both license getters read a status by string key from the feature that getFeature
        // returns.
        return getFeature(context).getFeatureStatus("web_protection_license_id");
    }

    /**
     * Gets the report card license state.
     *
     * @param context Context of the application
     * @return Report card license result
     */
    @NonNull
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    protected static CheckResult getReportCardLicense(Context context) {
        return getFeature(context).getFeatureStatus("report_card_license_id");
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    protected static WebProtectionFeature getFeature(Context context) {
        // Looks up the WebProtectionFeature registered on the App obtained from the context.
        return App.fromContext(context).getFeature(WebProtectionFeature.class);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    protected static CardPreferenceStore createFeatureLicenseHelper(
            Context context) {
        return new CardPreferenceStore(context);
    }

    static FeatureDisplayState createDisplayState(@NonNull Context context) {
        // Each call creates a new FeatureDisplayState, which looks up the feature in its
        // constructor.
        return new FeatureDisplayState(context);
    }

    @NonNull
    static UrlReputationClient createUrlReputationChecker(@NonNull Context context) {
        return new UrlReputationClient(context);
    }

    @NonNull
    static WebsiteNavigationHelper createServiceBridge(@NonNull Context context) {
        // BrowserComponentManager calls this once per manager and shares the result among all its
        // components.
        return new WebsiteNavigationHelper(context);
    }

    @NonNull
    static AccessibilityAppInfo createAccessibilityAppInfo() {
        return new AccessibilityAppInfo();
    }

    static AdobeEventBuilder createAnalyticsTracker() {
        new AdobeAnalytics();
        return new AdobeEventBuilder();
    }

    @NonNull
    public static BrowserComponent createBrowserComponent(@NonNull Context context,
                                                          @NonNull ComponentName componentName,
                                                          @NonNull WebsiteNavigationHelper serviceBridge,
                                                          @NonNull BrowserConfig browserConfig) {
        // Called from BrowserComponentManager.loadComponents once per configured activity, with
        // the manager's shared bridge.
        return new BrowserComponent(context, componentName, serviceBridge, browserConfig);
    }

    public static AppConfig readAppConfig(@NonNull Context context) {
        // BrowserComponentManager.loadConfigs logs an error and loads nothing when this returns
        // null.
        return AppConfig.load(context);
    }

    static BrowserComponentManager createComponentManager(@NonNull Context context) {
        // Each call creates a separate manager with its own map and bridge.
        return new BrowserComponentManager(context);
    }

    @Nullable
    public static List<BrowserConfig> loadBrowserConfigs(@NonNull Context context,
                                                         @NonNull String packageName) {
        // packageName arrives in the caller's form: the lowercase underscore form from
        // handlePackageChange, or the AppConfig names via PackageLoadTask. A null result yields no
        // components.
        return AppWindowSearchConfig.loadSearchConfigs(context, packageName);
    }

    public static boolean isAccessibilityServiceEnabled(@NonNull Context context,
                                                        @NonNull String packageName) {
        return AccessibilityHelper.isAccessibilityServiceEnabled(context, packageName);
    }

    public static PermissionUtils createPermissionChecker() {
        return new PermissionUtils();
    }
}
