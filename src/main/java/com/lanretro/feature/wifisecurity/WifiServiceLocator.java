/*
 * Central factory the feature's classes use to reach system services, preference helpers, scanners
 * and library singletons. Every method is static: it either fetches a system service from the
 * given context, creates a new object, or delegates to another method here. Many names are aliases
 * for one factory; for example, six differently named methods all end in createWifiScanPrefs. The
 * single instance lets callers write getInstance().method(...), as AccessPointScanJob does. No
 * state is kept apart from that instance.
 */
package com.lanretro.feature.wifisecurity;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.feature.psl.CheckResult;
import com.lanretro.feature.psl.PslFragmentHelper;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeAnalytics;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.util.LocalBroadcaster;
import com.lanretro.util.LocationFinder;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

final class WifiServiceLocator {

    /**
     * Created eagerly when the class loads, and it is not reassigned anywhere in this class.
     */
    private static WifiServiceLocator instance = new WifiServiceLocator();
    static WifiServiceLocator getInstance() { return instance; }

    /**
     * Both VpnChecker getters route through createWifiStatus, so each call builds a new checker.
     */
    static VpnChecker getVpnChecker(Context context) {
        return createWifiStatus(context);
    }

    static VpnChecker getVpnStatus(Context context) {
        return createWifiStatus(context);
    }

    static VpnChecker createWifiStatus(Context context) {
        return new VpnChecker(context);
    }

    static PackageManager getPackageManager(@NonNull Context context) {
        return context.getPackageManager();
    }

    static WifiManager getWifiManager(@NonNull Context context) {
        // Looked up on the application context, unlike the other system services here, which use
        // the context that is passed in.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    static AccessPointScanResult createEntry(@NonNull String ssid, String bssid) {
        // No lookup or caching takes place; each call yields a new entry for the given SSID and
        // BSSID.
        return new AccessPointScanResult(ssid, bssid);
    }

    static ConnectivityManager getConnectivityManager(@NonNull Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static ActivityManager getActivityManager(@NonNull Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    static LocalBroadcaster getBroadcastManager(@NonNull Context context) {
        // Both broadcaster methods return a new LocalBroadcaster bound to the given context.
        return createNetworkHelper(context);
    }

    static LocalBroadcaster createNetworkHelper(@NonNull Context context) {
        return new LocalBroadcaster(context);
    }

    static ScanStateHolder createScanStateHolder() {
        return new ScanStateHolder();
    }

    static MomentOfTruthPresenter getMomentOfTruth(Context context) {
        return createMomentOfTruthPresenter(context);
    }

    static MomentOfTruthPresenter createMomentOfTruthPresenter(Context context) {
        return new MomentOfTruthPresenter(context);
    }

    static WifiSecurityFeature getFeature(Context context) {
        return getWifiSecurityFeature(context);
    }

    static CheckResult getFeatureCheckResult(Context context) {
        return getLicenseStatus(context);
    }

    static WifiSecurityFeature getWifiSecurityFeature(Context context) {
        // The feature object comes from the App tied to the context. The two license helpers below
        // query it with different string ids.
        return App.fromContext(context).getFeature(WifiSecurityFeature.class);
    }

    static CheckResult getLicenseStatus(Context context) {
        return getWifiSecurityFeature(context).getFeatureStatus("wifi_security_license_id");
    }

    static CheckResult getReferralLicenseStatus(Context context) {
        return getWifiSecurityFeature(context).getFeatureStatus("wifi_mot_referral_license_id");
    }

    static CardPreferenceStore createFeatureHelper(@NonNull Context context) {
        return new CardPreferenceStore(context);
    }

    static WifiScanPrefs getWifiScanPrefs(Context context) {
        // All these aliases build a fresh WifiScanPrefs. Each one opens the same named preferences
        // file, so they share every stored value.
        return createWifiScanPrefs(context);
    }

    static WifiScanPrefs getPrefs(Context context) {
        return createWifiScanPrefs(context);
    }

    static WifiScanPrefs getScanResultStore(Context context) {
        return createWifiScanPrefs(context);
    }

    static WifiScanPrefs createScanResultManager(Context context) {
        return createWifiScanPrefs(context);
    }

    static WifiScanPrefs createTrustedNetworkManager(Context context) {
        return createWifiScanPrefs(context);
    }

    static WifiScanPrefs getCompromiseHistory(Context context) {
        return createWifiScanPrefs(context);
    }

    static WifiScanPrefs createWifiScanPrefs(Context context) {
        return new WifiScanPrefs(context);
    }

    /**
     * createWifiUtils and getWifiUtils behave the same way, returning a new WifiUtils per call.
     */
    static WifiUtils createWifiUtils() {
        return new WifiUtils();
    }

    static WifiUtils getWifiUtils() {
        return new WifiUtils();
    }

    static SiteDirectorIntent createSiteDirectorIntent() {
        return new SiteDirectorIntent();
    }

    static WifiScanScheduler createWifiScanScheduler(Context context) {
        return new WifiScanScheduler(context);
    }

    static ConstraintsScheduler getScheduler() {
        return getConstraintsScheduler();
    }

    static ConstraintsScheduler getConstraintsScheduler() {
        // Both scheduler getters return the library's shared singleton rather than a new object.
        return ConstraintsScheduler.getInstance();
    }

    @Nullable
    static List<NetworkInterfaceInfo> getNetworkInterfaces() throws SocketException {
        Enumeration<NetworkInterface> rawNetworkInterfaceList = NetworkInterface.getNetworkInterfaces();
        // A null enumeration is passed on to the caller as null, hence the @Nullable.
        if (rawNetworkInterfaceList == null) {
            return null;
        }
        List<NetworkInterfaceInfo> networkInterfaceInfoList = new ArrayList<>();
        // Wraps each interface in enumeration order. An empty enumeration gives an empty list, not
        // null.
        while (rawNetworkInterfaceList.hasMoreElements()) {
            networkInterfaceInfoList.add(new NetworkInterfaceInfo(rawNetworkInterfaceList.nextElement()));
        }
        return networkInterfaceInfoList;
    }

    static WifiStateReceiver createWifiStateReceiver() {
        return new WifiStateReceiver();
    }

    static PermissionUtils getPermissionUtils() {
        return createPermissionHelper();
    }

    static PermissionUtils getPermissionChecker() {
        return createPermissionHelper();
    }

    static PermissionUtils createPermissionHelper() {
        return new PermissionUtils();
    }

    static PslInitializer createPslInitializer() {
        return new PslInitializer();
    }

    static KeyguardManager getKeyguardManager(Context context) {
        return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    static PowerManager getPowerManager(Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    /**
     * Initialises the threat scanner once, so jobs can be queued with it.
     */
    static void prepareThreatScanner(Context context) {
        ThreatScanner.getInstance().initialize(context);
    }

    static ThreatNotification getThreatNotification(Context context) {
        return new ThreatNotification(context);
    }

    static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static Calendar getCalendar() {
        // Calendar.getInstance returns a new calendar set to the current time in the default time
        // zone on each call.
        return Calendar.getInstance();
    }

    static AdobeEventBuilder createAdobeAnalytics() {
        new AdobeAnalytics();
        return new AdobeEventBuilder();
    }

    static PslFragmentHelper createPslFragmentHelper() {
        return new PslFragmentHelper();
    }

    @NonNull
    static LocationFinder createLocationHelper(@NonNull Context context) {
        return new LocationFinder(context);
    }

    static String getDefaultLicenseId() {
        // Reads the license key from the product info.
        return PslInitializer.createProductInfo().getLicenseKey();
    }

    @NonNull
    static ScanResultParser getScanResultCollector(@NonNull Context context) {
        return createScanResultParser(context);
    }

    @NonNull
    static ScanResultParser createScanResultParser(@NonNull Context context) {
        return new ScanResultParser(context);
    }

    @NonNull
    static RequestQueue createVolleyQueue(@NonNull Context context) {
        // Implements a simple cache to reduce network traffic
        File cacheDir = new File(context.getCacheDir(), "volley");
        // The cache lives in a "volley" subfolder of the app cache directory.
        int customDiskCacheSize = 1024; // set the disk cache number to 1024 bytes
        DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir, customDiskCacheSize);
        // Set up the network to use HttpURLConnection as the HTTP client.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        // Instantiate the RequestQueue with the cache and network.
        return new RequestQueue(diskBasedCache, network, 1);
    }
}
