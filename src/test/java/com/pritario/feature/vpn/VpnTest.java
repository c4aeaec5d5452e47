package com.pritario.feature.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.drariro.sdk.DrariRoState;
import com.drariro.sdk.vpn.HiddenVpnPrepareActivity;
import com.google.gson.JsonObject;
import com.lanretro.nlt.CCActionParams;
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity;
import com.lanretro.propertymanager.PropertyManager;
import com.pritario.appsdk.App;
import com.pritario.appsdk.FeatureStatus;
import com.pritario.feature.common.WifiScanResult;
import com.pritario.n360.MainActivity;
import com.reliancejio.mobilesecurity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.features.vpn.AlertHandler;
import app.core.features.vpn.VpnManager;
import app.tunnel.client.Tunnel;
import app.tunnel.client.VpnSdk;
import sdk.vpn.core.api.models.Regions;
import server.VpnServer;

/**
 * Program B's VPN, from the app's start (N360App creates VpnFeature from raw/feature_config_vpn):
 * the block for an unpaid install, turning the VPN on and off through the SDK and the tunnel's
 * stand-in, the region screen, and the rules of its notifications and alert level.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnTest {
    private App app;
    private VpnFeature feature;
    private VpnServer server;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        feature = (VpnFeature) app.feature("vpn");
        server = new VpnServer();
        PropertyManager.getProperties().setProperty("vpn.api.url", server.url());
        ShadowVpnService.setPrepareResult(null); // the system's VPN consent given (a test takes it back)
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Tunnel.INSTANCE.close();
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static DrariRoState.State state() {
        return VpnSdk.getInstance().getCurrentState().state;
    }

    @Test
    public void anUnpaidInstallHasTheVpnOff() {
        assertTrue("the SDK reported ready", VpnUtils.Companion.isSDKReady().getValue());
        assertNotEquals(FeatureStatus.Entitlement.ENABLED, feature.getEntitlement().getValue());
        LiveData<FeatureStatus.Setup> setup = feature.getSetup();
        setup.observeForever(value -> { });
        assertNotEquals(FeatureStatus.Setup.DONE, setup.getValue()); // nothing set up
        assertEquals(DrariRoState.State.VPN_DISCONNECTED, state());
        assertNull(Tunnel.INSTANCE.getEndpoint());
    }

    @Test
    public void theVpnTurnsOnInTheAutoRegionAndOff() throws Exception {
        server.addEndpoint("de", "de1.vpn.test:1194");
        server.addEndpoint("fr", "fr1.vpn.test:1194");
        new VpnManager().startVpn();
        waitFor(() -> state() == DrariRoState.State.VPN_CONNECTED);
        assertEquals("de1.vpn.test:1194", Tunnel.INSTANCE.getEndpoint());
        assertEquals("de", new VpnManager().getCurrentState().getFirst().location().countryCode());
        assertTrue(new VpnUtils().isVpnConnected());

        new VpnManager().disconnect();
        waitFor(() -> state() == DrariRoState.State.VPN_DISCONNECTED);
        assertNull(Tunnel.INSTANCE.getEndpoint());
        assertNull(new VpnManager().getCurrentState());
    }

    @Test
    public void withoutTheSystemsConsentTheVpnAsksForItFirst() throws Exception {
        server.addEndpoint("de", "de1.vpn.test:1194");
        Intent consent = new Intent("android.net.vpn.SETUP_VPN");
        ShadowVpnService.setPrepareResult(consent);
        new VpnManager().startVpn();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(HiddenVpnPrepareActivity.class.getName(), ask.getComponent().getClassName());
        HiddenVpnPrepareActivity prepare = Robolectric.buildActivity(HiddenVpnPrepareActivity.class, ask).setup().get();
        assertEquals(consent, shadowOf(prepare).getNextStartedActivityForResult().intent);
        shadowOf(prepare).receiveResult(consent, Activity.RESULT_CANCELED, null);
        waitFor(() -> state() == DrariRoState.State.VPN_PREPARE_CANCELLED);
        assertTrue(prepare.isFinishing());

        prepare = Robolectric.buildActivity(HiddenVpnPrepareActivity.class, ask).setup().get();
        ShadowVpnService.setPrepareResult(null); // the user gave the consent
        shadowOf(prepare).receiveResult(consent, Activity.RESULT_OK, null);
        waitFor(() -> state() == DrariRoState.State.VPN_CONNECTED);
        assertEquals("de1.vpn.test:1194", Tunnel.INSTANCE.getEndpoint());
    }

    @Test
    public void aDeviceWithoutTheConsentScreenEndsThePrepareAsCancelled() throws Exception {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETUP_VPN"));
        shadowOf(app).checkActivities(true); // nothing on the device answers the consent intent
        HiddenVpnPrepareActivity prepare = Robolectric.buildActivity(HiddenVpnPrepareActivity.class).setup().get();
        waitFor(() -> state() == DrariRoState.State.VPN_PREPARE_CANCELLED);
        assertTrue(prepare.isFinishing());
    }

    @Test
    public void aFailedDiscoveryUsesTheLastOneKeptElseIsAnError() throws Exception {
        new VpnControllerImpl().selectRegion(new Regions.Region("jp"));
        waitFor(() -> state() == DrariRoState.State.VPN_ERROR);
        assertEquals(DrariRoState.Errors.DISCOVERY_FAILED, VpnSdk.getInstance().getCurrentState().error);
        assertNull(Tunnel.INSTANCE.getEndpoint());

        server.addEndpoint("jp", "jp1.vpn.test:1194");
        new VpnManager().startVpn();
        waitFor(() -> state() == DrariRoState.State.VPN_CONNECTED);
        new VpnManager().disconnect();
        waitFor(() -> state() == DrariRoState.State.VPN_DISCONNECTED);
        PropertyManager.getProperties().setProperty("vpn.api.url", "http://127.0.0.1:1/vpn"); // no service answers
        new VpnManager().startVpn();
        waitFor(() -> state() == DrariRoState.State.VPN_CONNECTED);
        assertEquals(DrariRoState.Errors.DISCOVERY_FAILED_FALLBACK_USED, VpnSdk.getInstance().getCurrentState().error);
        assertEquals("jp1.vpn.test:1194", Tunnel.INSTANCE.getEndpoint());
    }

    /** Program B's start, then the VPN's graph (the feature deep link's screen): its main screen. */
    private VpnMainFragment openVpnScreen(MainActivity main) throws Exception {
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.vpnsecurity_nav_graph);
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof VpnMainFragment);
        return (VpnMainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private MainActivity startProgramB() {
        // SMS security's permissions granted, so that home's onboarding doesn't move the start on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theVpnScreenOfAnUnpaidInstallAsksLicensingAndStaysHidden() throws Exception {
        MainActivity main = startProgramB();
        VpnMainFragment screen = openVpnScreen(main);
        View dashboard = screen.requireView().findViewById(R.id.dashboard_layout);
        assertEquals(View.GONE, dashboard.getVisibility());
        Intent refresh = null;
        ShadowActivity.IntentForResult started;
        while (refresh == null && (started = shadowOf(main).getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() != null
                    && CloudConnectActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                refresh = started.intent;
            }
        }
        assertNotNull("licensing is asked to refresh the service", refresh);
        refresh.setExtrasClassLoader(CCActionParams.class.getClassLoader());
        assertTrue(refresh.getParcelableExtra("cc.parameters") instanceof CCActionParams.RefreshServiceResponse);
        shadowOf(main).receiveResult(refresh, Activity.RESULT_CANCELED, null); // licensing: not entitled
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dashboard.getVisibility());
        assertNull(screen.getChildFragmentManager().findFragmentByTag("FRAGMENT_MANUAL_MODE"));
    }

    @Test
    public void theVpnScreensSwitchTurnsTheVpnOnAndOff() throws Exception {
        server.addEndpoint("de", "de1.vpn.test:1194");
        // animations off (the developer setting): the card shows each state at once
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        VpnMainFragment screen = openVpnScreen(startProgramB());
        // behind the licence: the mode card the screen places once the VPN is ready (manual mode)
        screen.getChildFragmentManager().beginTransaction()
                .replace(R.id.vpn_mode_cardview, new VpnManualStateFragment(), "FRAGMENT_MANUAL_MODE").commitNow();
        View card = screen.getChildFragmentManager().findFragmentByTag("FRAGMENT_MANUAL_MODE").requireView();
        TextView status = card.findViewById(R.id.vpn_status_text);
        Button on = card.findViewById(R.id.manual_mode_on_button);
        Button off = card.findViewById(R.id.manual_mode_off_button);
        assertEquals(app.getString(R.string.off_text), status.getText().toString());
        assertTrue(on.isEnabled());
        assertFalse(off.isEnabled());

        on.performClick();
        waitFor(() -> state() == DrariRoState.State.VPN_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("de1.vpn.test:1194", Tunnel.INSTANCE.getEndpoint());
        assertEquals(app.getString(R.string.on_text), status.getText().toString());
        assertTrue(off.isEnabled());
        assertFalse(on.isEnabled());

        off.performClick();
        waitFor(() -> state() == DrariRoState.State.VPN_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Tunnel.INSTANCE.getEndpoint());
        assertEquals(app.getString(R.string.off_text), status.getText().toString());
        assertTrue(on.isEnabled());
    }

    @Test
    public void theAutoModeSwitchSwapsTheModeCard() throws Exception {
        VpnMainFragment screen = openVpnScreen(startProgramB());
        // behind the licence: the cards the screen places once the VPN is ready (manual mode)
        screen.getChildFragmentManager().beginTransaction()
                .replace(R.id.vpn_mode_cardview, new VpnManualStateFragment(), "FRAGMENT_MANUAL_MODE")
                .replace(R.id.auto_vpn_cardview, new VpnAutoModeFragment(), "FRAGMENT_AUTO_VPN").commitNow();
        Fragment autoCard = screen.getChildFragmentManager().findFragmentByTag("FRAGMENT_AUTO_VPN");
        android.widget.CompoundButton toggle = autoCard.requireView().findViewById(R.id.auto_vpn_toggle);
        assertFalse(toggle.isChecked());

        toggle.performClick(); // on, with the system's consent given
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new VpnUtils().isAutoModeOn(app));
        assertTrue(screen.getChildFragmentManager().findFragmentById(R.id.vpn_mode_cardview) instanceof VpnAutoStateFragment);

        VpnUtils.Companion.setSwitchToManualDialogRequired(app, false); // "don't ask again" ticked earlier
        toggle.performClick(); // off: straight back to manual mode
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new VpnUtils().isAutoModeOn(app));
        assertTrue(screen.getChildFragmentManager().findFragmentById(R.id.vpn_mode_cardview) instanceof VpnManualStateFragment);
    }

    @Test
    public void theRegionScreenListsTheRegionsAndConnectsToTheOneChosen() throws Exception {
        server.addEndpoint("de", "de1.vpn.test:1194");
        server.addEndpoint("fr", "fr1.vpn.test:1194");
        // the main screen's region card opens the region screen
        VpnMainFragment main = openVpnScreen(startProgramB());
        Fragment host = main.getParentFragment();
        main.getChildFragmentManager().beginTransaction()
                .replace(R.id.vpn_region_cardview, new VpnRegionFragment(), "FRAGMENT_VPN_REGION").commitNow();
        main.getChildFragmentManager().findFragmentByTag("FRAGMENT_VPN_REGION").requireView()
                .findViewById(R.id.title_layout).performClick();
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ChangeRegionFragment);
        ChangeRegionFragment screen = (ChangeRegionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = screen.requireView().findViewById(R.id.vpn_region_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        RegionListAdapter adapter = (RegionListAdapter) list.getAdapter();
        assertEquals(app.getString(R.string.vpn_auto_select_country_text), adapter.getRegionList().get(0).getName());
        assertEquals("France", adapter.getRegionList().get(1).getName());
        assertEquals(1, adapter.getRegionList().get(0).isSelected());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> state() == DrariRoState.State.VPN_CONNECTED);
        assertEquals("fr1.vpn.test:1194", Tunnel.INSTANCE.getEndpoint());
        assertEquals(1, adapter.getRegionList().get(1).isSelected());
        assertEquals("France", ((TextView) screen.requireView().findViewById(R.id.selected_region_name)).getText().toString());
        assertEquals(app.getString(R.string.vpn_connected_region, "France"),
                ((TextView) screen.requireView().findViewById(R.id.geo_location_text)).getText().toString());
    }

    @Test
    public void connectionNoticesFollowTheVpnState() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        feature.getVpnStateObserver().onChanged(
                new DrariRoState(DrariRoState.State.VPN_ERROR, DrariRoState.Errors.HOSTILE_NETWORK));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(app.getString(R.string.vpn_notification_description_hostile_network_connection_error_when_uncompromised),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
        // connected (manual mode: no connection notice) clears the error notices
        feature.getVpnStateObserver().onChanged(new DrariRoState(DrariRoState.State.VPN_CONNECTED));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void theErrorNoticesTryAgainButtonReconnects() throws Exception {
        server.addEndpoint("de", "de1.vpn.test:1194");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        feature.getVpnStateObserver().onChanged(new DrariRoState(DrariRoState.State.VPN_ERROR));
        Notification notice = shadowOf(notifications).getNotification(app.getPackageName(), 1505);
        assertEquals(app.getString(R.string.vpn_notification_action_try_again), notice.actions[0].title.toString());
        notice.actions[0].actionIntent.send();
        waitFor(() -> state() == DrariRoState.State.VPN_CONNECTED);
        assertEquals("de1.vpn.test:1194", Tunnel.INSTANCE.getEndpoint());
        assertNull(shadowOf(notifications).getNotification(app.getPackageName(), 1505));
    }

    @Test
    public void theErrorDialogOutlivesTheDevicesTurnAndItsTryAgainReconnects() throws Exception {
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("02:00:00:00:01:00");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        VpnMainFragment screen = openVpnScreen(startProgramB());
        screen.getChildFragmentManager().beginTransaction()
                .replace(R.id.vpn_mode_cardview, new VpnManualStateFragment(), "FRAGMENT_MANUAL_MODE").commitNow();
        VpnManualStateFragment card = (VpnManualStateFragment) screen.getChildFragmentManager().findFragmentByTag("FRAGMENT_MANUAL_MODE");
        card.setWifiScanResult(new WifiScanResult("Cafe", "02:00:00:00:01:00", 1, List.of(), List.of(), false));
        new VpnControllerImpl().selectRegion(new Regions.Region("jp")); // the service has no endpoint there
        waitFor(() -> card.getChildFragmentManager().findFragmentByTag("ErrorInfoFragmentDialog") != null);

        // the device turned: the framework makes the card and its dialog again from their saved state
        VpnManualStateFragment again = new VpnManualStateFragment();
        again.setInitialSavedState(screen.getChildFragmentManager().saveFragmentInstanceState(card));
        screen.getChildFragmentManager().beginTransaction()
                .replace(R.id.vpn_mode_cardview, again, "FRAGMENT_MANUAL_MODE").commitNow();
        Fragment dialog = again.getChildFragmentManager().findFragmentByTag("ErrorInfoFragmentDialog");
        server.addEndpoint("jp", "jp1.vpn.test:1194");
        dialog.requireView().findViewById(R.id.horizontal_button_2).performClick(); // try again
        waitFor(() -> state() == DrariRoState.State.VPN_CONNECTED);
        assertEquals("jp1.vpn.test:1194", Tunnel.INSTANCE.getEndpoint());
    }

    @Test
    public void theAlertLevelHomeReadsBeforeTheLicenceAnswersFollowsTheVpnOnceEntitled() {
        LiveData<FeatureStatus.AlertLevel> level = feature.getAlertLevel(); // home reads it at its start
        level.observeForever(value -> { });
        JsonObject paid = new JsonObject(); // then licensing hands on the paid product's settings
        paid.addProperty("config", "enabled");
        feature.getManagedSettings().setValue(paid);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(level.getValue());
    }

    @Test
    public void theAlertLevelFollowsSetupStateAndMode() {
        AlertHandler alerts = new AlertHandler(app);
        alerts.getAlertLevelLiveData().observeForever(level -> { });
        alerts.getAlertStateObserver().onChanged(new DrariRoState(DrariRoState.State.VPN_DISCONNECTED));
        assertTrue(alerts.getAlertLevelLiveData().getValue() instanceof FeatureStatus.AlertLevel.LOW);
        assertEquals(app.getString(R.string.vpn_alert_off), alerts.getAlertLevelLiveData().getValue().getDescription());
        alerts.getAutoModeObserver().onChanged(true);
        assertTrue(alerts.getAlertLevelLiveData().getValue() instanceof FeatureStatus.AlertLevel.NONE);
        alerts.getAlertStateObserver().onChanged(new DrariRoState(DrariRoState.State.VPN_ERROR));
        assertTrue(alerts.getAlertLevelLiveData().getValue() instanceof FeatureStatus.AlertLevel.MEDIUM);
        alerts.getAlertStateObserver().onChanged(new DrariRoState(DrariRoState.State.VPN_CONNECTED));
        assertEquals(app.getString(R.string.vpn_alert_on), alerts.getAlertLevelLiveData().getValue().getDescription());
        alerts.getStatusObserver().onChanged(FeatureStatus.Setup.REQUIRED);
        assertTrue(alerts.getAlertLevelLiveData().getValue() instanceof FeatureStatus.AlertLevel.HIGH);
    }
}
