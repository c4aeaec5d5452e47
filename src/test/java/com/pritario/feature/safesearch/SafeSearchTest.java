package com.pritario.feature.safesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.viewpager2.widget.ViewPager2;

import com.lanretro.propertymanager.PropertyManager;
import com.pritario.appsdk.FeatureStatus;
import com.reliancejio.mobilesecurity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import server.SafeSearchServer;

/**
 * Program B's safe search, from the app's start (N360App creates the feature from
 * raw/feature_config_safe_search). The install is unpaid, so the feature is not entitled; the
 * search and promotion tests start behind that check, on the screens the main safe search screen
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeSearchTest {
    private Application app;
    private SafeSearchServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new SafeSearchServer();
        server.index("weather today", "weather tomorrow", "world news");
        PropertyManager.getProperties().setProperty("safesearch.search.url", server.searchUri());
        PropertyManager.getProperties().setProperty("safesearch.suggest.url", server.suggestUri());
        assertNotNull("the program's start creates the safe search feature", SafeSearchProvider.getSafeSearch(app));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void unpaidInstallSendsTheSearchScreenBackToTheApp() {
        assertNotEquals(FeatureStatus.Entitlement.ENABLED, SafeSearchProvider.getEntitlement(app));
        ActivityController<StandaloneSearchActivity> controller =
                Robolectric.buildActivity(StandaloneSearchActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pritario.n360.SplashActivity", launcher.getComponent().getClassName());
    }

    @Test
    public void searchesAndSuggestsThroughTheSafeSearchEngine() throws Exception {
        Intent intent = new Intent(app, MainUISearchActivity.class).putExtra("SEARCH_STRING", "weather");
        MainUISearchActivity activity = Robolectric.buildActivity(MainUISearchActivity.class, intent).setup().get();
        WebView results = activity.findViewById(R.id.webview);
        assertEquals(server.searchUri() + "?q=weather&src=Main+UI", shadowOf(results).getLastLoadedUrl());

        // Typing asks the server for suggestions; picking one searches for it and keeps it.
        SafeSearchQueryTextView query = activity.findViewById(R.id.search_query_text_view);
        query.setText("wea");
        long end = System.currentTimeMillis() + 10000;
        while (query.getAdapter().getCount() < 2) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        ListAdapter suggestions = query.getAdapter();
        assertEquals(Arrays.asList("weather today", "weather tomorrow"),
                Arrays.asList(suggestions.getItem(0), suggestions.getItem(1)));
        suggestions.getView(1, null, new FrameLayout(activity)).findViewById(R.id.suggestion_textview).performClick();
        idle();
        assertEquals(server.searchUri() + "?q=weather+tomorrow&src=Main+UI", shadowOf(results).getLastLoadedUrl());
        assertEquals("weather tomorrow", new SearchHistoryStore(app).loadRecentSearches().get(0));
    }

    @Test
    public void widgetOpensTheSearchScreen() throws Exception {
        ComponentName widget = new ComponentName(app, SafeSearchAppWidgetProvider.class);
        int id = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
                .createWidget(SafeSearchAppWidgetProvider.class, R.layout.search_widget_layout);
        assertTrue(id > 0);
        app.sendBroadcast(new Intent("safesearch_widget_click").setComponent(widget));
        idle();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(StandaloneSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Widget", search.getStringExtra("launch_location"));
    }

    @Test
    public void promotionsAddTheSearchBarAndTheShortcut() throws Exception {
        PromoActivity activity = Robolectric.buildActivity(PromoActivity.class).setup().get();
        idle();
        ViewPager2 pager = activity.findViewById(R.id.promo_view_pager);
        PromoViewPagerFragment promo = (PromoViewPagerFragment)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (int page = 0; page < promo.refreshPages().size(); page++) {
            pager.setCurrentItem(page, false);
            idle();
        }
        for (PromoBaseFragment page : promo.refreshPages()) {
            if (page instanceof SearchbarPromoFragment || page instanceof ShortcutPromoFragment) {
                page.requireView().findViewById(R.id.primary_btn).performClick();
            }
        }
        idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, notifications.getActiveNotifications().length);
        assertEquals(SearchbarNotifier.NOTIFICATION_ID, notifications.getActiveNotifications()[0].getId());
        assertEquals(1, app.getSystemService(ShortcutManager.class).getPinnedShortcuts().size());
    }
}
