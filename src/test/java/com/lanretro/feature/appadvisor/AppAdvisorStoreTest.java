package com.lanretro.feature.appadvisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.lanretro.android.appstoreanalyzer.AppStoreManager;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.NmsApp;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import com.lanretro.starmobile.protobuf.PartnerService$SecurityRating;
import com.lanretro.starmobile.protobuf.PartnerService$ResultCode;
import com.lanretro.starmobile.protobuf.PartnerService$Response$PackageReputation;
import com.lanretro.starmobile.protobuf.PartnerService$Response;
import com.lanretro.starmobile.protobuf.PartnerService$PrivacyDetails;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareRisk;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareRating;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Leak;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior;
import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$SecurityRating$ScoreRating;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import server.AppStoreServer;

/**
 * The app advisor on Google Play's pages (program A, unpaid install): the accessibility service
 * reads the store's page of an app, the store reader finds the app's package on the store's search
 * page and asks the app-rating server (both answered by stubs/server/AppStoreServer), and the
 * advisor's bar over the page shows the rating.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSearchableNodeInfo.class)
public class AppAdvisorStoreTest {
    private static final String PLAY = "com.android.vending";

    private Application app;
    private AppStoreServer server;
    private ProxySelector systemProxies;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetStoreManager();
        server = new AppStoreServer();
        PropertyManager.getProperties().setProperty("appadvisor.mrs.url", server.mrsUrl());
        // The store's search page (localhost:8080 in raw/app_store_google_play_name_search) is
        // served by the stand-in, reached as the HTTP proxy for that address.
        systemProxies = ProxySelector.getDefault();
        final InetSocketAddress store = server.address();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "localhost".equals(uri.getHost()) && uri.getPort() == 8080
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, store))
                        : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        PackageInfo play = new PackageInfo();
        play.packageName = PLAY;
        play.versionCode = 80000000;
        shadowOf(app.getPackageManager()).installPackage(play);
        // Google Play's resources carry the device's locale, in which the store is searched.
        ShadowPackageManager.resources.put(PLAY, app.getResources());
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).commit();
        ((NmsApp) app).onEulaAccepted();
    }

    @After
    public void tearDown() throws Exception {
        ProxySelector.setDefault(systemProxies);
        server.stop();
        resetStoreManager();
    }

    /** The store reader is one per process; each test's app gets its own. */
    private static void resetStoreManager() throws Exception {
        Field instance = AppStoreManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static <T> T await(Supplier<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = result.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value;
    }

    /** Google Play shows the page of an app: its name, its publisher and its install button. */
    private static AccessibilityEvent storeShows(ScanAccessibilityService service, String name, String publisher) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setClassName("android.widget.FrameLayout");
        root.setBoundsInScreen(new Rect(0, 0, 1080, 1920));
        AccessibilityNodeInfo title = AccessibilityNodeInfo.obtain();
        title.setText(name);
        AccessibilityNodeInfo by = AccessibilityNodeInfo.obtain();
        by.setText(publisher);
        AccessibilityNodeInfo install = AccessibilityNodeInfo.obtain();
        install.setClassName("android.widget.Button");
        install.setContentDescription("Install " + name);
        shadowOf(root).addChild(title);
        shadowOf(root).addChild(by);
        shadowOf(root).addChild(install);
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(PLAY);
        event.setClassName("com.google.android.finsky.activities.MainActivity");
        return event;
    }

    /** The advisor's bar over the store, once it is on screen. */
    private AutoScanWindow bar() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof AutoScanWindow) {
                return (AutoScanWindow) view;
            }
        }
        return null;
    }

    private static String shown(AutoScanWindow bar) {
        return ((TextView) bar.statusText.getCurrentView()).getText().toString();
    }

    /** The advisor's listener as the service runs it once the advisor is licensed. */
    private static AccessibilityListener licensedListener(ScanAccessibilityService service) {
        AccessibilityListener listener = new AccessibilityListener(service.getApplicationContext());
        listener.onCreate(service);
        listener.initialize();
        return listener;
    }

    /**
     * Behind the advisor's licence (which keeps an unpaid install from it, see AppAdvisorTest): an
     * app scan's end (ScanResultReceiver) compares the scanned Google Play app with the rating
     * server's answer; an app from elsewhere is not asked about.
     */
    @Test
    public void aFinishedAppScanAsksTheRatingServerAboutAGooglePlayApp() throws Exception {
        String paint = "com.brushworks.pixelpaint";
        String sideloaded = "com.example.sideloaded";
        for (String name : new String[] {paint, sideloaded}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        app.getPackageManager().setInstallerPackageName(paint, PLAY);
        server.rate(paint, PartnerService$SecurityRating$ScoreRating.LOW_GOOD,
                PartnerService$GreywareBehavior$Behavior.CONTACT_INFO);
        AppAdvisorFeature feature = App.fromContext(app).getFeature(AppAdvisorFeature.class);

        feature.onAppScanFinished(scannerRow(sideloaded));
        feature.onAppScanFinished(scannerRow(paint));
        assertEquals(Collections.singletonList(paint), await(() -> server.rated().isEmpty() ? null : server.rated()));
    }

    private static int scannerRow(String packageName) {
        ContentValues row = new ContentValues();
        row.put("packageOrPath", packageName);
        row.put("threatType", ThreatScanner.ThreatType.InstalledNonSystemApp.name());
        return (int) ThreatScanner.getInstance().insert(ThreatUris.threatUri, row);
    }

    @Test
    public void storePageOfAnAppGetsItsRatingInTheBarAndTheUnpaidAdvisorOpensNoReport() throws Exception {
        server.publish("Pixel Paint", "Brushworks Ltd", "com.brushworks.pixelpaint");
        server.rate("com.brushworks.pixelpaint", PartnerService$SecurityRating$ScoreRating.LOW_GOOD,
                PartnerService$GreywareBehavior$Behavior.CONTACT_INFO);
        ScanAccessibilityService service = Robolectric.setupService(ScanAccessibilityService.class);

        // Unpaid, the service's own advisor listener stays off: no bar comes up over the store.
        service.onAccessibilityEvent(storeShows(service, "Pixel Paint", "Brushworks Ltd"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bar());

        licensedListener(service);
        service.onAccessibilityEvent(storeShows(service, "Pixel Paint", "Brushworks Ltd"));
        AutoScanWindow bar = await(() -> {
            AutoScanWindow shownBar = bar();
            return shownBar != null && shownBar.getResult() != null ? shownBar : null;
        });
        assertEquals(Collections.singletonList("com.brushworks.pixelpaint"), server.rated());
        assertEquals("com.brushworks.pixelpaint", bar.getResult().getPackageName());
        assertEquals(app.getString(R.string.app_advisor_text_privacy_risk), shown(bar));

        // A tap on the bar asks for the report, which the unpaid advisor does not give.
        bar.getChildAt(0).performClick();
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(GooglePlayDetailActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("FEATURE_UNAVAILABLE", false));

        // An app the server rates high risk, with no behaviours, is shown as malware.
        server.publish("Dark Torch", "Shade Ltd", "com.shade.darktorch");
        server.rate("com.shade.darktorch", PartnerService$SecurityRating$ScoreRating.HIGH_BAD);
        service.onAccessibilityEvent(storeShows(service, "Dark Torch", "Shade Ltd"));
        assertEquals(app.getString(R.string.app_advisor_text_malware), await(() -> bar().getResult() != null
                && "com.shade.darktorch".equals(bar().getResult().getPackageName()) ? shown(bar()) : null));
    }

    @Test
    public void anAppTheStoreDoesNotListHasNoInfoAndAnUnreachableServerIsANetworkError() throws Exception {
        ScanAccessibilityService service = Robolectric.setupService(ScanAccessibilityService.class);
        licensedListener(service);

        service.onAccessibilityEvent(storeShows(service, "Unlisted", "Nobody"));
        assertEquals(app.getString(R.string.app_advisor_text_no_info),
                await(() -> bar() != null && bar().getResult() != null ? shown(bar()) : null));
        assertTrue(server.rated().isEmpty());

        server.stop();
        service.onAccessibilityEvent(storeShows(service, "Pixel Paint", "Brushworks Ltd"));
        assertEquals(app.getString(R.string.app_advisor_text_network_unavailable),
                await(() -> bar() != null && bar().getResult() != null
                        && "Pixel Paint".equals(bar().getResult().getAppName()) ? shown(bar()) : null));
        assertNotNull(bar());
    }

    @Test
    public void theReportOfARatedAppShowsItsPrivacyBehaviorsAfterTheUnpaidAdvisorSaysItIsOff() {
        AppInfo rated = new AppInfo("Google Marketplace");
        rated.setAppName("Pixel Paint");
        rated.setDetailUrl("com.brushworks.pixelpaint");
        rated.setResult(AppInfo.Result.SUCCESS);
        rated.setResponse(PartnerService$Response.newBuilder()
                .setResultCode(PartnerService$ResultCode.SUCCESS)
                .addReputations(PartnerService$Response$PackageReputation.newBuilder().setCookie(0)
                        .setSecurity(PartnerService$SecurityRating.newBuilder()
                                .setScoreRating(PartnerService$SecurityRating$ScoreRating.LOW_GOOD).build())
                        .setGreyware(PartnerService$GreywareRating.newBuilder().addLibraryList(
                                PartnerService$GreywareRisk.newBuilder().setName("sdk").addBehaviorList(
                                        PartnerService$GreywareBehavior.newBuilder()
                                                .setBehaviorName(PartnerService$GreywareBehavior$Behavior.CONTACT_INFO)
                                                .setLeak(PartnerService$GreywareBehavior$Leak.INTERNET)
                                                .setPrivacyDetails(PartnerService$PrivacyDetails.newBuilder()
                                                        .setDestinationLatitude(48.8f).setDestinationLongitude(2.3f)
                                                        .setDestinationCountry("FR").build())
                                                .build()).build()).build())
                        .build())
                .build());
        // The bar's tap hands the report its result, as GooglePlayViewManager does once paid.
        Intent open = new Intent(app, GooglePlayDetailActivity.class)
                .putExtra("APP_RESULT", new AppResult(rated))
                .putExtra("appadvisor.intent.extra.APP_SOURCE", "GP_AUTO_SCAN");
        ActivityController<GooglePlayDetailActivity> report =
                Robolectric.buildActivity(GooglePlayDetailActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.app_advisor_not_enabled), ShadowToast.getTextOfLatestToast());
        AppResultsFragment results = (AppResultsFragment) report.get().getSupportFragmentManager()
                .findFragmentById(R.id.detail_fragment_container);
        assertNotNull(results);
        PrivacyCardFragment privacy = (PrivacyCardFragment) results.getChildFragmentManager()
                .findFragmentByTag("privacy_card_fragment_tag");
        assertNotNull(privacy);
        assertTrue(privacy.behaviorGroups.containsKey(PartnerService$GreywareBehavior$Behavior.CONTACT_INFO));
    }
}
