/*
 * Handles a Play Store share, or a ready result, and shows App Advisor's verdict for that app in a
 * single fragment container. onCreate checks the feature first. If the feature is missing or not
 * created, it marks the intent as unavailable; if the feature is disabled, it sends the user to
 * the parent screen and finishes. It then inflates the layout, registers a package-removal
 * receiver and routes the intent through handleIntent. Shared text goes to AppStoreManager with
 * this activity as callback, so the answer comes back in onResult, which builds an AppResult for
 * showResult. showResult picks AppResultsFragment or an InfoFragment with a layout id, and sets
 * the header and background to match.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.android.appstoreanalyzer.AppStoreManager;
import com.lanretro.android.appstoreanalyzer.QueryCallback;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;
import com.lanretro.symlog.SymLogger;

import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Shows the App Advisor result for an app shared from Google Play.
 */
public class GooglePlayDetailActivity extends FragmentActivity implements QueryCallback,
    AppDetailEventListener {

    private static final String TAG = "GPDetailActivity";

    /**
     * Intent extra set when the App Advisor feature is not available.
     */
    public static final String FEATURE_UNAVAILABLE = "FEATURE_UNAVAILABLE";

    /**
     * Listens for package removals. It is created and registered on the application context in
     * onCreate, and unregistered in onDestroy, which then nulls it so a repeated onDestroy skips
     * unregistering.
     */
    @VisibleForTesting
    BroadcastReceiver packageReceiver;

    /**
     * Application context, kept so the receiver is registered and unregistered on the same context
     * and so resources can be read in later callbacks.
     */
    private Context appContext;

    /**
     * The result on screen, set by onResult or from the APP_RESULT extra; showResult reads it
     * without a null check, so it must be set before that call.
     */
    private AppResult appResult;

    private View loadingView;

    private LinearLayout resultContainer;

    /**
     * True from onStop until the next onStart; onResult checks it and finishes the activity
     * instead of changing fragments once the activity has stopped.
     */
    private boolean stopped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        Intent intent = getIntent();
        AppAdvisorFeature feature = App.fromContext(getApplicationContext()).getFeature(AppAdvisorFeature.class);

        // Without a created feature the UI is still built. The extra is put on the same object
        // that getIntent() later returns to handleIntent, so the intent is routed to the
        // unavailable info page.
        if (feature == null || !feature.isCreated()) {
            if (intent != null) {
                SymLogger.warn(TAG, "feature is not created.");
                intent.putExtra(FEATURE_UNAVAILABLE, true);
            }
        } else {
            // Both the feature flag and the auto-scan UI flag must be on; either one off counts as
            // disabled.
            boolean enable = feature.isEnabled() && feature.isAutoScanUIEnable();
            if (!enable) {
                SymLogger.warn(TAG, "feature is not enabled.");
                Context context = getApplicationContext();
                Toast.makeText(context, context.getText(R.string.app_advisor_not_enabled),
                    Toast.LENGTH_SHORT).show();

                // The parent intent comes from the manifest's parent-activity entry and may be
                // null; when present it is sent with the go-to-fragment action and fragment type
                // extra 4.
                Intent parentIntent = NavUtils.getParentActivityIntent(this);
                if (parentIntent != null) {
                    parentIntent.setAction("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT");
                    parentIntent.putExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 4);
                }
                if (parentIntent != null) {
                    // SINGLE_TOP together with CLEAR_TOP brings an existing parent instance back
                    // to the top instead of stacking a new one.
                    parentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(parentIntent);
                }

                finish();
            }
        }

        // requestWindowFeature has to come before setContentView, because the framework rejects
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gp_detail);
        loadingView = findViewById(R.id.loading_indicator);
        resultContainer = (LinearLayout) findViewById(R.id.result_container);

        isEnglishLocale();
        packageReceiver = new GooglePlayDetailReceiver(this);
        IntentFilter packageIntentFilter = new IntentFilter();
        // Package broadcasts carry a package: URI as data, so the filter needs this scheme or it
        // would match none of them.
        packageIntentFilter.addDataScheme("package");
        packageIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        appContext.registerReceiver(packageReceiver, packageIntentFilter);
        handleIntent(getIntent());
    }

    @SuppressWarnings({"PMD.AvoidCatchingGenericException"})
    private static boolean isEnglishLocale() {
        try {
            String ll = Locale.getDefault().getLanguage();
            SymLogger.debug("xxx", "in method isEnglishLocale()");
            return Locale.getDefault().getISO3Language().
                equals(Locale.ENGLISH.getISO3Language());
        } catch (MissingResourceException e) {
            String ll = Locale.getDefault().getLanguage();
            SymLogger.debug("xxx", "Unable to retrieve ISO3 language : " + e);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (packageReceiver != null) {
            appContext.unregisterReceiver(packageReceiver);
        }
        packageReceiver = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero for both animation resources turns off the transition animation when this activity
        // pauses.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Re-notifies the first AppResultsFragment found on every resume; the loop returns right
        // after, so only that one is notified.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof AppResultsFragment) {
                    ((AppResultsFragment) fragment).notifyEventListener();
                    return;
                }
            }
        }
    }

    @Override
    public final void onResult(AppInfo appInfo) {
        // If activity is finishing or in finished state ignore the callback.
        if (isFinishing()) {
            return;
        }
        if (!stopped) {
            // Hides the spinner that handleIntent showed before starting the query.
            loadingView.setVisibility(View.GONE);
            appResult = GooglePlayViewManager.resultFor(appContext, appInfo);
            appResult.setFlagged(false);
            showResult();
        } else {
            SymLogger.debug(TAG, "can not perform fragment transaction " +
                "after activity is stopped.");
            finish();
        }
    }

    /**
     * Shows the header with this app's label and icon only when the result is analysed
     * and the activity was started with shared text.
     * @param isAnalysed true if analysed or false without analyse.
     */
    private void showSharedHeader(boolean isAnalysed) {
        View appInfoLayout = findViewById(R.id.detail_app_info);
        boolean hasShareExtra =
            getIntent() != null && getIntent().hasExtra(Intent.EXTRA_TEXT);

        // The label and icon come from this application's own ApplicationInfo, not from the app
        // being analysed.
        if (isAnalysed && hasShareExtra) {
            Context context = getApplicationContext();
            TextView appLabelView = (TextView) findViewById(R.id.app_title);

            String appName =
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            Drawable appIcon = context.getApplicationInfo().loadIcon(context.getPackageManager());
            appLabelView.setText(appName);

            // setCompoundDrawables draws with the bounds set here, so the icon is scaled through
            // them. For example, a 48x48 intrinsic icon becomes 28x28, because the int cast
            // truncates 28.8.
            final double DOWN_SIZE_RATIO = 0.6d;
            appIcon.setBounds(0, 0, (int) (appIcon.getIntrinsicWidth() * DOWN_SIZE_RATIO),
                (int) (appIcon.getIntrinsicHeight() * DOWN_SIZE_RATIO));

            appLabelView.setCompoundDrawables(appIcon, null, null, null);
            appInfoLayout.setVisibility(View.VISIBLE);
        } else {
            // Do not need to show the header when without
            // both analysed and sharedExtra or any one of the two.
            appInfoLayout.setVisibility(View.GONE);
        }
    }

    final void handleIntent(Intent intent) {
        // Extras are checked in a fixed order, so an intent carrying FEATURE_UNAVAILABLE shows the
        // unavailable page even if it also has shared text or a result.
        if (intent.hasExtra(FEATURE_UNAVAILABLE)) {
            // The feature is not available, so show the info page instead of scanning.
            final FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            Bundle args = new Bundle();
            args.putInt("layout_id", R.layout.app_advisor_disabled);
            InfoFragment fragment = new InfoFragment();
            fragment.setArguments(args);

            transaction.replace(R.id.detail_fragment_container, fragment);
            transaction.commit();
            // executePendingTransactions runs the replace at once, so the info fragment is
            // attached before this method returns.
            fm.executePendingTransactions();
        } else if (intent.hasExtra(Intent.EXTRA_TEXT)) {
            String sharedSubject = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
            String sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);

            SymLogger.debug(TAG, "sharedSubject = " + sharedSubject +
                " sharedText = " + sharedText);

            // Missing or empty shared text leaves nothing to query, so the activity closes.
            if (TextUtils.isEmpty(sharedText)) {
                finish();
                return;
            }

            // Show loading view while we parse shared content.
            loadingView.setVisibility(View.VISIBLE);

            AppStoreManager manager = AppStoreManager.getInstance();
            // This activity is passed as the QueryCallback, so the answer arrives in onResult,
            // which hides the loading view again.
            manager.querySharedText(sharedSubject, sharedText, this);
        } else if (intent.hasExtra("APP_RESULT")) {
            // A ready result skips the query and is shown as parceled, keeping its flagged state.
            AppResult appResult = getIntent().getParcelableExtra("APP_RESULT");
            if (appResult != null) {
                this.appResult = appResult;
                showResult();
            } else {
                SymLogger.error(TAG, "App result was not retrieved.");
                finish();
            }
        } else if (intent.hasExtra("INVALID_VERSION")) {
            // The scan and analyse do not execute due to Google Play store is of invalid version.
            final FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            Bundle args = new Bundle();
            args.putInt("layout_id", R.layout.app_advisor_invalid_gpstore);
            InfoFragment fragment = new InfoFragment();
            fragment.setArguments(args);

            transaction.replace(R.id.detail_fragment_container, fragment);
            transaction.commit();
            fm.executePendingTransactions();
        } else {
            SymLogger.error(TAG, "No intent arguments passed.");
            finish();
        }
    }

    private void showResult() {
        // The store result must be non-null here; both callers set appResult just before this
        // call.
        SymLogger.debug(TAG, appResult.getStoreResult().name());
        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle args = new Bundle();
        Fragment resultFragment = null;
        // Each branch either creates AppResultsFragment or leaves a layout id in args for the
        // InfoFragment built after the switch. InfoFragment.setArguments throws without that id,
        // so every other branch must put one. For example, SUCCESS that is analysed and not high
        // risk gives AppResultsFragment on the green background. SUCCESS that is not analysed
        // gives the not-entered-store layout with the header hidden.
        switch (appResult.getStoreResult()) {
            case SUCCESS:
                if (!appResult.isAnalysed()) {
                    args.putInt("layout_id",
                        R.layout.app_advisor_notenter_gpstore);
                    showSharedHeader(false);
                } else if (appResult.isHighRisk()) {
                    args.putInt("layout_id",
                        R.layout.app_advisor_app_not_found);
                    showSharedHeader(true);
                } else {
                    args.putBoolean("app_on_google", true);
                    resultFragment = new AppResultsFragment();
                    resultFragment.setArguments(args);
                    ((AppResultsFragment) resultFragment).setAppResult(appResult);
                    showSharedHeader(true);
                    setResultBackground(true);
                }
                break;
            // The error cases below never call showSharedHeader, so the header keeps whatever
            // visibility it already had.
            case ERROR_INVALID_CONTENT:
                if (appResult.isFlagged()) {
                    args.putInt("layout_id",
                        R.layout.app_advisor_notenter_gpstore);
                } else {
                    args.putInt("layout_id",
                        R.layout.app_advisor_invalid_content);
                }
                break;
            case ERROR_MRS_NETWORK:
                args.putInt("layout_id",
                    R.layout.app_advisor_network_error);
                break;
            case ERROR_MRS_SERVER:
                args.putInt("layout_id",
                    R.layout.app_advisor_server_error);
                break;
            // Any other store result shows the not-analysed page.
            default:
                args.putInt("layout_id",
                    R.layout.app_advisor_app_not_analysed);
                break;
        }
        if (resultFragment == null) {
            resultFragment = new InfoFragment();
            resultFragment.setArguments(args);
            setResultBackground(false);
        }
        transaction.replace(R.id.detail_fragment_container, resultFragment);
        // commitAllowingStateLoss lets the replace go through even after state was saved, where
        // commit would throw; the change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * set background for result UI.
     * @param onGreenBackground if the background set with green.
     */
    private void setResultBackground(boolean onGreenBackground) {
        // Returns without change when the layout has no result container.
        if (resultContainer == null) {
            return;
        }

        if (onGreenBackground) {
            resultContainer.setBackground(ContextCompat.getDrawable(appContext, 
                R.drawable.app_advisor_detail_bkgnd_green));
        } else {
            resultContainer.setBackgroundColor(ContextCompat.getColor(appContext, 
                R.color.app_advisor_bg_primary));
        }
    }

    @Override
    public final void onDismiss() {
        // A dismissal reported through AppDetailEventListener simply closes this activity.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsProvider.getInstance();
    }
}
