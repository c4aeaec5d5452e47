package com.lanretro.feature.safesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.mobilesecurity.ui.home.ShellActivity;
import com.lanretro.propertymanager.PropertyManager;
import com.pritario.feature.safesearch.SafeSearchAppWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import server.SafeSearchServer;

/**
 * Program A's safe search, from the app's start (the manifest's NmsApp creates the feature from
 * raw/feature_config_lanretro_safe_search once the EULA is accepted) and its dashboard card, which
 * opens the safe search screen. The install is unpaid, so the licence keeps the standalone search
 * (shortcut, search bar, widget) closed; the search test begins behind it, on the screen that the
 * main safe search screen's search field opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeSearchJobsTest {
    private Application app;
    private SafeSearchServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new SafeSearchServer();
        server.index("weather today", "weather tomorrow", "world news");
        PropertyManager.getProperties().setProperty("safesearch.search.url", server.searchUri());
        PropertyManager.getProperties().setProperty("safesearch.suggest.url", server.suggestUri());
        // The user accepts the EULA on the first screen, which creates the features.
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).commit();
        ((NmsApp) app).onEulaAccepted();
        assertTrue(App.fromContext(app).getFeature(SafeSearchFeature.class).isCreated());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The safe search screen, as the dashboard card opens it. */
    private SafeSearchMainUIActivity openSafeSearch() {
        Intent intent = new Intent(app, SafeSearchMainUIActivity.class).putExtra("is_launched_from", "Main UI");
        return Robolectric.buildActivity(SafeSearchMainUIActivity.class, intent).setup().get();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void unpaidInstallSendsTheStandaloneSearchBackToTheApp() {
        assertNotEquals(0, SafeSearchFactory.getSafeSearchLicense(app).getStatus());
        Intent fromShortcut = PromoInstaller.buildLaunchIntent(app, "Shortcut");
        StandaloneSearchActivity search =
                Robolectric.buildActivity(StandaloneSearchActivity.class, fromShortcut).setup().get();
        assertTrue(search.isFinishing());
        assertEquals(ShellActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchesAndSuggestsThroughTheSafeSearchEngine() throws Exception {
        openSafeSearch().findViewById(ViewIds.SEARCH_FIELD).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainUISearchActivity.class.getName(), intent.getComponent().getClassName());
        MainUISearchActivity activity = Robolectric.buildActivity(MainUISearchActivity.class, intent).setup().get();
        SafeSearchQueryTextView query = activity.findViewById(ViewIds.SEARCH_FIELD);
        WebView results = activity.findViewById(ViewIds.WEB_VIEW);

        // Typing asks the server for suggestions.
        query.setText("wea");
        long end = System.currentTimeMillis() + 10000;
        while (query.getAdapter().getCount() < 2) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        ListAdapter suggestions = query.getAdapter();
        assertEquals(Arrays.asList("weather today", "weather tomorrow"),
                Arrays.asList(suggestions.getItem(0), suggestions.getItem(1)));

        // The keyboard's search action searches the typed text.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(server.searchUri() + "?q=wea&src=Main+UI", shadowOf(results).getLastLoadedUrl());

        // A suggestion's search button searches it and keeps it in the history.
        View row = suggestions.getView(1, null, null);
        row.findViewById(ViewIds.suggestionSearchIcon).performClick();
        assertEquals(server.searchUri() + "?q=weather+tomorrow&src=Main+UI", shadowOf(results).getLastLoadedUrl());
        assertEquals(Arrays.asList("weather tomorrow", "wea"), new SearchHistoryStore(app).getQueries());
    }

    @Test
    public void settingsAddTheSearchBarAndTheShortcut() throws Exception {
        SafeSearchMainUIActivity activity = openSafeSearch();
        shadowOf(activity).clickMenuItem(ViewIds.MENU_SETTINGS);
        idle();
        SafeSearchBottomFragment settings = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SafeSearchBottomFragment) {
                settings = (SafeSearchBottomFragment) fragment;
            }
        }
        assertNotNull(settings);
        View sheet = ((BottomSheetDialog) settings.getDialog()).getWindow().getDecorView();

        ((CompoundButton) withText(sheet, app.getString(StringIds.searchBarTitle))).setChecked(true);
        withText(sheet, app.getString(StringIds.SHORTCUT_PROMO_BUTTON)).performClick();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, notifications.getActiveNotifications().length);
        Notification searchBar = notifications.getActiveNotifications()[0].getNotification();
        Intent fromSearchBar = shadowOf(searchBar.contentIntent).getSavedIntent();
        assertEquals(StandaloneSearchActivity.class.getName(), fromSearchBar.getComponent().getClassName());
        assertEquals("Searchbar", fromSearchBar.getStringExtra("launch_location"));
        assertEquals(1, app.getSystemService(ShortcutManager.class).getPinnedShortcuts().size());

        // Switched off again, the search bar goes away.
        ((CompoundButton) withText(sheet, app.getString(StringIds.searchBarTitle))).setChecked(false);
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void widgetOpensTheSearchScreen() throws Exception {
        ComponentName widget = new ComponentName(app, SafeSearchAppWidgetProvider.class);
        int id = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(SafeSearchAppWidgetProvider.class, R.layout.search_widget_layout);
        assertTrue(id > 0);
        app.sendBroadcast(new Intent("safesearch_widget_click").setComponent(widget));
        idle();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(StandaloneSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Widget", search.getStringExtra("launch_location"));
    }
}
