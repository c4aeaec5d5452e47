/*
 * Shows the nearby Wi-Fi networks as a list of rows, and shows warning cards when Wi-Fi is off or
 * location permission or service is missing. Most paths end in refreshState: onResume, any of the
 * three permission results, an OK result for request code 1, and the runnable posted after opening
 * location settings. refreshState switches between the Wi-Fi on and off layouts, checks location,
 * schedules or cancels the periodic AvailableWifiScanJob, and rebuilds the rows. onStart registers
 * two receivers and onStop unregisters them. A shared-preference flag stops the denial snackbar
 * after a retry is denied.
 */
package com.lanretro.feature.wifisecurity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.constraintsscheduler.JobInfoBuilder;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AvailableWifiListFragment extends Fragment {
    private static final String TAG = "AWifiListFrag";
    /**
     * Code 1 is also the request code for the first permission prompt in onCreateView, so that
     * prompt refreshes state and can show the snackbar just as code 2 does.
     */
    private static final int REQUEST_CODE_TURN_ON_WIFI = 1;
    private static final int REQUEST_CODE_TURN_ON_LOCATION_SETTINGS = 2;
    /**
     * Used only by the snackbar's retry action; a denial with this code turns the snackbar off for
     * later denials.
     */
    private static final int REQUEST_CODE_RETRY_SCAN = 3;
    /**
     * The preferences file and key for the snackbar flag; the key reads as true until a retry
     * denial stores false.
     */
    private static final String LOCATION_PERMISSION_SNACKBAR_PREF =
            "pref_location_permission_snackbar";
    private static final String PERMISSION_SNACKBAR_DISPLAY_STATUS =
            "key_snackbar_display_status";
    /**
     * Passed both to requestPermissions and to the rationale check, so those two always use the
     * same permission set.
     */
    static final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private TextView locationMessage;
    private CardView locationWarningCard;
    private CardView emptyCard;
    private LinearLayout wifiOnLayout;
    private LinearLayout wifiOffLayout;
    private TextView emptyText;
    private LinearLayout resultsContainer;
    /**
     * Kept so onRequestPermissionsResult can find the Snackbar anchor after onCreateView returns.
     */
    private View rootView = null;

    /**
     * Each receiver is non-null only while registered; the null checks in onStart and onStop keep
     * registering and unregistering from happening twice.
     */
    BroadcastReceiver scanResultsReceiver;
    BroadcastReceiver apScanReceiver;
    /**
     * The handler runs on the main looper, so the delayed refreshState touches views on the UI
     * thread; onDestroyView removes the pending runnable.
     */
    Handler handler;
    Runnable pendingRunnable;
    PermissionUtils permissionHelper;
    WifiUtils wifiUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_available_network_list, container, false);
        handler = new Handler(Looper.getMainLooper());
        pendingRunnable = new RefreshStateRunnable();

        wifiOnLayout = (LinearLayout) rootView.findViewById(R.id.wifi_on_layout);
        wifiOffLayout = (LinearLayout) rootView.findViewById(R.id.wifi_off_layout);
        locationWarningCard = (CardView) rootView.findViewById(R.id.location_warning_card_view);
        emptyCard = (CardView) rootView.findViewById(R.id.critical_empty_card);
        locationMessage = (TextView) rootView.findViewById(R.id.location_message_text_view);
        emptyText = (TextView) rootView.findViewById(R.id.empty_view);
        resultsContainer = (LinearLayout)rootView.findViewById(R.id.available_networks_container);

        permissionHelper = WifiServiceLocator.getInstance().createPermissionHelper();
        wifiUtils = WifiServiceLocator.getInstance().createWifiUtils();

        // Check if we need to show the location permission prompt, or are unable to do so
        if (!PermissionUtils.hasPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Asks for permission as soon as the view is created only when shouldShowRationale
            // returns false; otherwise the request waits for the location button.
            if (!PermissionUtils.shouldShowRationale(getActivity(), locationPermissions)) {
                requestLocationPermission(REQUEST_CODE_TURN_ON_WIFI);
            }
        }

        (rootView.findViewById(R.id.turn_on_location_button)).setOnClickListener(
                new LocationSettingsClickListener());

        ((Button) rootView.findViewById(R.id.turn_on_wifi_button)).setOnClickListener(
                new WifiSettingsClickListener(this));

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 1 does anything: it sends the "scroll to result" broadcast
        // through the network helper and then refreshes.
        if (requestCode == REQUEST_CODE_TURN_ON_WIFI) {
            if (resultCode == Activity.RESULT_OK) {
                Intent networkIntent = new Intent("scroll to result");
                networkIntent.putExtra("WiFiNetworkDisconnected", true);
                WifiServiceLocator.getInstance().createNetworkHelper(getContext()).sendBroadcast(networkIntent);
                refreshState();
            }
        }
    }

    /**
     * Calling the fragment's requestPermissions sends the result back to this fragment's
     * onRequestPermissionsResult, not to the activity.
     */
    void requestLocationPermission(int request_code) {
        requestPermissions(locationPermissions, request_code);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null == scanResultsReceiver) {
            scanResultsReceiver = new WifiScanResultReceiver(this, this);
            IntentFilter scanFilter = new IntentFilter();
            scanFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            scanFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // The system scan and network-state broadcasts go through the Context, while the
            // scan-request action below goes through the network helper, so onStop must unregister
            // each receiver in the same place.
            getContext().registerReceiver(scanResultsReceiver, scanFilter);
        }
        if (null == apScanReceiver) {
            apScanReceiver = new ScanRequestReceiver(this, this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("intent.action.wifi.access.point.scan");
            WifiServiceLocator.getInstance().createNetworkHelper(getContext())
                    .registerReceiver(apScanReceiver, filter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    /**
     * Example traces: Wi-Fi on with permission and location on schedules the job if it is absent
     * and rebuilds the rows. Wi-Fi on without permission shows the warning card, cancels the job
     * and hides the empty card. Wi-Fi off shows the off layout and cancels the job, and leaves the
     * rows and the warning card as they were.
     */
    final void refreshState() {
        WifiManager wifiMgr = WifiServiceLocator.getInstance().getWifiManager(getContext());
        if (wifiMgr.isWifiEnabled()) {
            wifiOnLayout.setVisibility(View.VISIBLE);
            wifiOffLayout.setVisibility(View.GONE);
            // isLocationReady also sets the warning card's text and visibility, so it has to run
            // on every refresh even when the answer is unchanged.
            if (isLocationReady()) {
                setScanJobEnabled(true);
                showScanResults();
            } else {
                setScanJobEnabled(false);
                setEmptyVisible(false);
            }
        } else {
            wifiOnLayout.setVisibility(View.GONE);
            wifiOffLayout.setVisibility(View.VISIBLE);
            setScanJobEnabled(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != scanResultsReceiver) {
            getContext().unregisterReceiver(scanResultsReceiver);
            scanResultsReceiver = null;
        }
        if (null != apScanReceiver) {
            WifiServiceLocator.getInstance().createNetworkHelper(getContext())
                    .unregisterReceiver(apScanReceiver);
            apScanReceiver = null;
            // The job is cancelled inside the apScanReceiver branch, so the cancel only runs when
            // that receiver was registered.
            WifiServiceLocator.getInstance().getConstraintsScheduler()
                    .cancel(AvailableWifiScanJob.class.getName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(pendingRunnable);
        pendingRunnable = null;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All three codes refresh whatever the user chose, because a grant can make the list
        // appear.
        if (REQUEST_CODE_TURN_ON_LOCATION_SETTINGS == requestCode
                || REQUEST_CODE_TURN_ON_WIFI == requestCode
                || REQUEST_CODE_RETRY_SCAN == requestCode) {
            refreshState();
        }
        // The snackbar appears only for codes 1 and 2, when the flag is true (its default) and the
        // first result is a denial. An empty grantResults array, as happens when the request is
        // interrupted, shows nothing.
        if ((REQUEST_CODE_TURN_ON_LOCATION_SETTINGS == requestCode || REQUEST_CODE_TURN_ON_WIFI == requestCode)
                    && getContext().getSharedPreferences(LOCATION_PERMISSION_SNACKBAR_PREF, Context.MODE_PRIVATE)
                    .getBoolean(PERMISSION_SNACKBAR_DISPLAY_STATUS, true)
                    && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Snackbar snackbar = Snackbar.make(rootView.findViewById(R.id.wifi_on_layout),
                    R.string.location_permission_snackbar_message, Snackbar.LENGTH_INDEFINITE);
            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
            // The snackbar action asks again with code 3, so a denial there sets the flag to
            // false.
            snackbar.setAction(R.string.location_permission_snackbar_action, new RetryScanClickListener());
            snackbar.show();
        }
        if (REQUEST_CODE_RETRY_SCAN == requestCode
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // Mode 0 is the same value as Context.MODE_PRIVATE, so this writes to the same file
            // the check above reads.
            getContext().getSharedPreferences(LOCATION_PERMISSION_SNACKBAR_PREF,
                    0).edit().putBoolean(PERMISSION_SNACKBAR_DISPLAY_STATUS, false).apply();
        }
    }

    /**
     * Permission is checked before the location service, so when both are missing only the
     * permission message is shown. Both messages get the app name filled in.
     */
    private boolean isLocationReady() {
        if (!PermissionUtils.hasPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            SymLogger.debug(TAG, "Location permission not granted");
            locationMessage.setText(getString(R.string.location_permission_not_granted_message,
                    getContext().getString(R.string.app_name)));
            locationWarningCard.setVisibility(View.VISIBLE);
            return false;
        } else if (WifiUtils.isLocationServiceDisabled(getContext())) {
            SymLogger.debug(TAG, "Location service not enabled");
            locationMessage.setText(getString(R.string.location_service_disabled_message,
                    getContext().getString(R.string.app_name)));
            locationWarningCard.setVisibility(View.VISIBLE);
            return false;
        }
        SymLogger.debug(TAG, "Location permission/service available");
        locationWarningCard.setVisibility(View.GONE);
        return true;
    }

    /**
     * Static because it uses only the scheduler. Scheduling is skipped if a job is already stored
     * under the class name, so repeated refreshes don't stack jobs. The job runs at once and then
     * every 10000 ms. Cancelling uses the same class-name key.
     */
    private static void setScanJobEnabled(boolean isEnabled) {
        ConstraintsScheduler cs = WifiServiceLocator.getInstance().getConstraintsScheduler();
        if (isEnabled) {
            if (null != cs.getJobInfo(AvailableWifiScanJob.class.getName())) {
                return;
            }
            ConstraintJobInfo jobInfo = (new JobInfoBuilder(AvailableWifiScanJob.class)).setPeriodicInterval(10000L).setInitialDelay(0L).build();
            WifiServiceLocator.getInstance().getConstraintsScheduler().schedule(jobInfo);
        } else {
            WifiServiceLocator.getInstance().getConstraintsScheduler()
                    .cancel(AvailableWifiScanJob.class.getName());
            SymLogger.debug(TAG, "Cancel scheduled AP scan job");
        }
    }

    @VisibleForTesting
    private void showScanResults() {
        // The rows are cleared first so that each refresh replaces the rows rather than adding
        // duplicates.
        resultsContainer.removeAllViews();

        List<ScanResult> scanResultsList = WifiServiceLocator.getInstance()
                .getWifiManager(getContext()).getScanResults();
        String currentWifi = WifiServiceLocator.getInstance().createWifiUtils()
                .getConnectedSsid(getContext());
        List<AvailableNetwork> availableNetworkList = buildNetworkList(scanResultsList, currentWifi);
        if (availableNetworkList.isEmpty()) {
            // An empty list shows the empty card, and a non-empty list hides it.
            setEmptyVisible(true);
        } else {
            WifiNetworkAdapter adapter = new WifiNetworkAdapter(this, R.layout.wifi_scan_result_item_layout,
                    availableNetworkList);
            setEmptyVisible(false);
            // The adapter is used only to build the row views; passing a null convertView inflates
            // a new row for each position, and the rows go straight into the LinearLayout.
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, resultsContainer);
                resultsContainer.addView(listItem);
            }
        }
    }

    private void setEmptyVisible(boolean isVisible) {
        emptyText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        emptyCard.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns an empty, modifiable list for a null scan list. It leaves out empty SSIDs, the
     * connected network (compared after normalizing its name) and ad hoc [IBSS] entries, and keeps
     * one result per SSID with the strongest level. Example: "Cafe" at -70, then -60 (which
     * replaces it), then -80 (which is ignored) leaves -60. An equal level also replaces the
     * earlier entry.
     */
    @NonNull
    private List<AvailableNetwork> buildNetworkList(@Nullable List<ScanResult> scanResultList,
                                                  String currentWifiName) {
        String currentWifi = WifiServiceLocator.getInstance().createWifiUtils()
                .normalizeSsid(currentWifiName);

        Map<String, ScanResult> scanResultMap = new ArrayMap<>();
        List<AvailableNetwork> scanResults = new ArrayList<>();

        if (null == scanResultList) {
            return scanResults;
        }

        for (ScanResult result : scanResultList) {
            if (TextUtils.isEmpty(result.SSID) || result.SSID.equals(currentWifi)) {
                continue;
            } else if (result.capabilities.contains("[IBSS]")) {
                SymLogger.info(TAG, "Ignore adhoc: " + result.SSID);
                continue;
            } else if (!(scanResultMap.containsKey(result.SSID)
                    && result.level < scanResultMap.get(result.SSID).level)) {
                scanResultMap.put(result.SSID, result);
            } else {
                SymLogger.debug(TAG, "Ignore weaker signal: " + result.SSID);
            }
        }

        List<WifiConfiguration> wifiConfigurationList = WifiServiceLocator.getInstance()
                .getWifiManager(getContext()).getConfiguredNetworks();
        for (ScanResult result : scanResultMap.values()) {
            scanResults.add(new AvailableNetwork(result, wifiConfigurationList));
        }
        // Each entry is paired with the configured networks before the list is sorted with
        // SignalStrengthComparator.
        Collections.sort(scanResults, new SignalStrengthComparator(this));
        return scanResults;
    }

    private class RefreshStateRunnable implements Runnable {
        RefreshStateRunnable() {
        }

        @Override
        public void run() {
            refreshState();
        }
    }

    /**
     * On API 23 and above, without the permission, it asks for the permission with code 2.
     * Otherwise it opens the system location settings and posts a refresh for one second later.
     */
    private class LocationSettingsClickListener implements View.OnClickListener {
        LocationSettingsClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !PermissionUtils.hasPermission(getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestLocationPermission(REQUEST_CODE_TURN_ON_LOCATION_SETTINGS);
            } else {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                // After finishing returning to the prev screen,
                // refresh screen after a while to check if update on location service.
                handler.postDelayed(pendingRunnable, 1000L);
            }
        }
    }

    private class RetryScanClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestLocationPermission(REQUEST_CODE_RETRY_SCAN);
        }
    }
}
