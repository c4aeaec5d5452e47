package com.lanretro.feature.webprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.lanretro.feature.urlreputation.ReputationCaches;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService;
import com.lanretro.propertymanager.PropertyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import server.ReputationServer;

/**
 * Program A's web protection, from the app's start (the manifest's NmsApp creates the feature from
 * raw/feature_config_web_protection once the EULA is accepted). The install is unpaid, so the
 * licence keeps the protection off; the blocking test starts behind that check, with the
 * accessibility listener's lookup of a browser window.
 */
@RunWith(RobolectricTestRunner.class)
public class WebProtectionTest {
    private static final String CHROME = "com.android.chrome";
    private static final String CHROME_ACTIVITY = "org.chromium.chrome.browser.ChromeTabbedActivity";

    private Application app;
    private ReputationServer server;
    private WebProtectionFeature feature;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ReputationServer();
        server.rate("phish.example", "PHISH");
        PropertyManager.getProperties().setProperty("webreputation.brief.url", server.briefUri());
        ReputationCaches.clear();
        installChrome();
        // The user accepts the EULA on the first screen, which creates the features.
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).commit();
        ((NmsApp) app).onEulaAccepted();
        feature = App.fromContext(app).getFeature(WebProtectionFeature.class);
        assertNotNull(feature);
        // The browser configurations (raw/web_protection_app_config) load in the background.
        await(() -> feature.getBrowserComponentManager().getPackageNames().isEmpty() ? null : true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void installChrome() {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = CHROME;
        appInfo.name = "Chrome";
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = CHROME;
        activity.name = CHROME_ACTIVITY;
        activity.applicationInfo = appInfo;
        PackageInfo info = new PackageInfo();
        info.packageName = CHROME;
        info.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(
                new ComponentName(CHROME, CHROME_ACTIVITY), launcher);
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

    /** A browser window whose address bar shows the url, in the accessibility service. */
    private static AccessibilityEvent browserShows(AccessibilityService service, String url) {
        AccessibilityNodeInfo addressBar = AccessibilityNodeInfo.obtain();
        addressBar.setClassName("android.widget.EditText");
        addressBar.setText(url);
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setClassName("android.widget.FrameLayout");
        shadowOf(root).addChild(addressBar);
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(CHROME);
        event.setClassName(CHROME_ACTIVITY);
        return event;
    }

    /** The listener the service creates from its meta-data, as the service hands it the events. */
    private static AccessibilityListener listenerOf(ScanAccessibilityService service) {
        AccessibilityListener listener = new AccessibilityListener();
        listener.onCreate(service);
        return listener;
    }

    /** The lookup the listener starts for a browser event once protection is on. */
    private Intent lookUp(ScanAccessibilityService service, String url) throws InterruptedException {
        AccessibilityListener listener = listenerOf(service);
        new BrowserLookupTask(listener, service, browserShows(service, url),
                WebProtectionFactory.createAccessibilityAppInfo()).executeOnExecutor();
        await(() -> server.queried().isEmpty() ? null : true);
        shadowOf(Looper.getMainLooper()).idle();
        return await(() -> shadowOf(app).getNextStartedActivity());
    }

    private DialogFragment warningOf(ActivityController<WarningActivity> controller) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("warning");
    }

    @Test
    public void unpaidInstallLeavesBrowsingUnprotected() throws Exception {
        assertEquals(WebProtectionFeature.STATUS_DISABLED, feature.getFeatureStatus());
        ScanAccessibilityService service = Robolectric.setupService(ScanAccessibilityService.class);
        service.onAccessibilityEvent(browserShows(service, "http://phish.example/login"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.queried().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void blocksADangerousSiteAndTheUserGoesBack() throws Exception {
        ScanAccessibilityService service = Robolectric.setupService(ScanAccessibilityService.class);
        Intent warning = lookUp(service, "http://phish.example/login");

        assertEquals(WarningActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("http://phish.example/login", warning.getStringExtra("blocked_url"));
        // The browser was sent back before the warning came up.
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK,
                (int) shadowOf(service).getGlobalActionsPerformed().get(0));

        ActivityController<WarningActivity> controller =
                Robolectric.buildActivity(WarningActivity.class, warning).setup();
        DialogFragment dialog = warningOf(controller);
        assertEquals("http://phish.example/login",
                ((TextView) dialog.getDialog().findViewById(ViewIds.BLOCKED_URL)).getText().toString());
        dialog.getDialog().findViewById(ViewIds.DO_NOT_VISIT).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theUserGoesOnAndTheSiteIsAllowedForAWhile() throws Exception {
        server.rate("malware.example", "VIRUS");
        ScanAccessibilityService service = Robolectric.setupService(ScanAccessibilityService.class);
        Intent warning = lookUp(service, "http://malware.example/app.apk");

        ActivityController<WarningActivity> controller =
                Robolectric.buildActivity(WarningActivity.class, warning).setup();
        warningOf(controller).getDialog().findViewById(ViewIds.VISIT_ANYWAY).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reopened.getAction());
        assertEquals("http://malware.example/app.apk", reopened.getDataString());
        assertEquals(CHROME, reopened.getComponent().getPackageName());

        // The allowed site is not looked up nor blocked again.
        int queries = server.queried().size();
        AccessibilityListener listener = listenerOf(service);
        new BrowserLookupTask(listener, service, browserShows(service, "http://malware.example/app.apk"),
                WebProtectionFactory.createAccessibilityAppInfo()).executeOnExecutor();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(queries, server.queried().size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void safeSitesAndUnreachableServerShowNoWarning() throws Exception {
        ScanAccessibilityService service = Robolectric.setupService(ScanAccessibilityService.class);
        AccessibilityListener listener = listenerOf(service);
        new BrowserLookupTask(listener, service, browserShows(service, "https://www.news.example/today"),
                WebProtectionFactory.createAccessibilityAppInfo()).executeOnExecutor();
        await(() -> server.queried().isEmpty() ? null : true);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A server that does not answer: the lookup fails and the site is let through.
        ReputationServer down = new ReputationServer();
        PropertyManager.getProperties().setProperty("webreputation.brief.url", down.briefUri());
        down.stop();
        listener.onPostExecuteTask("http://phish.example/other", new ComponentName(CHROME, CHROME_ACTIVITY),
                feature.getBrowserComponentManager().getBrowserComponent(new ComponentName(CHROME, CHROME_ACTIVITY)));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainScreenListsTheBrowsersItWatches() {
        // The screen of the feature, as its dashboard card opens it once paid.
        WebProtectionActivity activity = Robolectric.buildActivity(WebProtectionActivity.class).setup().get();
        ViewGroup defaults = activity.findViewById(ViewIds.DEFAULT_BROWSERS_CONTAINER);
        ViewGroup others = activity.findViewById(ViewIds.OTHER_BROWSERS_CONTAINER);
        assertEquals(1, defaults.getChildCount() + others.getChildCount());
        View chrome = (others.getChildCount() > 0 ? others : defaults).getChildAt(0);
        assertEquals("Chrome", ((TextView) chrome.findViewById(ViewIds.BROWSER_NAME)).getText().toString());
    }

    @Test
    public void setupScreenOpensTheAccessibilitySettingsAndClosesOnceTheServiceIsOn() {
        // The search telemetry feature starts the analytics that this screen reports to.
        Analytics.init(app);
        ActivityController<AccessibilityServiceSetupActivity> controller =
                Robolectric.buildActivity(AccessibilityServiceSetupActivity.class).setup();
        controller.get().findViewById(R.id.btn_turn_on_webprotection_accessibility_service).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(app).getNextStartedActivity().getAction());
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(controller.get().isFinishing());

        // The user turns the service on in the settings and comes back.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ScanAccessibilityService.class.getName());
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
