package com.lanretro.feature.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.starmobile.common.mobconfig.MobConfigProvider;
import com.lanretro.starmobile.common.utils.PartnerKeyHolder;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.NmsApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import server.ApReputationServer;
import server.MobConfigServer;

/**
 * Program A's Wi-Fi security, reached from the app's start (the manifest's NmsApp creates the
 * feature from raw/feature_config_wifi_security once the EULA is accepted). The install is unpaid: the licence reports the
 * feature disabled (status 1).
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSecurityTest {

    private Application app;
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", 3);
        // The user accepts the EULA on the first screen, which creates the features.
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).commit();
        ((NmsApp) app).onEulaAccepted();
        // The scan animation runs without end: screen frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // Each test's app is a new process, in which the Wi-Fi screen has not been shown.
        WifiSecurityMainActivity.isResumed = false;
    }

    private void connectTo(String ssid, int netId) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf(info).setNetworkId(netId);
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    private WifiSecurityFeature feature() {
        return App.fromContext(app).getFeature(WifiSecurityFeature.class);
    }

    @Test
    public void unpaidInstallGetsTheUpsellInsteadOfTheScanResult() {
        connectTo("Cafe", 1);
        assertEquals(1, feature().getFeatureStatus());

        // The first visit explains why the scan needs the location; continuing opens the screen.
        Robolectric.buildActivity(WifiSecurityMainActivity.class).setup().get()
                .findViewById(R.id.rationale_continue_button).performClick();
        ActivityController<WifiSecurityMainActivity> controller = Robolectric.buildActivity(
                WifiSecurityMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        WifiSecurityMainFragment main = (WifiSecurityMainFragment) controller.get()
                .getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(main.getChildFragmentManager().findFragmentById(R.id.container)
                instanceof ScanAnimationUpsellFragment);

        // The scan job records threats only for an enabled (paid) feature.
        NetworkScanJob job = new NetworkScanJob(app, 2, false, new JobFinishedListener(null));
        com.lanretro.starmobile.engine.Callback arp = new com.lanretro.starmobile.engine.Callback("ARPSpoofing", 0, 1L);
        arp.setPriority(0);
        arp.setAttribute("class", "positive");
        job.handleScanResults(java.util.Collections.<com.lanretro.starmobile.stapler.ScanAttributes>singletonList(arp));
        assertTrue(job.scanResult.getIds().isEmpty());
    }

    @Test
    public void paidScanScreenWalksItsChecklistToTheLastStep() {
        // The scan screen a paid install shows in place of the upsell.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanAnimationPremiumFragment scan = ScanAnimationPremiumFragment.newInstance("Cafe");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scan).commitNow();

        // Each step takes its turn in the title; the last one then fades in and stays.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        assertEquals(scan.permissions[scan.permissions.length - 1], scan.titleText.getText().toString());
    }

    @Test
    public void openNetworkResultIsSavedAndRaisesTheWarningAlert() {
        connectTo("Cafe", 1);
        ThreatTypeCollector network = new ThreatTypeCollector("Cafe", "00:11:22:33:44:55", 0);
        network.addThreatType(1);
        ScanResultParser parser = new ScanResultParser(app);
        shadowOf(app).clearNextStartedActivities();
        parser.applyJobResult("NetworkScanJob", network);

        WifiScanResult result = parser.parseScanResult(true);

        assertEquals(1, result.issueType);
        assertEquals("Cafe", WifiServiceLocator.getWifiScanPrefs(app).getScanResult().ssid);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(WarningAlertDialog.class.getName(), alert.getComponent().getClassName());
        // Shown once: the same warning is held back for a while.
        assertFalse(WifiServiceLocator.getWifiScanPrefs(app).shouldShowMotAlert("Cafe", 1));
    }

    @Test
    public void trustButtonSavesTheStateItShows() {
        WifiServiceLocator.getWifiScanPrefs(app).setHomeWifi("Cafe", true);
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("NetworkScanResult", new WifiScanResult("Cafe", "00:11:22:33:44:55"));
        ScanResultWarningFragment warning = new ScanResultWarningFragment();
        warning.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, warning).commitNow();
        android.widget.TextView trust = host.findViewById(R.id.trustButton);

        trust.performClick();
        assertEquals(app.getString(R.string.mark_network_trusted), trust.getText().toString());
        assertFalse(WifiServiceLocator.getWifiScanPrefs(app).isHomeWifi("Cafe"));
        trust.performClick();
        assertTrue(WifiServiceLocator.getWifiScanPrefs(app).isHomeWifi("Cafe"));
    }

    @Test
    public void joiningAnotherNetworkStartsBothScansOnce() {
        connectTo("Airport", 7);
        Intent changed = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                1, 0, true, NetworkInfo.State.CONNECTED);
        changed.putExtra(WifiManager.EXTRA_NETWORK_INFO, connected);

        shadowOf(app).clearStartedServices();
        new WifiStateReceiver().onReceive(app, changed);

        Intent first = shadowOf(app).getNextStartedService();
        Intent second = shadowOf(app).getNextStartedService();
        assertEquals("NetworkScanJob", first.getStringExtra("JobName"));
        assertEquals("AccessPointScanJob", second.getStringExtra("JobName"));
        assertEquals(WifiScanService.class.getName(), first.getComponent().getClassName());
        assertEquals("Airport", WifiServiceLocator.getPrefs(app).getLastConnectedSsid());

        new WifiStateReceiver().onReceive(app, changed);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void periodicScanIsScheduledAndTightenedAfterAThreat() {
        String job = WifiScanScheduler$PeriodicScanJob.class.getName();
        assertEquals(1800000L, ConstraintsScheduler.getInstance().getJobInfo(job).getPeriodicInterval());

        feature().updateScanSchedulerConstraint(1, true);
        assertEquals(600000L, ConstraintsScheduler.getInstance().getJobInfo(job).getPeriodicInterval());
        feature().updateScanSchedulerConstraint(0, true);
        assertEquals(120000L, ConstraintsScheduler.getInstance().getJobInfo(job).getPeriodicInterval());
    }

    @Test
    public void availableNetworksShowTheEmptyMessageOnlyWhenNoneIsFound() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AvailableWifiListFragment list = new AvailableWifiListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.empty_view).getVisibility());

        shadowOf(wifiManager).setScanResults(java.util.Collections.singletonList(ShadowScanResult.newInstance(
                "Cafe", "00:11:22:33:44:55", "[ESS]", -50, 2412)));
        list.refreshState();
        assertEquals(View.GONE, list.getView().findViewById(R.id.empty_view).getVisibility());
        assertEquals("Cafe", ((android.widget.TextView) list.getView().findViewById(R.id.networkName)).getText().toString());
    }

    @Test
    public void forgetRemovesTheSavedNetwork() {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"Cafe\"";
        int netId = wifiManager.addNetwork(config);
        Intent intent = new Intent(app, WifiForgetConnectDialog.class)
                .putExtra("ssid", "Cafe").putExtra("netId", netId);

        WifiForgetConnectDialog dialog = Robolectric.buildActivity(WifiForgetConnectDialog.class, intent)
                .setup().get();
        dialog.findViewById(R.id.forget_button).performClick();

        assertTrue(wifiManager.getConfiguredNetworks().isEmpty());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void forgetDialogClosesForAnUnknownNetwork() {
        Intent intent = new Intent(app, WifiForgetConnectDialog.class)
                .putExtra("ssid", "Gone").putExtra("netId", 42);

        assertTrue(Robolectric.buildActivity(WifiForgetConnectDialog.class, intent).setup().get()
                .isFinishing());
    }

    /**
     * The scan a network change starts (WifiScanService's job of that name): the network job's
     * checks and the access point's classifier go through Stapler, the latter asks the reputation
     * server; the checks take their configuration from the configuration server.
     */
    private WifiScanResult scan(String jobName, MobConfigServer config) throws Exception {
        PropertyManager.getProperties().setProperty("mobconfig.url", config.url());
        PartnerKeyHolder.setPartnerKey("partner-1");
        // The configuration client is one per process: this test's process starts it afresh.
        MobConfigProvider.get(app).shutdown();
        Intent scan = new Intent(app, WifiScanService.class).putExtra("JobName", jobName);
        Robolectric.buildService(WifiScanService.class, scan).create().startCommand(0, 1);
        // Stapler takes the job after 300 ms without another; the result is shown after 5 s.
        for (int i = 0; i < 200 && WifiServiceLocator.getWifiScanPrefs(app).getScanResult() == null; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return WifiServiceLocator.getWifiScanPrefs(app).getScanResult();
    }

    @Test
    public void networkScanFindsTheOpenNetworkAndRunsItsChecks() throws Exception {
        WifiConfiguration open = new WifiConfiguration();
        open.SSID = "\"Cafe\"";
        open.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        connectTo("Cafe", wifiManager.addNetwork(open));
        MobConfigServer config = new MobConfigServer();
        // The decoy network check waits 10 s for the Wi-Fi scans: the server turns it off.
        config.switchOff("Karma");
        try {
            WifiScanResult result = scan("NetworkScanJob", config);
            assertEquals(0, result.encryptionMethod);
            assertEquals(1, result.issueType);
            assertTrue(config.asked().toString(), config.asked().containsAll(
                    Arrays.asList("DNSSpoof", "SSLStrip", "ContentTamper")));
        } finally {
            config.stop();
            MobConfigProvider.get(app).shutdown();
        }
    }

    @Test
    public void accessPointScanGetsTheRatingTheReputationServerHoldsForTheNetwork() throws Exception {
        connectTo("Cafe", 1);
        // The Wi-Fi scan lists the network the device is on.
        shadowOf(wifiManager).setScanResults(java.util.Collections.singletonList(ShadowScanResult.newInstance(
                "Cafe", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));
        ApReputationServer server = new ApReputationServer();
        MobConfigServer config = new MobConfigServer();
        try {
            server.rate("00:11:22:33:44:55", -50, "ApEvilTwin");
            PropertyManager.getProperties().setProperty("ap.reputation.url", server.url());
            WifiScanResult result = scan("AccessPointScanJob", config);
            assertEquals(Arrays.asList("00:11:22:33:44:55"), server.asked());
            assertEquals(-50, result.apRating);
            // An evil twin is threat 7.
            assertEquals(2, result.issueType);
            assertEquals(7, result.threats[0]);
        } finally {
            server.stop();
            config.stop();
            MobConfigProvider.get(app).shutdown();
        }
    }
}
