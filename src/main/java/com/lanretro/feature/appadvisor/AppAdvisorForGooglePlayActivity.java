/*
 * Shows the app advisor screen. When AppAdvisorLauncher.isFullyEnabled() is false it invites the
 * user to set the feature up; when true it shows the active and status panels with an auto-scan
 * switch and button. onCreate reads the launch intent, may start a permission rationale screen for
 * battery optimization, wires the views and listeners, and registers a local broadcast receiver
 * that onDestroy removes. refreshUi runs on every onResume so the panels follow the current
 * feature state, and onStart and onStop send analytics states labelled by buildAnalyticsLabel.
 * launchGooglePlay is a static helper that starts the Play Store app and reports the outcome in a
 * toast.
 */
package com.lanretro.feature.appadvisor;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;

public class AppAdvisorForGooglePlayActivity extends FeatureActivity {
    /**
     * Setup object taken from AppAdvisorFeature in onCreate; refreshUi and buildAnalyticsLabel
     * both read isFullyEnabled() from it, so neither may run before onCreate has assigned it.
     */
    AppAdvisorLauncher appAdvisorSetup;
    /**
     * Created with this activity at construction, registered in onCreate, and unregistered and set
     * to null in onDestroy, so the null check there prevents a second unregister.
     */
    private BroadcastReceiver sessionReceiver = new ActivityRefreshReceiver(this);
    AppAdvisorConstants.AutoScanTutorialTrigger trigger;
    private LinearLayout setupLayout;
    private LinearLayout activeLayout;
    private LinearLayout statusLayout;
    Button autoScanButton;
    private SwitchCompat autoScanSwitch;

    /**
     * The setup panel and the active/status panels are always shown in opposite states, driven by
     * isFullyEnabled().
     */
    protected final void refreshUi() {
        AppAdvisorFeature feature = App.fromContext(getApplicationContext()).getFeature(AppAdvisorFeature.class);
        setupLayout.setVisibility(this.appAdvisorSetup.isFullyEnabled() ? View.GONE : View.VISIBLE);
        activeLayout.setVisibility(this.appAdvisorSetup.isFullyEnabled() ? View.VISIBLE : View.GONE);
        statusLayout.setVisibility(this.appAdvisorSetup.isFullyEnabled() ? View.VISIBLE : View.GONE);
        // The switch and the button follow isAutoScanUIEnable() alone, not the setup state, so
        // they are updated even while the active panel is hidden.
        boolean isAutoScanUiEnabled = feature.isAutoScanUIEnable();
        this.autoScanSwitch.setChecked(isAutoScanUiEnabled);
        this.autoScanButton.setVisibility(isAutoScanUiEnabled ? View.VISIBLE : View.GONE);
        AnalyticsProvider.getInstance();
        this.appAdvisorSetup.isFullyEnabled();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.appAdvisorSetup = App.fromContext(getApplicationContext()).getFeature(AppAdvisorFeature.class).getAppAdvisorSetup();
        Intent intent = getIntent();
        // A missing key_trigger extra falls back to NONE; a present extra is cast directly to
        // AutoScanTutorialTrigger.
        this.trigger = intent.hasExtra("key_trigger") ? (AppAdvisorConstants.AutoScanTutorialTrigger) intent.getSerializableExtra("key_trigger") : AppAdvisorConstants.AutoScanTutorialTrigger.NONE;
        // The battery-optimization request runs only when the launch intent asks for it, and the
        // rationale screen is started only on API 23 (M) and later.
        if (intent.getBooleanExtra("EXTRA_SHOULD_REQUEST_BATTERY_OPTIMIZATION", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent2 = new Intent(getApplicationContext(), PermissionRationaleActivity.class);
                intent2.putExtra("pa_title_id", getString(R.string.app_advisor_battery_optimization_permission_title));
                intent2.putExtra("pa_description", getString(R.string.app_advisor_battery_optimization_permission_message));
                intent2.putExtra("pa_permissions", new String[]{"android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"});
                intent2.putExtra("pa_positive_action", getString(R.string.app_advisor_request_permission_button_title));
                intent2.putExtra("pa_permission_before_rationale", false);
                startActivity(intent2);
            }
            // The extra is removed from the activity's own intent at every API level, so later
            // reads of getIntent(), including after the activity is recreated with the same
            // intent, do not ask again.
            getIntent().removeExtra("EXTRA_SHOULD_REQUEST_BATTERY_OPTIMIZATION");
        }
        setContentView(R.layout.app_advisor_activity);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
        this.setupLayout = (LinearLayout) findViewById(R.id.setup_view);
        this.activeLayout = (LinearLayout) findViewById(R.id.active_view);
        this.statusLayout = (LinearLayout) findViewById(R.id.apk_summary);
        // The feature name fills the placeholder in the setup button and summary strings below.
        String string = getResources().getString(R.string.app_advisor_feature_name);
        Button button = (Button) this.setupLayout.findViewById(R.id.setup_button);
        button.setText(getResources().getString(R.string.app_advisor_advisor_setup_button_title, new Object[]{string}));
        button.setOnClickListener(new SetupClickListener(this));
        TextView textView = (TextView) findViewById(R.id.apk_summary_text);
        // On API 23 and later the setup button text set just above is replaced with the takeover
        // title and the summary uses the takeover wording; older versions keep the setup title and
        // the plain summary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            button.setText(R.string.app_advisor_takeover_accept_button_title);
            textView.setText(getResources().getString(R.string.app_advisor_takeover_summary, new Object[]{string}));
        } else {
            textView.setText(getResources().getString(R.string.app_advisor_summary, new Object[]{string}));
        }
        this.autoScanButton = (Button) this.activeLayout.findViewById(R.id.auto_scan_button);
        this.autoScanButton.setOnClickListener(new RefreshClickListener(this));
        this.autoScanSwitch = (SwitchCompat) findViewById(R.id.auto_scan_switch);
        this.autoScanSwitch.setOnCheckedChangeListener(new AutoScanCheckListener(this));
        // Listens for local broadcasts with action action_app_advisor_udpate; the matching
        // unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.sessionReceiver, new IntentFilter("action_app_advisor_udpate"));
        AnalyticsProvider.getInstance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls in buildAnalyticsLabel and
        // supportShouldUpRecreateTask see the newest launch intent; fields read in onCreate, such
        // as trigger, are not updated.
        setIntent(intent);
    }

    @Override
    public void onDestroy() {
        if (this.sessionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.sessionReceiver);
            this.sessionReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean supportShouldUpRecreateTask(Intent intent) {
        String action = getIntent().getAction();
        // Up always recreates the task when the activity was started with action
        // ACTION_FROM_SETTINGS; for any other or empty action the superclass decides.
        return (TextUtils.isEmpty(action) || !"ACTION_FROM_SETTINGS".equals(action)) ? super.supportShouldUpRecreateTask(intent) : true;
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        Intent supportParentActivityIntent = super.getSupportParentActivityIntent();
        if (supportParentActivityIntent != null) {
            // The parent is asked to open a specific fragment by passing 4 in the FRAGMENT_TYPE
            // extra; when there is no parent intent, null is returned unchanged.
            supportParentActivityIntent.setAction("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT");
            supportParentActivityIntent.putExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 4);
        }
        return supportParentActivityIntent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume lets the panels pick up setup changes made while this activity
        // was not in the foreground.
        refreshUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppAdvisorHelper.getInstance();
        // Reports state aagp with the current label. onStop reports aagp:exit with a label built
        // the same way, so the setup part can differ if setup finished in between.
        AppAdvisorHelper.createAdobeTracker().addHashtag(buildAnalyticsLabel()).trackState("aagp");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppAdvisorHelper.getInstance();
        AppAdvisorHelper.createAdobeTracker().addHashtag(buildAnalyticsLabel()).trackState("aagp:exit");
    }

    /**
     * Builds the analytics hashtag string from the TOUCH_POINT extra and the setup state. For
     * example, an intent without TOUCH_POINT and a setup that is not fully enabled gives "#AAGP
     * #Manual #AccessibilityNotSetup".
     */
    final String buildAnalyticsLabel() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("#AAGP ");
        stringBuilder.append(getIntent().hasExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT") ? getIntent().getStringExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT") : "#Manual");
        if (this.appAdvisorSetup.isFullyEnabled()) {
            stringBuilder.append(" #Active");
        } else {
            stringBuilder.append(" #AccessibilityNotSetup");
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item triggers back navigation, yet every item is reported as handled
        // by returning true.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }

    // Opens the Play Store app and shows a toast describing the result.
    static void launchGooglePlay(AppAdvisorForGooglePlayActivity activity) {
        AppAdvisorFeature feature = App.fromContext(activity.getApplicationContext()).getFeature(AppAdvisorFeature.class);
        // getLaunchIntentForPackage returns null when the Play Store package is not installed or
        // has no launcher entry, which selects the not-found message.
        Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
        // The toast duration is raised to LENGTH_LONG only after a successful launch.
        int duration = Toast.LENGTH_SHORT;
        String message;
        if (launchIntentForPackage != null) {
            try {
                activity.startActivity(launchIntentForPackage);
                // After a successful start, the message mentions auto-scan only when the feature
                // is both enabled and has its auto-scan UI on; otherwise the plain launched
                // message is used.
                message = feature.isEnabled() && feature.isAutoScanUIEnable()
                        ? activity.getResources().getString(R.string.app_advisor_google_play_launched_auto_scan, activity.getResources().getString(R.string.app_advisor_auto_scan_name))
                        : activity.getResources().getString(R.string.app_advisor_google_play_launched);
                duration = Toast.LENGTH_LONG;
            } catch (ActivityNotFoundException e) {
                message = activity.getResources().getString(R.string.app_advisor_google_play_launch_failed);
            }
        } else {
            message = activity.getResources().getString(R.string.app_advisor_google_play_not_found);
        }
        Toast toast = Toast.makeText(activity, message, duration);
        ToastUtils.prepare(activity, toast);
        toast.show();
    }
}
