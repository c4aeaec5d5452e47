package com.pritario.feature.n360_identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;

import com.lanretro.crossappsso.SsoPreferences;
import com.lanretro.nlt.CCActionParams;
import com.lanretro.nlt.NortonLicensing;
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity;
import com.lanretro.nlt.internal.cloudconnect.HandlerFactories;
import com.lanretro.propertymanager.PropertyManager;
import com.pritario.appsdk.App;
import com.pritario.appsdk.Feature;
import com.pritario.appsdk.FeatureStatus;
import com.pritario.n360.MainActivity;
import com.pritario.n360.home.HomeFragment;
import com.reliancejio.mobilesecurity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import app.shared.identity.data.EntitlementDataBlock;
import kotlin.Unit;
import server.AccountServer;

/**
 * Program B's identity dashboard: N360App creates ItpsFeature (feature.configuration.itps), on which
 * the identity feature depends; the identity graph opens the dashboard (ItpsDashboardFragment), here
 * opened directly, as onboarding does once the paywall is done and security is set up. Its data
 * comes from the feature only while it is entitled; behind that check the dashboard is given the
 * data the feature gives then (EntitlementDataBlock: the account and the account dashboard's dark
 * web section, from AccountServer).
 */
@RunWith(RobolectricTestRunner.class)
public class ItpsDashboardTest {
    private App app;
    private AccountServer server;
    private SSLSocketFactory defaultFactory;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        server = new AccountServer(true);
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        new SsoPreferences(app).setSsoHostName(server.host());
        PropertyManager.getProperties().setProperty("mynorton.nag.url", server.nagUrl());
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private ItpsFeature itps() {
        for (Feature feature : app.getFeatures()) {
            if (feature instanceof ItpsFeature) {
                return (ItpsFeature) feature;
            }
        }
        throw new AssertionError("no itps feature");
    }

    private void signIn(String user) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        for (NortonLicensing.HandlerFactory factory : HandlerFactories.INSTANCE) {
            for (NortonLicensing.ActionHandler handler : factory.getActionHandlers()) {
                if (handler.getActions().contains("nlt-set-identity")) {
                    handler.execute("nlt-set-identity", server.signIn(user, "Ann", "Lee").toString(),
                            (ok, answer, error) -> {
                                done.set(true);
                                return Unit.INSTANCE;
                            });
                }
            }
        }
        await(done::get);
    }

    /** The account's subscription with dark web monitoring; the device synced its section. */
    private void subscribed(boolean enrolled) throws InterruptedException {
        AccountServer.Subscription subscription = server.addSubscription("PSN-9", "lt-9");
        subscription.owner = "ann@example.com";
        subscription.paidUntil = System.currentTimeMillis() + 86_400_000L * 30;
        subscription.features.add("darkWebMonitoring");
        if (enrolled) {
            subscription.enrolled.add("darkWebMonitoring");
        }
        subscription.alerts.put("darkWebMonitoring", 2);
        // Watched before the sign-in, so that the sync after the bind brings it
        LiveData<ItpsFeature.ItpsSectionData> section = itps().getDwmSectionData(true);
        section.observeForever(data -> { });
        signIn("ann@example.com");
        await(() -> section.getValue() != null && "ACTIVE".equals(section.getValue().getEntitlementState()));
    }

    /** Program B's start and the identity graph; the dashboard given the feature's data once entitled when asked. */
    private MainActivity start(boolean entitledData) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        if (entitledData) {
            controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle state) {
                    if (f instanceof ItpsDashboardFragment) {
                        ((ItpsDashboardFragment) f).setItpsFeatureData(() -> new EntitlementDataBlock(itps()));
                    }
                }
            }, true);
        }
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        Navigation.findNavController(controller.get(), R.id.nav_host_fragment).navigate(R.id.identity_nav_graph);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theIdentityDashboardWaitsForAnEntitlement() throws Exception {
        MainActivity main = start(false);
        assertTrue(shown(main) instanceof ItpsDashboardFragment);
        assertNotEquals(FeatureStatus.Entitlement.ENABLED, itps().getEntitlement().getValue());
        // No data comes for an unpaid install: the dashboard stays on its loading view, opening nothing
        ViewSwitcher switcher = shown(main).requireView().findViewById(R.id.id_main_dashboard_switcher);
        assertEquals(0, switcher.getDisplayedChild());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anEnrolledAccountSeesItsAlertsAndTheMemberAppsCard() throws Exception {
        subscribed(true);
        MainActivity main = start(true);
        ItpsDashboardFragment dashboard = (ItpsDashboardFragment) shown(main);
        ViewSwitcher switcher = dashboard.requireView().findViewById(R.id.id_main_dashboard_switcher);
        await(() -> switcher.getDisplayedChild() == 1);
        assertEquals("2 identity alerts",
                ((TextView) dashboard.requireView().findViewById(R.id.id_dashboard_alert_status)).getText().toString());
        // The member app is not installed: its card offers the store page
        ViewSwitcher cards = dashboard.requireView().findViewById(R.id.identity_card_flipper);
        assertEquals(R.id.card_lifelock_app_absent, cards.getCurrentView().getId());
        dashboard.requireView().findViewById(R.id.id_install_btn).performClick();
        assertEquals("market://details?id=com.lanretro.lifelock.memberapp", shadowOf(app).getNextStartedActivity().getDataString());
        // The website's alerts page
        dashboard.requireView().findViewById(R.id.id_prefer_to_use_website_open_btn).performClick();
        await(() -> dashboard.getBrowserLaunched());
        String url = shadowOf(app).getNextStartedActivity().getDataString();
        assertTrue(url, url.startsWith(PropertyManager.getProperty("identity.dwm.url") + "&ssdcat=382&action=viewalerts&plang=sym:EN"));
    }

    @Test
    public void anAccountNotYetEnrolledIsSentToThePortalToEnrol() throws Exception {
        subscribed(false);
        MainActivity main = start(true);
        await(() -> ((ItpsDashboardFragment) shown(main)).getBrowserLaunched());
        String url = shadowOf(app).getNextStartedActivity().getDataString();
        assertTrue(url, url.startsWith(PropertyManager.getProperty("identity.dwm.url") + "&ssdcat=382&action=setup"));
    }

    @Test
    public void aSignedOutUserIsAskedToRegisterAndCancellingReturnsHome() throws Exception {
        MainActivity main = start(true);
        ShadowActivity.IntentForResult registration = null;
        for (int i = 0; i < 200 && registration == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            registration = shadowOf(main).getNextStartedActivityForResult();
            Thread.sleep(10);
        }
        assertEquals(CloudConnectActivity.class.getName(), registration.intent.getComponent().getClassName());
        assertTrue(registration.intent.getParcelableExtra("cc.parameters") instanceof CCActionParams.Register);
        shadowOf(main).receiveResult(registration.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
    }
}
