/*
 * Static helpers that the feature's classes go through to reach shared services. License status is
 * read from the feature object found through App.fromContext. The create methods return a new
 * notifier, broadcaster, permission or analytics helper object on every call, so callers share
 * none of them. The scanner comes from ThreatScanner.getInstance().
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.feature.psl.CheckResult;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeAnalytics;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.util.LocalBroadcaster;

final class AppAdvisorHelper {
    /**
     * Created when the class loads; the class keeps no instance state, so this object only gives
     * callers a non-static handle.
     */
    private static AppAdvisorHelper instance = new AppAdvisorHelper();

    static AppAdvisorHelper getInstance() {
        return instance;
    }

    /**
     * Both license lookups resolve the feature through getAppAdvisorFeature and differ only in the
     * status id they pass.
     */
    static CheckResult getReportCardLicense(Context context) {
        return getAppAdvisorFeature(context)
                .getFeatureStatus("report_card_license_id");
    }

    static CheckResult getAppAdvisorLicense(Context context) {
        return getAppAdvisorFeature(context)
                .getFeatureStatus("app_advisor_license_id");
    }

    protected static AppAdvisorFeature getAppAdvisorFeature(@NonNull Context context) {
        return App.fromContext(context).getFeature(AppAdvisorFeature.class);
    }

    @NonNull
    static LocalBroadcaster createUtilHelper(@NonNull Context context) {
        return new LocalBroadcaster(context);
    }

    @NonNull
    static PermissionUtils createPermissionChecker() {
        return new PermissionUtils();
    }

    @NonNull
    static AppAdvisorNotifier createPrivacyHelper(Context context) {
        return new AppAdvisorNotifier(context);
    }

    @NonNull
    static LocalAppsNotification createAdvisorStore() {
        return new LocalAppsNotification();
    }

    @NonNull
    static AccessibilityNotification createAdvisorTracker() {
        return new AccessibilityNotification();
    }

    @NonNull
    static AppDetailNotification createAdvisorNotifier() {
        return new AppDetailNotification();
    }

    @NonNull
    static ThreatScanner getThreatScanner() {
        return ThreatScanner.getInstance();
    }

    static boolean isAccessibilityEnabled(@NonNull Context context, @NonNull String logLabel) {
        return AccessibilityHelper.isAccessibilityServiceEnabled(context, logLabel);
    }

    static AdobeEventBuilder createAdobeTracker() {
        new AdobeAnalytics();
        return new AdobeEventBuilder();
    }

    /**
     * True only when the scanner's trust state for the package equals 1; every other value returns
     * false.
     */
    static boolean isPackageFlagged(@NonNull String packageName) {
        return ThreatScanner.getInstance().getTrustState(packageName) == 1;
    }
}
