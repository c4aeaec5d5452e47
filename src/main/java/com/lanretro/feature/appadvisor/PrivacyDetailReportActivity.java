/*
 * Shows the privacy report screen, a list plus a map of where apps send data. If a threat scan is
 * running when the screen opens, it first opens a scanning-only screen and loads only after that
 * screen returns OK. Whether the app advisor feature is enabled decides which of two cursor
 * loaders runs: a per-app list in PrivacyAppAdapter or a behavior list in PrivacyItemAdapter, with
 * a spinner dialog covering the load. Uninstalls, disabled packages and results from other screens
 * remove rows through handleUninstallOrDisable, which moves the map on to the next app or to the
 * empty state. A nested dialog fragment offers a plan upgrade.
 */
package com.lanretro.feature.appadvisor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanretro.feature.threatscanner.ThreatConstants.ThreatScannerState;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PrivacyDetailReportActivity extends FeatureActivity
        implements LoaderManager.LoaderCallbacks {

    /**
     * Shared by both loaders. It is created in onCreateLoader only when null, and dismissed and
     * set to null in onLoadFinished and onDestroy.
     */
    @VisibleForTesting
    ProgressDialog loadingDialog;
    @VisibleForTesting
    BroadcastReceiver updateReceiver;
    /**
     * Set when a request 4 result arrives before the list adapter exists.
     */
    String pendingPackageName;
    /**
     * Package name checked in onResume() to see whether the app has been disabled meanwhile.
     */
    String resumePackageName = "";
    RecyclerView reportList;
    private MapFragment mapFragment;
    /**
     * List position of the app handed to the uninstaller, read back when request 2 returns OK.
     */
    private int pendingRequestPosition;
    /**
     * True until showAppDetails first draws details, so status card 2 is shown only on that first
     * call.
     */
    private boolean initialShown = true;

    private static final String TAG = "PrivacyDetailReport";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_detail_report);
        setTitleText(getString(R.string.privacy_report_title));
        updateReceiver = new AppAdvisorUpdateReceiver(this);
        // Registered on the application context's local broadcast manager here and unregistered in
        // onDestroy, so it receives updates only while this activity exists.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(updateReceiver,
                new IntentFilter("action_app_advisor_udpate"));
        ((TextView) findViewById(R.id.privacy_report_header)).setText(
                getString(R.string.privacy_report_header, getString(R.string.product_name)));
        reportList = findViewById(R.id.privacy_report_list);
        reportList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // A new map is added with replace on every onCreate, so a map left from a recreated
        // activity is swapped out rather than stacked.
        mapFragment = new MapFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.privacy_report_map_container, mapFragment, "MapFragment").commit();

        AppAdvisorHelper appAdvisorHelper = AppAdvisorHelper.getInstance();
        // Any scan state other than NOT_SCANNING defers loading. The scanning-only screen opens
        // for request 3, and the map's scan display stays off until onActivityResult turns it on.
        if (!appAdvisorHelper.getThreatScanner().getScanState().equals(ThreatScannerState.NOT_SCANNING)) {
            Intent intent = new Intent(this, LocalAppsActivity.class);
            intent.putExtra("OnlyShowScanning", true);
            startActivityForResult(intent, 3);
            mapFragment.setScanEnabled(false);
        } else {
            showPlanState();
            AnalyticsProvider.getInstance();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty name means no package is being watched, so nothing is checked.
        if (resumePackageName.isEmpty()) {
            return;
        }
        if (isPackageDisabled(resumePackageName)) {
            PrivacyAppAdapter adapter = (PrivacyAppAdapter) reportList.getAdapter();
            if (adapter == null) {
                return;
            }
            // A negative index is logged and ignored by handleUninstallOrDisable.
            int position = adapter.indexOfPackage(resumePackageName);
            handleUninstallOrDisable(adapter, position);
        }

    }

    private void showPlanState() {
        // With the feature enabled, per-app results are loaded; otherwise behaviors are loaded.
        if (isAppAdvisorEnabled()) {
            startLoader(R.id.privacy_app_loader);
        } else {
            startLoader(R.id.privacy_behavior_loader);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(updateReceiver);
        updateReceiver = null;
    }

    private void startLoader(final int loaderId) {
        final LoaderManager manager = getSupportLoaderManager();
        // An existing loader that has been reset is restarted. Otherwise initLoader creates one or
        // reuses a live one along with its data. Because onLoadFinished destroys each loader after
        // use, a later call starts a new load.
        if (manager.getLoader(loaderId) != null
                && manager.getLoader(loaderId).isReset()) {
            SymLogger.debug(TAG, "Restarting loader for report card privacy fragment");
            manager.restartLoader(loaderId, null, this);
        } else {
            SymLogger.debug(TAG, "Starting loader for report card privacy fragment");
            manager.initLoader(loaderId, null, this);
        }
    }

    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        final CursorLoader loader;
        if (R.id.privacy_behavior_loader == id) {
            loader = new PrivacyBehaviorLoader(getApplicationContext());
        } else if (R.id.privacy_app_loader == id) {
            loader = new PrivacyAppLoader(getApplicationContext());
        } else {
            // Only the two privacy loader ids are supported; any other id throws.
            throw new IllegalArgumentException(
                    "cannot instantiate privacy behaviour or privacy app loader!");
        }
        // One non-cancellable spinner covers the load, and a second one is not created while the
        // first is showing.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.show();
        }
        return loader;
    }

    @Override
    public void onLoadFinished(@NonNull final Loader loader, final Object data) {
        SymLogger.debug(TAG, "onLoadFinished()");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (R.id.privacy_behavior_loader == loader.getId()) {
            final PrivacyBehaviorLoader newLoader = (PrivacyBehaviorLoader) loader;
            final List<BehaviorInfo> behaviorList = new LinkedList<>();
            // firstKey gives the lowest level present. When it is 3 or more, levels 3, 4 and 5 are
            // merged in that order; otherwise only the lowest level is shown. For example, keys
            // {2, 4} show only level 2's behaviors, and keys {3, 5} show level 3's and then level
            // 5's.
            if (!newLoader.behaviorsByLevel.isEmpty()) {
                if (newLoader.behaviorsByLevel.firstKey() >= 3) {
                    if (newLoader.behaviorsByLevel.containsKey(3)) {
                        behaviorList.addAll(
                                newLoader.behaviorsByLevel.get(3)
                                        .values());
                    }
                    if (newLoader.behaviorsByLevel.containsKey(4)) {
                        behaviorList.addAll(newLoader.behaviorsByLevel.get(4)
                                .values());
                    }
                    if (newLoader.behaviorsByLevel.containsKey(5)) {
                        behaviorList.addAll(newLoader.behaviorsByLevel.get(5)
                                .values());
                    }
                } else {
                    behaviorList.addAll(newLoader.behaviorsByLevel.get(
                            newLoader.behaviorsByLevel.firstKey()).values());
                }
            }

            if (behaviorList.isEmpty()) {
                showNoPrivacyState();
            } else {
                // The map is drawn before the adapter is set. showBehaviorList reads the first
                // entry's position, so the list must not be empty at this point.
                showBehaviorList(behaviorList);

                final PrivacyItemAdapter adapter = new PrivacyItemAdapter(
                        this, behaviorList, new ChoosePlanAdapter(this));
                reportList.setAdapter(adapter);
            }
        } else if (R.id.privacy_app_loader == loader.getId()) {
            final List<AppRiskEntry> appList = ((PrivacyAppLoader) loader).getSortedApps();
            if (appList.isEmpty()) {
                showNoPrivacyState();
            } else {
                PrivacyAppAdapter adapter = new PrivacyAppAdapter(
                        getApplicationContext(),
                        appList,
                        new ReportCallbacks(this));
                reportList.setAdapter(adapter);
                final ViewTreeObserver observer = reportList.getViewTreeObserver();
                // The scroll helper gets the new adapter and runs as a global layout listener,
                // after the list lays out its rows.
                observer.addOnGlobalLayoutListener(new ScrollToTargetListener(this, adapter));
            }
        }
        // Each loader is destroyed once its data is used, so startLoader creates a new one next
        // time.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(@NonNull final Loader loader) {
    }

    private void showNoPrivacyState() {
        ((RelativeLayout) findViewById(R.id.no_privacy_layout)).setVisibility(View.VISIBLE);
        // The empty state replaces the list and sets map status card 1.
        reportList.setVisibility(View.GONE);
        mapFragment.showStatusCard(1);
    }

    private void showBehaviorList(@NonNull final List<BehaviorInfo> list) {
        mapFragment.reset();
        boolean isRiskAppCountMap = false;
        // Colors follow the first group's position. Position 2 uses 51. Positions 3 to 5 use 52
        // and also turn on the flag passed to showBehavior. Position 1 and other values set no
        // colors here.
        switch (list.get(0).position) {
            case 2:
                mapFragment.applyPathColors(51);
                mapFragment.applyScanColors(51);
                break;
            case 3:
            case 4:
            case 5:
                mapFragment.applyPathColors(52);
                mapFragment.applyScanColors(52);
                isRiskAppCountMap = true;
                break;
            default:
                break;
        }

        // Draws up to 5 located items across all groups. Once 5 is reached, the check at the top
        // of the inner loop ends each remaining group at once.
        int count = 0;
        for (final BehaviorInfo group : list) {
            for (final AppEntry item : group.items) {
                if (count >= 5) {
                    break;
                }
                if (item.hasLocation()) {
                    boolean result =
                            mapFragment.showBehavior(group.behavior, item, false, isRiskAppCountMap);
                    if (result) {
                        count++;
                    }
                }
            }
        }
        if (count > 0) {
            mapFragment.showStatusCard(2);
            mapFragment.startAnimation();
        } else {
            // With nothing drawn, the card depends on the first group's position: 8 for 1 or 2, 7
            // for 3 to 5, and none otherwise.
            switch (list.get(0).position) {
                case 1:
                case 2:
                    mapFragment.showStatusCard(8);
                    break;
                case 3:
                case 4:
                case 5:
                    mapFragment.showStatusCard(7);
                    break;
                default:
                    break;
            }
        }
    }

    @VisibleForTesting
    final void showAppDetails(@NonNull final AppRiskEntry app) {
        mapFragment.reset();
        // Apps without detections get only a status card, 5 for risk level 3 and 6 otherwise, and
        // no points are drawn.
        if (!app.hasDetections) {
            int flag = 6;
            if (app.riskLevel == 3) {
                flag = 5;
            }
            mapFragment.showStatusCard(flag);
            return;
        }

        // A package that is not found is only logged, and applySourceDrawable is skipped.
        try {
            Drawable drawable = getPackageManager().getApplicationIcon(app.packageName);
            mapFragment.applySourceDrawable(
                    drawable, getResources().getDimensionPixelOffset(R.dimen.map_source_icon_offset));
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error(TAG, "Package not found. " + e.getMessage());
        }
        List<BehaviorInfo> behaviorList = new ArrayList<>();

        // The risk level picks which behavior map supplies the groups and which path colors are
        // used. Any other level leaves the list empty, so nothing is drawn.
        if (1 == app.riskLevel) {
            behaviorList = new ArrayList<>(app.highRiskBehaviors.values());
            mapFragment.applyPathColors(50);
        } else if (2 == app.riskLevel) {
            behaviorList = new ArrayList<>(app.mediumRiskBehaviors.values());
            mapFragment.applyPathColors(51);
        } else if (3 == app.riskLevel) {
            behaviorList = new ArrayList<>(app.lowRiskBehaviors.values());
            mapFragment.applyPathColors(52);
        }

        int count = 0;
        behaviors:
        for (final BehaviorInfo entry : behaviorList) {
            for (final AppEntry data : entry.items) {
                if (data.hasLocation()) {
                    // The last argument is true for trusted apps and for risk level 3.
                    final boolean result = mapFragment.showBehavior(
                            entry.behavior,
                            data,
                            true,
                            app.trusted || 3 == app.riskLevel);
                    if (result) {
                        count++;
                        if (count >= 5) {
                            // Leaves both loops, so no more than 5 points are drawn.
                            break behaviors;
                        }
                    }
                }
            }
        }
        if (initialShown) {
            mapFragment.showStatusCard(2);
            initialShown = false;
        }
        // The animation starts even when no point was drawn.
        mapFragment.startAnimation();
    }

    @VisibleForTesting
    final void uninstallApp(@NonNull final String name, final int position) {
        // Asks the system uninstaller to return a result, so onActivityResult receives request 2.
        // The position is kept so the matching row can be removed when the result is OK.
        final Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        intent.setData(Uri.parse("package:" + name));
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        startActivityForResult(intent, 2);
        pendingRequestPosition = position;
    }

    @Override
    protected void onActivityResult(
            final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 2:
                // A cancelled or failed uninstall leaves the list unchanged.
                if (resultCode != RESULT_OK) {
                    break;
                }

                final PrivacyAppAdapter adapter = (PrivacyAppAdapter) reportList.getAdapter();
                if (adapter == null) {
                    // The adapter is only set once loading has finished; restart the activity.
                    SymLogger.info(TAG, "Activity has been recreated, loader not finished yet");
                    this.finish();
                    startActivity(getIntent());
                    return;
                }

                handleUninstallOrDisable(adapter, pendingRequestPosition);
                break;
            case 3:
                // Load the report once the scan screen returns OK, otherwise close.
                if (-1 == resultCode) {
                    mapFragment.setScanEnabled(true);
                    showPlanState();
                } else {
                    this.finish();
                }
                break;
            case 4:
                // Request 4 returns a package name. A package that is still installed and enabled
                // only updates its row's selection with its flagged state, while a removed or
                // disabled one is dropped from the list.
                if (data != null && data.hasExtra("PackageName")) {
                    final String packageName = data.getStringExtra("PackageName");
                    final PrivacyAppAdapter adpater = (PrivacyAppAdapter) reportList.getAdapter();
                    if (adpater == null) {
                        SymLogger.info(TAG, "Activity has been recreated, loader not finished yet");
                        pendingPackageName = packageName;
                        break;
                    }
                    if (isPackageInstalled(packageName) && !isPackageDisabled(packageName)) {
                        final int position = adpater.indexOfPackage(packageName);
                        final AppAdvisorHelper helper = AppAdvisorHelper.getInstance();
                        adpater.setItemSelected(position, helper.isPackageFlagged(packageName));
                    } else {
                        handleUninstallOrDisable(adpater, adpater.indexOfPackage(packageName));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns whether the package is installed or not.
     *
     * @param packageName Package name
     * @return Whether the package is installed or not
     */
    @VisibleForTesting
    private boolean isPackageInstalled(final String packageName) {
        // getPackageInfo throws for an unknown package, so the exception means the package is not
        // installed.
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException exception) {
            return false;
        }
        return info != null;
    }

    private void handleUninstallOrDisable(
            @NonNull final PrivacyAppAdapter privacyAppAdapter, final int adapterPosition) {
        // A negative position is logged and ignored, and the list and map stay as they are.
        if (adapterPosition < 0) {
            SymLogger.warn(TAG, "handleUninstallOrDisable called with invalid position");
            return;
        }

        // check if there are more apps to show in the report
        final int nextPosition = privacyAppAdapter.removeItem(adapterPosition);
        // After removal the map shows the app now at nextPosition, or the empty state when
        // removeItem returns -1.
        mapFragment.reset();
        if (nextPosition == -1) {
            showNoPrivacyState();
        } else {
            showAppDetails(privacyAppAdapter.getApps().get(nextPosition));
        }
    }

    private boolean isAppAdvisorEnabled() {
        final App app = App.fromContext(getApplicationContext());
        return app.getFeature(AppAdvisorFeature.class).isEnabled();
    }

    /**
     * Returns whether the package is disabled or not.
     *
     * @param packageName Package name
     * @return Whether the package is disabled or not
     */
    @VisibleForTesting
    private boolean isPackageDisabled(final @NonNull String packageName) {
        PackageInfo info;
        try {
            // An unknown package is logged and reported as not disabled. Only a found package
            // whose application is turned off returns true.
            info = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error(TAG, "System App " + packageName + " not found. " + e.getMessage());
            return false;
        }
        return !info.applicationInfo.enabled;
    }

    public static class ChoosePlanDialogFragment extends DialogFragment implements View.OnClickListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            final Dialog dialog = new Dialog(
                    getActivity(),
                    AppAdvisorStringIds.STRING_ONE);
            // The dialog has no title bar, so all of its content comes from the layout inflated in
            // onCreateView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull final LayoutInflater inflater,
                                 @Nullable final ViewGroup container,
                                 @Nullable final Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.dialog_choose_plan, container, false);
            view.findViewById(R.id.choose_plan_cancel).setOnClickListener(this);
            view.findViewById(R.id.choose_plan_upgrade).setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View view) {
            // Cancel only dismisses the dialog. Upgrade dismisses it and then starts the intent
            // the app builds for the "#AppAdvisor #PrivacyReportCard" target.
            if (view.getId() == R.id.choose_plan_cancel) {
                dismiss();
            } else if (view.getId() == R.id.choose_plan_upgrade) {
                dismiss();
                final App app = App.fromContext(view.getContext());
                startActivity(app.createFragmentIntent("#AppAdvisor #PrivacyReportCard"));
            }
        }
    }
}
