/*
 * Main screen: an activity with a navigation drawer whose content is a ViewPager of feature pages
 * under a sliding tab strip. It has a custom action bar holding a title and a partner logo, and a
 * badge on the drawer toggle. onCreate wires these up in an order where each step needs objects
 * made by earlier ones. The pager adapter and FluHelper then follow the activity's resume and
 * pause calls, and the adapter also follows destroy. A go-to-fragment intent, at launch or through
 * onNewIntent, switches the pager to the page whose title matches the requested type.
 */
package com.lanretro.mobilesecurity.ui.g4;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecurity.flu.FluHelper;
import com.lanretro.mobilesecurity.widget.DrawerBadgeHandler;
import com.lanretro.symlog.Logger;
import com.lanretro.ui.view.slidingtab.SlidingTabLayout;
import com.lanretro.ui.view.slidingtab.TabViewProvider;
import com.lanretro.util.image.ImageCapabilityChecker;

import java.util.Map;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";

    @Deprecated
    private ProgressDialog progressDialog = null;
    private final TabViewProvider customTabView = new CustomTabViewProvider(this);
    private NavigationDrawerFragment navigationDrawer;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ViewPager mainPager;
    MainPagerAdapter pagerAdapter;
    private TextView actionBarTitle;
    private ImageView partnerLogo;
    PartnerLogoHelper partnerLogoHelper;
    private ProductContextReceiver productReceiver;
    DrawerBadgeHandler drawerBadge;
    BadgeCountReceiver badgeReceiver;


    /**
     * Package-private and not assigned in this class; onBackPressed reads it to decide whether
     * Back leaves the activity or returns to page 0.
     */
    int currentPage = 0;

    private FluHelper fluHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate(savedInstanceState=" + savedInstanceState + ")");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationDrawer = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawer.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        pagerAdapter = new MainPagerAdapter(this);
        mainPager = (ViewPager) findViewById(R.id.main_pager);
        mainPager.setAdapter(pagerAdapter);
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.main_sliding_tab);
        tabs.setCustomTabView(customTabView);
        tabs.setViewPager(mainPager);
        tabs.setOnPageChangeListener(new MainPageChangeListener(this));
        // Must run before setTitleText and before PartnerLogoHelper is built, because it is what
        // assigns actionBarTitle and partnerLogo.
        initCustomActionBar(getSupportActionBar());
        setTitleText(getTitle());


        drawerToggle = new MainDrawerToggle(this, this, drawerLayout,
                R.string.drawer_open, R.string.drawer_close);
        // Needs the toggle created just above. drawerBadge exists before registerBadgeReceiver
        // runs, and onResume later uses it to show the summed count.
        drawerBadge = new DrawerBadgeHandler(getApplicationContext(), drawerToggle, getSupportActionBar());
        registerBadgeReceiver();
        drawerLayout.addDrawerListener(drawerToggle);

        // Makes action bar support up navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Enable the Up button
        getSupportActionBar().setHomeButtonEnabled(true);
        // Starts with the drawer closed. closeDrawer passes the drawer fragment's view, so the
        // fragment lookup above must have succeeded.
        closeDrawer();

        partnerLogoHelper = new PartnerLogoHelper(getApplicationContext(), partnerLogo);

        registerProductReceiver();
        // The first logo is chosen from the current product context. The product receiver is
        // registered just before this call.
        partnerLogoHelper.updateLogo(true, getProductContext());

        // Handles the launch intent the same way onNewIntent handles later ones, so a
        // go-to-fragment request can open the activity on a chosen page.
        handleIntent(getIntent());
        fluHelper = new FluHelper(this);
    }
    /**
     * Maps the page at position to an analytics screen name through its title resource; for
     * example app_name is reported as "Dashboard" and title_online as "Online". A page with any
     * other title sends nothing.
     */
    private void trackScreen(int position) {
        int pageTitle = pagerAdapter.getPage(position).getTitleResId();
        if (pageTitle == R.string.app_name) {
            Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "Dashboard");
        } else if (pageTitle == R.string.title_app_security) {
            Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "App Security");
        } else if (pageTitle == R.string.title_online) {
            Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "Online");
        } else if (pageTitle == R.string.title_device) {
            Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "Device");
        } else if (pageTitle == R.string.title_get_norton) {
            Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "Get Acme");
        }
    }

    @Override
    protected void onResume() {
        Logger.debug(TAG, "onResume()");
        super.onResume();
        // The badge is recomputed from every feature's count on each resume.
        drawerBadge.setBadgeCount(getBadgeCount2());
        fluHelper.resume();
        pagerAdapter.resume();

    }

    @Override
    protected void onPause() {
        Logger.debug(TAG, "onPause()");
        // The drawer is closed whenever the activity leaves the foreground, so it is shut when the
        // user comes back.
        drawerLayout.closeDrawer(Gravity.START);
        super.onPause();
        fluHelper.pause();
        pagerAdapter.pause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug(TAG, "onNewIntent()");
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterProductReceiver();
        unregisterBadgeReceiver();
        partnerLogoHelper.release();
        pagerAdapter.destroy();
    }

    private void initCustomActionBar(ActionBar actionBar) {
        View v = LayoutInflater.from(this).inflate(R.layout.main_ui_title_bar, null);
        actionBarTitle = (TextView) v.findViewById(R.id.action_bar_title);
        partnerLogo = (ImageView) v.findViewById(R.id.partner_logo);
        actionBar.setCustomView(v);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void setTitleText(CharSequence text) {
        // Fixes the title size at 22sp, overriding whatever size the layout sets.
        actionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        actionBarTitle.setText(text);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the toggle's indicator in line with the drawer's open or closed state once the
        // activity has finished restoring.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Pass the event to ActionBarDrawerToggle,
        // if it returns true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle other action bar items...
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // If drawer is open, back button closes the drawer instead of exiting the activity
        if (navigationDrawer.isDrawerOpen()) {
            closeDrawer();
        } else {
            // Back on any page other than the first scrolls smoothly to page 0. Only on page 0
            // does the default behaviour finish the activity.
            if (currentPage == 0) {
                super.onBackPressed();
            } else {
                mainPager.setCurrentItem(0, true);
            }
        }
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(navigationDrawer.getView());
    }

    private void handleIntent(final Intent intent) {
        if (null == intent) {
            Logger.debug(TAG, "handleGotoFragment(): null intent received. Do nothing.");
            return;
        }

        String action = intent.getAction();
        Logger.debug(TAG, "handleGotoFragment(): Received intent with action:" + action);
        // Both the action and the type extra are required, otherwise the intent is ignored. If the
        // referrer extra is missing, null is passed on.
        if ("feature.intent.action.GO_TO_FRAGMENT".equals(action) &&
            intent.hasExtra("feature.intent.extra.FRAGMENT_TYPE")) {
            int fragmentType = intent.getIntExtra("feature.intent.extra.FRAGMENT_TYPE", 1);
            goToFragment(fragmentType, intent.getStringExtra("feature.intent.extra.GET_NORTON_PAGE_REFERRER"));
        }
    }

    /**
     * Turns types 1 to 5 into page title resources and ignores any other value. It then selects
     * the first page with that title, skipping a match that is already current. For example, type
     * 3 with the title_online page at index 2 while index 0 is shown stores the REFERRER extra and
     * moves the pager to 2.
     */
    private void goToFragment(int fragmentType, final String referrer) {
        int navDestinationTitleResId = 0;
        switch (fragmentType) {
            case 1:
                navDestinationTitleResId = R.string.app_name;
                break;
            case 2:
                navDestinationTitleResId = R.string.title_app_security;
                break;
            case 3:
                navDestinationTitleResId = R.string.title_online;
                break;
            case 4:
                navDestinationTitleResId = R.string.title_device;
                break;
            case 5:
                navDestinationTitleResId = R.string.title_get_norton;
                break;
            default:
                return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); ++i) {
            if (pagerAdapter.getPage(i).getTitleResId() == navDestinationTitleResId
                    && mainPager.getCurrentItem() != i) {
                // The referrer is stored on the activity's own getIntent(), not on the incoming
                // intent, and only when the page actually changes.
                getIntent().putExtra("REFERRER", referrer);
                mainPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Builds a new AppContextProvider on each call and reads the product context value, passing
     * whether ImageCapabilityChecker reports support for this activity.
     */
    final String getProductContext() {
        return new AppContextProvider()
            .getProductContext().getValue(ImageCapabilityChecker.isSupported(this));
    }

    private void registerProductReceiver() {
        productReceiver = new ProductContextReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(productReceiver,
            new IntentFilter("psl.intent.action.PRODUCT_CONTEXT_CHANGED"));
    }
    /**
     * Does nothing when no receiver is held. The field is cleared after unregistering, so a second
     * call has no effect.
     */
    private void unregisterProductReceiver() {
        if (null != productReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(productReceiver);
            productReceiver = null;
        }
    }

    private void registerBadgeReceiver() {
        badgeReceiver = new BadgeCountReceiver(this);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(badgeReceiver,
                new IntentFilter("feature.intent.action.UPDATE_BADGE_COUNT"));
    }

    private void unregisterBadgeReceiver() {
        if (null != badgeReceiver) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(badgeReceiver);
            badgeReceiver = null;
        }
    }
    /**
     * Sums the badge counts of every feature the application object reports, skipping counts of
     * zero or below; counts of 2, 0, -1 and 3 give 5. The application context must be an App
     * instance, or the cast fails.
     */
    final int getBadgeCount2() {
        int totalBadgeCount = 0;
        Map<String, Feature> features = ((App)getApplicationContext()).getFeatures();
        for (Map.Entry<String, Feature> feature : features.entrySet()) {
            int count = feature.getValue().getBadgeCount();
            if (count > 0) {
                totalBadgeCount += count;
            }
        }
        return totalBadgeCount;
    }

}
