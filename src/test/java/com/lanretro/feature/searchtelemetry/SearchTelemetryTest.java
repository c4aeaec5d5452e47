package com.lanretro.feature.searchtelemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.appstateobserver.AppForegroundMonitor;
import com.lanretro.browserobserver.BrowserObserver;
import com.lanretro.feature.antitheft.AntiTheftSignInActivity;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.analytics.Analytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Program A creates the search telemetry feature from its feature configuration; the feature sets
 * up Analytics, which the screens use, and counts browser searches until the user switches apps.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTelemetryTest {

    /** Program A creates its features once the EULA is accepted. */
    @Before
    public void acceptEula() {
        ((com.lanretro.mobilesecurity.NmsApp) RuntimeEnvironment.getApplication()).onEulaAccepted();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStartSetsUpAnalyticsSoTheAntiTheftSignInScreenResumes() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.getFeature(SearchTelemetryFeature.class).isCreated());
        assertTrue(Analytics.isInitialized());
        assertTrue(Robolectric.buildActivity(AntiTheftSignInActivity.class).setup().get().getWindow()
                .getDecorView().isShown());
    }

    @Test
    public void searchesAreCountedBySiteReportedOnAnAppSwitchAndCleared() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        SearchTelemetryFeature feature = app.getFeature(SearchTelemetryFeature.class);
        Field field = SearchTelemetryFeature.class.getDeclaredField("mBrowserObserver");
        field.setAccessible(true);
        BrowserObserver browser = (BrowserObserver) field.get(feature);
        SharedPreferences counts = app.getSharedPreferences("search_telemetry", Context.MODE_PRIVATE);

        browser.onPageVisited("com.android.chrome", "https://www.example.com/search?q=weather");
        browser.onPageVisited("com.android.chrome", "https://www.example.com/search?q=news");
        browser.onPageVisited("com.android.chrome", "https://news.example.org/today");
        assertEquals(2, counts.getInt("www.example.com", 0));
        assertFalse(counts.contains("news.example.org"));

        AppForegroundMonitor.getInstance().onForegroundChanged(1,
                new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main"),
                new ComponentName("com.android.chrome", "org.chromium.chrome.browser.Tab"));
        assertEquals(2, counts.getInt("www.example.com", 0));
        AppForegroundMonitor.getInstance().onForegroundChanged(1,
                new ComponentName("com.android.launcher", "com.android.launcher.Launcher"),
                new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main"));
        assertTrue(counts.getAll().isEmpty());

        browser.onPageVisited("com.android.chrome", "https://www.example.com/search?q=maps");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("psl.intent.action.CLEAR_ALL_DATA"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(counts.getAll().isEmpty());
    }
}
