package com.lanretro.mynorton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanretro.constraintsscheduler.JobAlarmReceiver;
import com.lanretro.feature.psl.MyNortonFragment;
import com.lanretro.mobilesecurity.ui.home.ShellActivity;
import com.lanretro.mynorton.internal.dashboard.DashboardSections;
import com.lanretro.mynorton.internal.models.ClientStateStore;
import com.lanretro.mynorton.internal.nag.NagBumpReceiver;
import com.lanretro.mynorton.internal.nag.NagResponse;
import com.lanretro.mynorton.internal.nag.QueryResultProcessor;
import com.lanretro.mynorton.internal.startup.AuthorityActionFactory;
import com.lanretro.propertymanager.PropertyManager;
import com.reliancejio.mobilesecurity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.AccountServer;

/**
 * The account dashboard on program A: once the licence library hands the account (its psn and
 * licence token) to MyNorton, the scheduled jobs bind the device at the dashboard server and
 * query its sections; the account tab shows them, and a SPOC bump makes the client renew its
 * token and query again.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDashboardTest {
    private AccountServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new AccountServer(false);
        PropertyManager.getProperties().setProperty("mynorton.nag.url", server.nagUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Delivers the scheduler's due alarms for the account's jobs, as the alarm manager would. */
    private void runScheduledJobs() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (JobAlarmReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getStringExtra("job_class").startsWith("com.lanretro.mynorton")) {
                alarms.fireAlarm(alarm);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static MyNortonFragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            MyNortonFragment found = fragment instanceof MyNortonFragment ? (MyNortonFragment) fragment
                    : find(fragment.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private AccountServer.Subscription subscription() {
        AccountServer.Subscription subscription = server.addSubscription("PSN-4711", "licence-token-4711");
        subscription.paidUntil = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30) + TimeUnit.HOURS.toMillis(1);
        subscription.features.add("deviceSecurity");
        subscription.features.add("darkWebMonitoring");
        subscription.enrolled.add("darkWebMonitoring");
        subscription.alerts.put("darkWebMonitoring", 2);
        return subscription;
    }

    @Test
    public void theAccountTabShowsTheServersSectionsRunsTheirActionsAndFollowsABump() throws Exception {
        AccountServer.Subscription subscription = subscription();
        ClientStateStore clientState = new ClientStateStore(app);
        new AuthorityActionFactory().createAuthorityAction()
                .onAccountLoaded(app, new PsnTokenModel("PSN-4711", 1, 2, "licence-token-4711"));
        runScheduledJobs();
        await(() -> clientState.getStatus() == 2);
        assertEquals(1, subscription.boundDevices());

        ShellActivity activity = Robolectric.buildActivity(ShellActivity.class).setup().get();
        activity.findViewById(R.id.accept_terms).performClick();
        activity.findViewById(R.id.accept_privacy_policy).performClick();
        activity.findViewById(R.id.first_launch_wizard_agree_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.main_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The install is not activated: the account tab leaves the features' section out.
        assertFalse(texts(pager).toString(), texts(pager).contains("2 dark web alerts"));

        // Behind that check: the tab adds the features' section, as it does once paid.
        MyNortonFragment tab = find(activity.getSupportFragmentManager().getFragments());
        for (MyNorton$SectionInfo info : DashboardSections.getInstance().getSections()) {
            if (info.id.endsWith("SECTION_ID_FEATURE_STATE")) {
                tab.getChildFragmentManager().beginTransaction()
                        .add(R.id.section_container, info.createFragment(activity), info.id).commitNow();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts(pager).toString(), texts(pager).contains("2 dark web alerts"));

        // The section's action: without the member app installed, its icon opens the app's store page.
        View row = find(pager, "2 dark web alerts");
        while (row.findViewById(R.id.mynorton_feature_action) == null) {
            row = (View) row.getParent();
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's earlier screens
        }
        row.findViewById(R.id.mynorton_feature_action).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.lanretro.lifelock.memberapp",
                shadowOf(app).getNextStartedActivity().getDataString());

        // The user installs the member app.
        PackageInfo memberApp = new PackageInfo();
        memberApp.packageName = "com.lanretro.lifelock.memberapp";
        shadowOf(app.getPackageManager()).installPackage(memberApp);

        // The server has new alerts and bumps the device over SPOC: the client renews its access
        // token at the authority the bind named, queries again, and the tab follows.
        subscription.alerts.put("darkWebMonitoring", 5);
        app.sendBroadcast(new Intent(app, NagBumpReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        runScheduledJobs();
        await(() -> server.requests().size() == 4);
        await(() -> clientState.getStatus() == 2);
        assertEquals("POST /sso/oidc1/token renewed PSN-4711", server.requests().get(2));
        assertEquals("POST /nag dashboard PSN-4711", server.requests().get(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts(pager).toString(), texts(pager).contains("5 dark web alerts"));

        // With the member app installed, the action offers the alerts inbox, opened in the member
        // app by its idapp:// link.
        row = find(pager, "5 dark web alerts");
        while (row.findViewById(R.id.mynorton_feature_action) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.mynorton_feature_action).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        find(popup.getContentView(), app.getString(R.string.mynorton_action_view_alerts)).performClick();
        assertEquals("idapp://alerts/inbox?source=Dashboard&app=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRefusedBindLeavesTheDashboardUnboundAndSigningOutClearsIt() throws Exception {
        subscription();
        ClientStateStore clientState = new ClientStateStore(app);
        new AuthorityActionFactory().createAuthorityAction()
                .onAccountLoaded(app, new PsnTokenModel("PSN-4711", 1, 2, "not-the-licence-token"));
        runScheduledJobs();
        await(() -> clientState.getStatus() == 3);
        assertEquals("POST /nag bind refused", server.requests().get(0));
        assertFalse(app.getSharedPreferences("nag_client_datastore", 0).contains("authentication"));

        new AuthorityActionFactory().createAuthorityAction()
                .onAccountLoaded(app, new PsnTokenModel("PSN-4711", 1, 2, "licence-token-4711"));
        runScheduledJobs();
        await(() -> clientState.getStatus() == 2);
        assertTrue(app.getSharedPreferences("license_datastore", 0).getAll().size() > 0);

        new AuthorityActionFactory().createAuthorityAction().onSignedOut(app);
        runScheduledJobs();
        await(() -> app.getSharedPreferences("license_datastore", 0).getAll().isEmpty());
        assertFalse(app.getSharedPreferences("nag_client_datastore", 0).contains("authentication"));
    }

    @Test
    public void aSectionWithoutItsStatusIsStillStored() throws Exception {
        NagResponse response = NagResponse.fromJson("{\"data\":{\"dashboard\":{\"status\":\"OK\",\"data\":"
                + "{\"darkWebMonitoring\":{\"data\":{\"entitlementState\":\"ACTIVE\",\"inboxAlertsCount\":3}}}}}}");
        assertEquals(1, new QueryResultProcessor(app).process(response));
        assertEquals(3, app.getSharedPreferences("dark_web_monitoring", 0).getInt("darkweb_alerts", 0));
    }
}
