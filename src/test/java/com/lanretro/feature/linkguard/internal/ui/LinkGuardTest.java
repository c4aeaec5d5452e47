package com.lanretro.feature.linkguard.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanretro.feature.linkguard.LinkGuardViewIds;
import com.lanretro.feature.linkguard.feature.LinkGuardFeature;
import com.lanretro.feature.linkguard.internal.core.LinkGuardManager;
import com.lanretro.feature.linkguard.internal.core.LinkInterceptorActivity;
import com.lanretro.feature.urlreputation.ReputationCaches;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.propertymanager.PropertyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import server.ReputationServer;

/**
 * Program A's link guard, from the app's start (the manifest's NmsApp creates the feature from
 * raw/feature_config_link_guard once the EULA is accepted). The install is unpaid, so the licence
 * keeps link interception off; the link tests start behind that check, with a link opened from
 * another app reaching the interceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkGuardTest {
    private static final ComponentName CHROME =
            new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main");
    private static final ComponentName FIREFOX =
            new ComponentName("org.mozilla.firefox", "org.mozilla.firefox.App");

    private Application app;
    private ReputationServer server;
    private LinkGuardFeature feature;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ReputationServer();
        server.rate("phish.example", "PHISH");
        PropertyManager.getProperties().setProperty("webreputation.brief.url", server.briefUri());
        installBrowser(CHROME, "Chrome");
        installBrowser(FIREFOX, "Firefox");
        // No default browser is chosen: a link that two apps can open brings up the system chooser.
        shadowOf(app.getPackageManager()).setShouldShowActivityChooser(true);
        ReputationCaches.clear();
        // Link guard's core and UI managers live as long as the app's process, and each test's app
        // is a new process.
        for (Class<?> manager : new Class<?>[] {LinkGuardManager.class, LinkGuardUiManager.class}) {
            java.lang.reflect.Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The user accepts the EULA on the first screen, which creates the features.
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).commit();
        ((NmsApp) app).onEulaAccepted();
        feature = App.fromContext(app).getFeature(LinkGuardFeature.class);
        assertNotNull(feature);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void installBrowser(ComponentName component, String label) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = component.getPackageName();
        appInfo.name = label;
        appInfo.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = component.getPackageName();
        activity.name = component.getClassName();
        activity.applicationInfo = appInfo;
        PackageInfo info = new PackageInfo();
        info.packageName = component.getPackageName();
        info.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, web);
    }

    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the next activity the app starts, with the toasts it shows on the screen. */
    private Intent nextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            showToast();
            idle(500);
        }
        return started;
    }

    /** The system puts a toast's view in a window of its own; Robolectric only records the toast. */
    private void showToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null && !toast.getView().isAttachedToWindow()) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_TOAST, 0, PixelFormat.TRANSLUCENT);
            app.getSystemService(WindowManager.class).addView(toast.getView(), params);
        }
    }

    private void openFromAnotherApp(String url) {
        Robolectric.buildActivity(LinkInterceptorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).create();
    }

    @Test
    public void unpaidInstallTurnsLinkInterceptionOff() throws Exception {
        ComponentName interceptor = new ComponentName(app, LinkInterceptorActivity.class);
        // Link guard was switched on earlier.
        UiFactory.getCoreService(app).takeAction(0, Boolean.TRUE, null);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(interceptor));

        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("psl.intent.action.FEATURE_CONFIG_CHANGED").putExtra(
                        "psl.intent.extra.FEATURE_CONFIG_CHANGED_NAME", feature.getMetaData().getName()));
        idle(0);

        assertEquals(LinkGuardFeature.STATUS_DISABLED, feature.getFeatureStatus());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(interceptor));
    }

    @Test
    public void interceptionStaysOnWhenAnotherBrowserIsTheDefault() {
        // The user has made Chrome the default browser.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        app.getPackageManager().addPreferredActivity(web, IntentFilter.MATCH_CATEGORY_SCHEME,
                new ComponentName[] {CHROME, FIREFOX}, CHROME);

        UiFactory.getCoreService(app).takeAction(0, Boolean.TRUE, null);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, LinkInterceptorActivity.class)));
    }

    /** A link opened from another app is checked, then opened in the browser chosen for it. */
    private void opensInTheChosenBrowser(String url) throws Exception {
        openFromAnotherApp(url);

        Intent chooser = nextStarted();
        assertEquals(BrowserChooserDialog.class.getName(), chooser.getComponent().getClassName());
        assertTrue(server.queried().contains(url));

        BrowserChooserDialog dialog = Robolectric.buildActivity(BrowserChooserDialog.class, chooser).setup().get();
        ListView list = dialog.findViewById(LinkGuardViewIds.browserList);
        int firefox = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            if ("Firefox".equals(row.getText().toString())) {
                firefox = i;
                list.performItemClick(row, i, i);
            }
        }
        assertTrue(firefox >= 0);
        idle(0);

        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(FIREFOX, opened.getComponent());
        assertEquals(url, opened.getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void interceptedLinkIsCheckedAndOpenedInTheChosenBrowser() throws Exception {
        opensInTheChosenBrowser("http://news.example/story");
        assertEquals(Collections.singletonList("http://news.example/story"), server.queried());
    }

    @Test
    public void dangerousLinkIsHeldBackWithAWarning() throws Exception {
        openFromAnotherApp("http://phish.example/login");

        Intent warning = nextStarted();
        assertEquals(WarningActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("http://phish.example/login", warning.getStringExtra(WarningActivity.EXTRA_URL));
        assertTrue(warning.getBooleanExtra(WarningActivity.EXTRA_UNSAFE, false));

        // Closing the warning opens no browser; the analyzing bar shows its result once and goes.
        WarningActivity activity = Robolectric.buildActivity(WarningActivity.class, warning).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(3).performClick();
        for (int i = 0; i < 10; i++) {
            showToast();
            idle(1000);
        }
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());

        // A good link after it is not held back.
        opensInTheChosenBrowser("http://news.example/story");
    }
}
