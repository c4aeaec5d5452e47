/*
 * Hosts the call blocking screen: a two-tab pager showing the block list and the block history, a
 * floating button, and an options menu whose erase-all item acts on whichever tab is showing.
 * currentPage, updated by onPageSelected, is the shared state that decides what the menu enables
 * and what erase-all deletes. Each resume checks the four phone permissions. If they are missing,
 * the activity either requests them or hands over to a rationale screen and finishes itself. After
 * erasing a list, it sends a local broadcast naming the data set that changed, so that listeners
 * can reload.
 */
package com.lanretro.feature.callblocking.callblocker.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.util.CallBlockingPermissions;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.callblocker.model.CallBlockerFeature;
import com.lanretro.feature.callblocking.callblocker.ui.blockhistory.BlockHistoryFragment;
import com.lanretro.feature.callblocking.callblocker.ui.blocklist.BlockListFragment;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecurity.analytics.Analytics.TrackerName;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.symlog.Logger;
import com.lanretro.ui.view.slidingtab.SlidingTabLayout;
import com.lanretro.util.PermissionChecker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CallBlockingActivity extends FeatureActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback,
        OnPageChangeListener {

    /**
     * Phone permissions that must all be granted before this screen or the add-number screen will
     * stay open. The add-number activity reads this array too.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_CALL_LOG
    };

    private List<TabItem> tabs;
    private FloatingActionButton fab;
    /**
     * Index of the selected tab: 0 is the block list and 1 is the block history, matching the
     * order used in createTabs.
     */
    private int currentPage = 0;
    private PermissionChecker permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force the action overflow menu to be shown even on devices with a hardware menu key.
        try {
            // Reflection sets the private field to false on the shared ViewConfiguration. If the
            // field is missing or inaccessible, only a warning is logged and creation continues.
            final ViewConfiguration config = ViewConfiguration.get(this);
            final Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (NoSuchFieldException e) {
            Logger.warn("CallBlockingActivity", "Overflow menu field does not exist. " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.warn("CallBlockingActivity", "Overflow menu field not accessible. " + e.getMessage());
        }

        permissionHelper = new PermissionChecker();

        setContentView(R.layout.activity_callblocking);
        // The view pager has to be set up first, because it fills tabs; onPageSelected later reads
        // tabs by position.
        setupViewPager();
        setupFab();
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void setupFab() {
        fab = (FloatingActionButton) findViewById(R.id.callblocking_floatingactionbutton);
        fab.setOnClickListener(new FabClickListener(this));
    }

    private void setupViewPager() {
        tabs = createTabs();
        // The same tabs list drives the pager's pages and the custom tab headers, so page index
        // and tab index always line up.
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), tabs);
        ViewPager viewPager = (ViewPager)findViewById(R.id.callblocking_viewpager);
        viewPager.setAdapter(adapter);
        int selectedTabColor = ContextCompat.getColor(getBaseContext(), R.color.yellow2);
        CustomTabView customTabView = new CustomTabView(selectedTabColor, tabs);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout)findViewById(R.id.callblocking_slidingtablayout);
        slidingTabLayout.setCustomTabView(customTabView);
        slidingTabLayout.setViewPager(viewPager);
        // The page listener is registered on the sliding tab layout, not directly on the
        // ViewPager.
        slidingTabLayout.setOnPageChangeListener(this);
    }

    /**
     * The order here fixes the page indices relied on elsewhere: block list at 0, block history at
     * 1.
     */
    private List<TabItem> createTabs() {
        List<TabItem> tabs = new ArrayList<>();
        tabs.add(new TabItem(
                getString(R.string.callblocking_blocklist_tab_title),
                getString(R.string.callblocking_blocklist_actionbar_title),
                new BlockListFragment()));
        tabs.add(new TabItem(
                getString(R.string.callblocking_blockhistory_tab_title),
                getString(R.string.callblocking_blockhistory_actionbar_title),
                new BlockHistoryFragment()));
        return tabs;
    }

    @Override
    public void onPageSelected(final int position) {
        currentPage = position;
        // Both the floating button visibility and the title are updated only when an action bar
        // exists. currentPage, however, is always updated.
        if (getSupportActionBar() != null) {
            updateFabVisibility(position);
            setTitleText(tabs.get(position).getActionBarTitle());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    //Disable the erase-all menu item when the list of the current tab is empty.
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // If the inflated menu has no erase-all item, nothing changes and the menu is still shown.
        MenuItem menuItem = menu.findItem(R.id.menu_erase_all_entries);
        if (menuItem != null) {
            switch (currentPage) {
                case 0:
                    // For example, an empty block list gives a count of 0, which is less than 1,
                    // so the item is disabled.
                    if (BlockListManager.getInstance(this).getCount() < 1) {
                        menuItem.setEnabled(false);
                    } else {
                        menuItem.setEnabled(true);
                    }
                    break;
                case 1:
                    // The block history count comes from the app-level CallBlockerFeature
                    // instance, not from BlockListManager.
                    int numBlockHistoryItems = ((App) getApplicationContext()
                            .getApplicationContext()).getFeature(CallBlockerFeature.class)
                            .getNumberOfBlockHistoryItems();
                    if (numBlockHistoryItems < 1) {
                        menuItem.setEnabled(false);
                    } else {
                        menuItem.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.call_blocking_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            handled = super.onSupportNavigateUp();
        } else if (itemId == R.id.menu_erase_all_entries) {
            // Tabs other than 0 and 1 fall to the default branch: nothing is deleted, but the
            // click is still reported as handled.
            switch (currentPage) {
                case 0:
                    deleteAllBlockList();
                    // The broadcast is sent only after the deletion call returns, so a receiver
                    // that reloads on it sees the emptied data.
                    broadcastAction("com.lanretro.mobilesecurity.intent.action.BLOCK_LIST_DATA_CHANGED");
                    break;
                case 1:
                    deleteAllBlockHistory();
                    broadcastAction("com.lanretro.mobilesecurity.intent.action.BLOCK_HISTORY_DATA_CHANGED");
                    break;
                default:
                    break;
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Delivery is local only: only receivers registered with this app's LocalBroadcastManager get
     * the intent.
     */
    private void broadcastAction(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        // The up-navigation parent intent is changed to ask the parent to open fragment type 4. If
        // the parent intent is null, null is returned unchanged.
        Intent intent = super.getSupportParentActivityIntent();
        if (intent != null) {
            intent.setAction("feature.intent.action.GO_TO_FRAGMENT");
            intent.putExtra("feature.intent.extra.FRAGMENT_TYPE", 4);
        }
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume. Because granting from the system dialog resumes the activity
        // again, a grant is then recorded as "Granted" once more.
        if (!permissionHelper.hasPermissions(getApplicationContext(), REQUIRED_PERMISSIONS)) {
            requestPhonePermissions();
        } else {
            // Marks that the phone permissions have been checked, and reports a grant, whenever
            // all four are already held.
            CallBlockingPermissions.setPhonePermissionsChecked(this, true);
            recordPermissionResult("Granted");
        }

        Analytics.getInstance().sendScreenView(TrackerName.APP_TRACKER, "Call Blocking");
    }

    private void updateFabVisibility(int position) {
        if (position == 1) {
            // Position 1 is the block history tab, where the button is hidden. Every other
            // position shows it.
            fab.hide();
        } else {
            fab.show();
        }
    }

    private void deleteAllBlockHistory() {
        ((App) getApplicationContext()
                .getApplicationContext()).getFeature(CallBlockerFeature.class).deleteAllBlockHistoryItems();
    }

    private void deleteAllBlockList() {
        BlockListManager.getInstance(this).clearAll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Request code 1 matches the code passed in requestPhonePermissions.
            if (requestCode == 1) { // requesting all 4 Phone related permissions
                Logger.debug("CallBlockingActivity", "Received response for Phone permission request.");

            if (permissionHelper.allGranted(grantResults)) {
                // All requested permissions were granted
                Logger.debug("CallBlockingActivity", "Phone permissions have been granted.");
                recordPermissionResult("Granted");
            } else {
                // At least one permission request was denied.
                Logger.debug("CallBlockingActivity", "All Phone permissions were NOT granted.");
                recordPermissionResult("Denied");
                showPermissionRationale();
            }
        }
        // The "checked" flag is set for any request code, whatever the grant result was.
        CallBlockingPermissions.setPhonePermissionsChecked(getApplicationContext(), true);
    }

    private void requestPhonePermissions() {
        // When a rationale should be shown, the system dialog is skipped. The rationale activity
        // is opened instead, and this activity finishes.
        if (permissionHelper.shouldShowRationale(this, REQUIRED_PERMISSIONS)) {
            showPermissionRationale();
            CallBlockingPermissions.setPhonePermissionsChecked(this, true);
        } else {
            permissionHelper.requestPermissions(this, REQUIRED_PERMISSIONS, 1);
        }
    }

    private void showPermissionRationale() {
        // The rationale screen receives a title, a layout, the permission list and the intent to
        // open after a grant, which reopens this activity.
        final Intent notificationActivityIntent = new Intent(this, PermissionRationaleActivity.class);
        notificationActivityIntent.putExtra("pa_title_ID", R.string.callblocking_feature_name);
        notificationActivityIntent.putExtra("pa_layout_ID", R.layout.activity_call_blocking_grant_phone_access_permission);
        notificationActivityIntent.putExtra("pa_permissions", REQUIRED_PERMISSIONS);
        notificationActivityIntent.putExtra("pa_activity_on_grant", new Intent(this, CallBlockingActivity.class));
        startActivity(notificationActivityIntent);
        // finish() is called right after startActivity, so this screen leaves the back stack while
        // the rationale screen is shown.
        finish();
    }

    private void recordPermissionResult(String result) {
        // Results are reported under the permission group derived from the four phone permissions,
        // tagged with the feature name.
        String permissionGroup = permissionHelper.getPermissionGroup(REQUIRED_PERMISSIONS);
        permissionHelper.reportPermissionResult(permissionGroup, result, "Call Blocking");
    }
}
