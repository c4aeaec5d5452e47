package com.lanretro.feature.appadvisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.feature.threatscanner.ThreatScanner;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.content.ContentValues;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService;
import com.lanretro.starmobile.definitionsfiles.DefinitionsFileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Program A's app advisor, reached from the app's start: the manifest's NmsApp creates the feature
 * from raw/feature_config_app_advisor once the EULA is accepted. The install is unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAdvisorTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The user accepts the EULA on the first screen, which creates the features. */
    private AppAdvisorFeature start() {
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).commit();
        ((NmsApp) app).onEulaAccepted();
        return App.fromContext(app).getFeature(AppAdvisorFeature.class);
    }

    private void installGooglePlay() {
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        play.versionCode = 80000000;
        shadowOf(app.getPackageManager()).installPackage(play);
    }

    private List<String> recordAdvisorUpdates() {
        final List<String> seen = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getAction());
            }
        }, new IntentFilter("action_app_advisor_udpate"));
        return seen;
    }

    @Test
    public void startCreatesTheFeatureWhichTheUnpaidLicenceKeepsOff() {
        installGooglePlay();
        AppAdvisorFeature feature = start();

        assertNotNull(feature);
        assertTrue(feature.isCreated());
        assertFalse(feature.isEnabled());
        // Google Play is there and the device is on no black list: the store's pages can be read.
        assertTrue(feature.isAutoScanGoodOnDevice());
        assertTrue(feature.isManualScanGoodOnDevice());
        assertTrue(feature.isAutoScanUIEnable());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("com.lanretro.feature.appadvisor"));
    }

    /**
     * The threat scanner's state broadcasts reach the advisor (ScanResultReceiver): a scan's start
     * clears the advisor's pending notification (2003); the end of a scan refreshes the dashboard's
     * top cards only for a licensed advisor, so the unpaid one skips it.
     */
    @Test
    public void aScanStartClearsTheAdvisorsNotificationAndTheUnpaidAdvisorSkipsTheScansEnd() {
        start();
        final List<String> refreshes = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes.add(intent.getAction());
            }
        }, new IntentFilter(com.lanretro.featurelib.Feature.INTENT_ACTION_UPDATE_DASHBOARD_TOP_FRAGMENT));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(2003, new android.app.Notification());

        ThreatScanner.getInstance().broadcastState(scanState(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(nm).getNotification(2003));

        ThreatScanner.getInstance().broadcastState(scanState(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refreshes.isEmpty());
    }

    private static android.os.Bundle scanState(int state) {
        android.os.Bundle info = new android.os.Bundle();
        info.putInt("threatScanner.intent.extra.state", state);
        info.putInt("threatScanner.intent.extra.scan_type", 1);
        return info;
    }

    @Test
    public void withoutGooglePlayNoStorePageIsScanned() {
        AppAdvisorFeature feature = start();
        assertFalse(feature.isAutoScanGoodOnDevice());
        assertFalse(feature.isManualScanGoodOnDevice());
    }

    @Test
    public void blackListedDeviceGetsNoAutoScanAndIsToldWhileTheServiceIsOn() throws IOException {
        installGooglePlay();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ScanAccessibilityService.class.getName());
        FileWriter list = new FileWriter(new File(app.getFilesDir(), "appadvisor_gp_device_black_list.json"));
        list.write("{\"devices\":[{\"manufacturer\":\"" + Build.MANUFACTURER + "\",\"model\":\"*\",\"sdkVersion\":\"*\"}]}");
        list.close();

        AppAdvisorFeature feature = start();

        assertFalse(feature.isAutoScanGoodOnDevice());
        assertTrue(feature.isManualScanGoodOnDevice());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(null, 2002));
    }

    @Test
    public void clearAllDataResetsTheAdvisorsSettings() {
        installGooglePlay();
        AppAdvisorFeature feature = start();
        feature.setAutoScanUIEnable(false);
        SharedPreferences prefs = app.getSharedPreferences("preference_advisor_app_store_analyzer", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("key_app_store_analyzer_setup_success_before", true)
                .putBoolean("key_app_store_analyzer_unsupported_google_play", true)
                .putBoolean("key_app_store_analyzer_pending_google_play_notification_seen", true).commit();
        assertFalse(feature.isAutoScanUIEnable());
        List<String> updates = recordAdvisorUpdates();

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("psl.intent.action.CLEAR_ALL_DATA"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(feature.isAutoScanUIEnable());
        assertFalse(prefs.getBoolean("key_app_store_analyzer_setup_success_before", true));
        assertFalse(prefs.getBoolean("key_app_store_analyzer_unsupported_google_play", true));
        assertFalse(prefs.getBoolean("key_app_store_analyzer_pending_google_play_notification_seen", true));
        assertEquals(1, updates.size());
    }

    @Test
    public void onlyTheAdvisorsOwnConfigurationChangeRefreshesIt() {
        AppAdvisorFeature feature = start();
        List<String> updates = recordAdvisorUpdates();
        Intent other = new Intent("psl.intent.action.FEATURE_CONFIG_CHANGED")
                .putExtra("psl.intent.extra.FEATURE_CONFIG_CHANGED_NAME", "com.lanretro.feature.backup.BackupFeature");
        LocalBroadcastManager.getInstance(app).sendBroadcast(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(updates.isEmpty());

        Intent own = new Intent("psl.intent.action.FEATURE_CONFIG_CHANGED")
                .putExtra("psl.intent.extra.FEATURE_CONFIG_CHANGED_NAME", feature.getMetaData().getName());
        LocalBroadcastManager.getInstance(app).sendBroadcast(own);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates.size());
    }

    @Test
    public void googlePlayAdvisorSetupTurnsOnTheServiceThenTheOverlayAndTheSwitchStopsAutoScan() {
        installGooglePlay();
        AppAdvisorFeature feature = start();
        ActivityController<AppAdvisorForGooglePlayActivity> screen =
                Robolectric.buildActivity(AppAdvisorForGooglePlayActivity.class).setup();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.setup_view).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.active_view).getVisibility());

        // Setup first asks for the accessibility service.
        screen.get().findViewById(R.id.setup_button).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Back from Settings with the service on (the accessibility listener checks the setup on
        // the service's next event): the overlay permission is asked for next.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ScanAccessibilityService.class.getName());
        assertFalse(feature.getAppAdvisorSetup().resumeAfterReturn());
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                shadowOf(app).getNextStartedActivity().getAction());

        // Back with the overlay allowed: the advisor's screen opens again, now active.
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(feature.getAppAdvisorSetup().resumeAfterReturn());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(AppAdvisorForGooglePlayActivity.class.getName(), back.getComponent().getClassName());
        screen.pause().resume();
        assertEquals(View.GONE, screen.get().findViewById(R.id.setup_view).getVisibility());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.active_view).getVisibility());
        SwitchCompat autoScan = screen.get().findViewById(R.id.auto_scan_switch);
        assertTrue(autoScan.isChecked());

        autoScan.setChecked(false);
        assertFalse(feature.isAutoScanUIEnable());
    }

    @Test
    public void theInstalledAppsListShowsAnAppThatDrainsTheBatteryInTheBackground() {
        PackageInfo drain = new PackageInfo();
        drain.packageName = "com.example.drain";
        shadowOf(app.getPackageManager()).installPackage(drain);
        start();
        // The scanner's row of the installed app, as a scan stores it.
        ContentValues row = new ContentValues();
        row.put("packageOrPath", "com.example.drain");
        row.put("threatType", ThreatScanner.ThreatType.InstalledNonSystemApp.name());
        row.put("batteryBackground", 4);
        ThreatScanner.getInstance().insert(ThreatUris.threatUri, row);

        ActivityController<LocalAppsActivity> list = Robolectric.buildActivity(LocalAppsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cards = list.get().getSupportFragmentManager().findFragmentById(R.id.app_advisor_fragment_container);
        Fragment battery = cards.getChildFragmentManager().findFragmentByTag("fragment_3");
        RecyclerView apps = battery.getView().findViewById(R.id.scrolling_card_list);
        assertEquals(1, apps.getAdapter().getItemCount());
    }

    /** Apps installed in the same millisecond, as preinstalled apps after a reset, are all new. */
    @Test
    public void theNewAppsCardListsEveryAppInstalledAtTheSameTime() {
        long installed = System.currentTimeMillis() - 60000;
        start();
        for (String name : new String[] {"com.example.first", "com.example.second"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.firstInstallTime = installed;
            shadowOf(app.getPackageManager()).installPackage(info);
            ContentValues row = new ContentValues();
            row.put("packageOrPath", name);
            row.put("threatType", ThreatScanner.ThreatType.InstalledNonSystemApp.name());
            row.put("securityRating", 3);
            ThreatScanner.getInstance().insert(ThreatUris.threatUri, row);
        }

        ActivityController<LocalAppsActivity> list = Robolectric.buildActivity(LocalAppsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cards = list.get().getSupportFragmentManager().findFragmentById(R.id.app_advisor_fragment_container);
        Fragment recent = cards.getChildFragmentManager().findFragmentByTag("fragment_5");
        RecyclerView apps = recent.getView().findViewById(R.id.scrolling_card_list);
        assertEquals(2, apps.getAdapter().getItemCount());
    }

    @Test
    public void theAdvisorGivesTheShellItsSetupCardEntrySettingsHelpAndReportCard() {
        start();
        List<String> names = new ArrayList<>();
        for (int type : new int[] {2, 5, 9, 10, 3}) {
            List<FragmentInfo> infos = new ArrayList<>();
            App.fromContext(app).collectFragmentInfo(type, infos);
            for (FragmentInfo info : infos) {
                names.add(info.getClassName());
            }
        }
        // On the first launch the dashboard gets the advisor's setup card.
        assertTrue(names.contains(AppAdvisorDashboardCardFragment.class.getName()));
        assertTrue(names.contains(GooglePlayEntryFragment.class.getName()));
        assertTrue(names.contains(AppAdvisorSettingsFragment.class.getName()));
        assertTrue(names.contains(HelpUIAppAdvisorFragment.class.getName()));
        assertTrue(names.contains(HelpUIAppAdvisorGPFragment.class.getName()));
        assertTrue(names.contains(PrivacyReportCardFragment.class.getName()));
    }

    /** The dashboard shows the advisor's privacy report card; the unpaid licence keeps its score off. */
    @Test
    public void theDashboardsPrivacyReportCardShowsNoScoreForTheUnpaidInstall() {
        start();
        com.lanretro.mobilesecurity.ui.home.ShellActivity shell =
                Robolectric.buildActivity(com.lanretro.mobilesecurity.ui.home.ShellActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyReportCardFragment card = findCard(shell.getSupportFragmentManager());
        assertNotNull(card);
        android.widget.TextView score = card.getView().findViewById(com.lanretro.mobilesecuritysdk.R.id.report_card_score);
        assertEquals(app.getString(R.string.report_card_score_default), score.getText().toString());
        assertEquals(null, card.getSubtitle());
    }

    /**
     * Behind the licence, the card's refresh after a scan (as the paid dashboard runs it) counts
     * the risky apps the scanner stored and sums them up: one high risk scores 40, a review.
     */
    @Test
    public void thePrivacyReportCardSumsUpTheRiskyAppsAfterAScan() throws InterruptedException {
        ThreatScanner scanner = ThreatScanner.getInstance();
        long before = scanner.getLastScanTime();
        scanner.startScan(new com.lanretro.feature.threatscanner.ScanConfigBuilder().withQuickScan(true).build());
        awaitScanEnd(scanner, before);
        start();
        // An installed app that reads the contacts (a high privacy risk), as the scan stores it.
        ContentValues app1 = new ContentValues();
        app1.put("packageOrPath", "com.example.reader");
        app1.put("threatType", ThreatScanner.ThreatType.InstalledNonSystemApp.name());
        ContentValues behavior = new ContentValues();
        behavior.put("threatId", scanner.insert(ThreatUris.threatUri, app1));
        behavior.put("descId", "CONTACT_INFO");
        behavior.put("confidenceRating", 30);
        scanner.insert(ThreatUris.graywareBehaviorUri, behavior);
        android.support.v4.app.FragmentActivity host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        PrivacyReportCardFragment card = new PrivacyReportCardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();

        card.showFallback();
        for (int i = 0; i < 200 && card.getSubtitle() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(app.getString(R.string.privacy_report_card_summary_review_highly_privacy_risky_apps),
                card.getSubtitle());
    }

    /**
     * A scan that carries an app's trust over to its upgrade broadcasts the migration: the unpaid
     * advisor leaves it; behind the licence the check (as the paid advisor's receiver starts it)
     * finds the upgrade riskier than the version it replaced, keeps it trusted and tells the user.
     */
    @Test
    public void anUpgradeThatGotRiskierIsToldBehindTheLicence() throws InterruptedException {
        AppAdvisorFeature feature = start();
        ContentValues row = new ContentValues();
        row.put("packageOrPath", "com.example.notes");
        row.put("threatType", ThreatScanner.ThreatType.InstalledNonSystemApp.name());
        int old = (int) ThreatScanner.getInstance().insert(ThreatUris.threatUri, row);
        int upgrade = (int) ThreatScanner.getInstance().insert(ThreatUris.threatUri, row);
        ContentValues behavior = new ContentValues();
        behavior.put("threatId", upgrade);
        behavior.put("descId", "CONTACT_INFO");
        behavior.put("confidenceRating", 30);
        ThreatScanner.getInstance().insert(ThreatUris.graywareBehaviorUri, behavior);
        android.os.Bundle info = new android.os.Bundle();
        info.putIntegerArrayList("threatScanner.intent.extra.trust_migrate.threat_ids",
                new ArrayList<>(java.util.Collections.singletonList(upgrade)));
        info.putInt(String.valueOf(upgrade), old);
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("threatScanner.intent.action.threat_scanner_trust_migrated")
                        .putExtra("threatScanner.intent.extra.trust.info", info));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, feature.mTrustMigratedTask);

        java.util.Map<Integer, Integer> migrated = new java.util.HashMap<>();
        migrated.put(upgrade, old);
        new UpgradeRiskTask(migrated, feature).execute();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification told = null;
        for (int i = 0; i < 200 && told == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
                if (app.getString(R.string.upgrade_risk_title).equals(
                        String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) {
                    told = n;
                }
            }
        }
        assertNotNull(told);
        android.database.Cursor trusted = ThreatScanner.getInstance().query(ThreatUris.threatUri,
                new String[] {"isTrusted"}, "_id = ?", new String[] {String.valueOf(upgrade)}, null);
        assertTrue(trusted.moveToFirst());
        assertEquals(1, trusted.getInt(0));
        trusted.close();
    }

    /**
     * A scan of two apps from Google Play, one asking for the contacts and one for the location,
     * with definitions (as live update brings them) that rate both as greyware whose behaviours
     * need those permissions: the scan stores each app's privacy behaviour, the installed-apps
     * screen lists both among the risky apps and the privacy report shows their behaviours.
     */
    @Test
    public void aScanOfTwoGooglePlayAppsListsTheirPrivacyRisksAndTheReportShowsThem() throws Exception {
        installFromGooglePlay("com.example.addressbook", android.Manifest.permission.READ_CONTACTS);
        installFromGooglePlay("com.example.maps", android.Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        ThreatScanner scanner = ThreatScanner.getInstance();
        File patch = new File(app.getFilesDir(), "patch");
        DefinitionsFileWriter.write(new File(patch, "malwaredefs.bin"), 20260101L,
                new byte[][] {
                        DefinitionsFileWriter.behavior("contact_info", 300, 1,
                                android.Manifest.permission.READ_CONTACTS),
                        DefinitionsFileWriter.behavior("location_info", 300, 12,
                                android.Manifest.permission.ACCESS_FINE_LOCATION)},
                DefinitionsFileWriter.packageName(5001, "Android.Adsdk", "Greyware",
                        "com.example.addressbook", "contact_info", "location_info"),
                DefinitionsFileWriter.packageName(5002, "Android.Mapsdk", "Greyware",
                        "com.example.maps", "contact_info", "location_info"));
        final boolean[] patched = new boolean[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                patched[0] |= intent.getBundleExtra("threatScanner.intent.extra.info")
                        .getInt("threatScanner.intent.extra.state") == 5;
            }
        }, new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"));
        scanner.applyUpdatePatch(scanner.getRegisteredComponents().getFirst().get("lu.registration.component_product_name"),
                20260101L, patch.getPath());
        for (int i = 0; i < 200 && !patched[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
            Thread.sleep(50);
        }
        long before = scanner.getLastScanTime();
        scanner.startScan(new com.lanretro.feature.threatscanner.ScanConfigBuilder().withQuickScan(true).build());
        awaitScanEnd(scanner, before);

        ActivityController<LocalAppsActivity> list = Robolectric.buildActivity(LocalAppsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cards = list.get().getSupportFragmentManager().findFragmentById(R.id.app_advisor_fragment_container);
        RecyclerView risky = cards.getChildFragmentManager().findFragmentByTag("fragment_6").getView()
                .findViewById(R.id.scrolling_card_list);
        // The card's loader queries the apps in the background.
        for (int i = 0; i < 500 && risky.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, risky.getAdapter().getItemCount());

        ActivityController<PrivacyDetailReportActivity> report =
                Robolectric.buildActivity(PrivacyDetailReportActivity.class).setup();
        RecyclerView behaviours = report.get().findViewById(R.id.privacy_report_list);
        for (int i = 0; i < 500 && behaviours.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The report shows the riskier of the two behaviours, with its app.
        assertEquals(1, behaviours.getAdapter().getItemCount());
    }

    private void installFromGooglePlay(String packageName, String permission) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = new String[] {permission};
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = new File(app.getCacheDir(), packageName + ".apk").getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        app.getPackageManager().setInstallerPackageName(packageName, "com.android.vending");
    }

    private static void awaitScanEnd(ThreatScanner scanner, long before) throws InterruptedException {
        for (int i = 0; i < 200 && (scanner.getLastScanTime() == before || scanner.getScanState()
                != com.lanretro.feature.threatscanner.ThreatConstants.ThreatScannerState.NOT_SCANNING); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
            Thread.sleep(50);
        }
    }

    private static PrivacyReportCardFragment findCard(android.support.v4.app.FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof PrivacyReportCardFragment) {
                return (PrivacyReportCardFragment) fragment;
            }
            PrivacyReportCardFragment inner = findCard(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void thePrivacyReportOfTheUnpaidAdvisorListsTheLeakedDataBehindItsPlans() throws InterruptedException {
        start();
        // The scanner's rows of an installed app that sends the contacts out, as a scan stores them.
        ContentValues leaky = new ContentValues();
        leaky.put("packageOrPath", "com.example.leaky");
        leaky.put("threatType", ThreatScanner.ThreatType.InstalledNonSystemApp.name());
        long id = ThreatScanner.getInstance().insert(ThreatUris.threatUri, leaky);
        ContentValues leak = new ContentValues();
        leak.put("threatId", id);
        leak.put("descId", "CONTACT_INFO");
        leak.put("confidenceRating", 30);
        leak.put("privacyLatitude", 48.8);
        leak.put("privacyLongitude", 2.3);
        ThreatScanner.getInstance().insert(ThreatUris.graywareBehaviorUri, leak);

        ActivityController<PrivacyDetailReportActivity> report =
                Robolectric.buildActivity(PrivacyDetailReportActivity.class).setup();
        // No scan has run: the report first waits on the apps screen's scan, which returns OK.
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(LocalAppsActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("OnlyShowScanning", false));
        shadowOf(report.get()).receiveResult(scan, Activity.RESULT_OK, null);
        RecyclerView list = report.get().findViewById(R.id.privacy_report_list);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unpaid, the report shows the behaviours found, with the plans that show their apps.
        assertTrue(list.getAdapter() instanceof PrivacyItemAdapter);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
