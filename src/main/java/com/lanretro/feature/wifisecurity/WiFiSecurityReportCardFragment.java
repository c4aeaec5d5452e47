/*
 * Computes the Wi-Fi security report card's subtitle and score from the feature status, the VPN
 * state, the current SSID and the stored scan result. onStart registers a local broadcast receiver
 * for scan start, scan end, feature status and suppressed-list actions, and binds WifiScanService.
 * onStop undoes both, so each start is paired with exactly one stop. showFallback stores its
 * chosen text in title, which getSubtitle returns, so the subtitle reflects the last showFallback
 * run. showDefaultState queries the bound service, so a queued network scan shows a loading state
 * instead of a score.
 */
package com.lanretro.feature.wifisecurity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.lanretro.feature.psl.CheckResult;
import com.lanretro.featurelib.Feature;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.reportcard.ScoreCalculator;
import com.lanretro.reportcard.ReportCardBaseFragment;

/**
 * Support class for Wifi Security Report Card
 *
 */
public class WiFiSecurityReportCardFragment extends ReportCardBaseFragment {

    /**
     * Kept in a final field because unbindService in onStop must receive the same
     * ServiceConnection object that bindService received in onStart.
     */
    private final ServiceConnection scanConnection =
            new ReportCardServiceConnection(this);

    /**
     * Subtitle text; it stays null until showFallback assigns it, and each branch there overwrites
     * it.
     */
    String title;
    /**
     * Stays null while the service is not bound; showDefaultState then reports that no scan is
     * queued.
     */
    WifiScanService scanService;
    /**
     * Non-null only while registered; onStart checks it to avoid registering twice, and onStop
     * clears it after unregistering.
     */
    BroadcastReceiver scanReceiver;
    private WifiUtils wifiUtils;

    @NonNull
    @Override
    protected final String getTitle() {
        return getResources().getString(R.string.wifi_security_title);
    }

    @NonNull
    @Override
    protected final String getSubtitle() {
        return title;
    }

    @Override
    protected final CheckResult getFeatureStatus2() {
        WifiServiceLocator.getInstance();
        // Asks the feature for its status under the report card license key, not its plain status
        // as showFallback does.
        return WifiServiceLocator.getFeature(getContext()).getFeatureStatus("report_card_license_id");
    }

    @Override
    protected final Feature getFeature() {
        WifiServiceLocator.getInstance();
        return WifiServiceLocator.getFeature(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WifiServiceLocator.getInstance();
        wifiUtils = WifiServiceLocator.getWifiUtils();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (scanReceiver == null) {
            scanReceiver = new ReportCardScanReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("WifiScanStart");
            intentFilter.addAction("WifiScanEnd");
            intentFilter.addAction("wifisecurity.intent.action.FEATURE_STATUS_CHANGED");
            intentFilter.addAction("UpdateSuppressedWarningWifiList");
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getBroadcastManager(getContext()).registerReceiver(scanReceiver, intentFilter);
        }

        // Binds on every start with BIND_AUTO_CREATE, which creates the service if it is not
        // running; onStop unbinds it.
        Intent intent = new Intent(getContext(), WifiScanService.class);
        getContext().bindService(intent, scanConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (scanReceiver != null) {
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getBroadcastManager(getContext()).unregisterReceiver(scanReceiver);
            // Cleared so the next onStart builds and registers a fresh receiver.
            scanReceiver = null;
        }

        getContext().unbindService(scanConnection);
    }

    @Override
    protected final void showFallback() {
        WifiServiceLocator.getInstance();
        // Status 0 scores the network, 1 scores an inactive feature, and 2 hides the card; any
        // other value leaves the visibility and title unchanged.
        switch (WifiServiceLocator.getFeature(getContext()).getFeatureStatus()) {
            case 0: {
                // Preset title; every branch below replaces it, so it only holds if a later lookup
                // throws.
                setViewVisibility(View.VISIBLE);
                title = getString(R.string.report_card_secure);
                // A queued NetworkScanJob shows the scanning title and a loading state without a
                // score.
                if (showDefaultState()) {
                    title = getString(R.string.scanning);
                    showLoading();
                    return;
                }
                WifiServiceLocator.getInstance();
                // An active VPN gives a full score of 100 before the SSID or any scan result is
                // looked at.
                if (WifiServiceLocator.getVpnChecker(getContext()).isVpnEnabled()) {
                    if (WifiServiceLocator.getVpnChecker(getContext()).isVpnAppInstalled()) {
                        title = getString(R.string.vpn_active_with_app);
                    } else {
                        title = getString(R.string.vpn_active);
                    }
                    showScore(100);
                    return;
                }
                String ssid = WifiUtils.getCurrentSsid(getContext());
                // With no current SSID the card reports not connected and still gives 100.
                if (TextUtils.isEmpty(ssid)) {
                    title = getString(R.string.not_connected_to_wifi);
                    showScore(100);
                    return;
                }
                WifiServiceLocator.getInstance();
                WifiScanResult scanResult =
                        WifiServiceLocator.getScanResultStore(getContext()).getScanResult();
                // No stored result means no scan has run yet, so the score is reset rather than
                // computed.
                if (scanResult == null) {
                    title = getString(R.string.not_scanned_yet);
                    resetScore();
                    return;
                }
                // Issue type 0 earns 100 only when coarse location is granted and location is on;
                // otherwise the title asks for attention and the score comes from the last
                // calculateScore argument set to 1.
                if (scanResult.issueType == 0) {
                    WifiServiceLocator.getInstance();
                    WifiServiceLocator.getPermissionChecker();
                    if (PermissionUtils.hasPermission(getContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            && !WifiUtils.isLocationDisabled(getContext())) {
                        title = getString(R.string.report_card_secure);
                        showScore(100);
                        return;
                    }
                    title = getString(R.string.report_card_attention);
                    new ScoreCalculator();
                    showScore((int) ScoreCalculator.calculateScore(0, 0, 0, 0, 0, 1));
                    return;
                }

                // A suppressed SSID changes only the title; warningResult stays 0, so suppressed
                // warnings do not lower the score.
                int warningResult = 0;
                if (scanResult.warnings.length > 0) {
                    WifiServiceLocator.getInstance();
                    if (!WifiServiceLocator.getScanResultStore(getContext()).isWifiSuppressed(ssid)) {
                        title = getString(R.string.report_card_warning);
                        warningResult = 1;
                    } else {
                        title = getString(R.string.report_card_warning_suppressed);
                    }
                }

                int threatResult = 0;
                // Checked after warnings, so threats override the warning title. With unsuppressed
                // warnings and threats, the title becomes threat and the score is
                // calculateScore(0, 1, 0, 1, 0, 0).
                if (scanResult.threats.length > 0) {
                    title = getString(R.string.report_card_threat);
                    threatResult = 1;
                }

                new ScoreCalculator();
                showScore((int) ScoreCalculator.calculateScore(0, threatResult, 0, warningResult, 0, 0));
                break;
            }

            // The inactive feature still gives 100 for an active VPN or no Wi-Fi; otherwise it
            // passes 1 in the same slot an unsuppressed warning uses.
            case 1: {
                setViewVisibility(View.VISIBLE);
                title = getString(R.string.feature_inactive);
                WifiServiceLocator.getInstance();
                if (WifiServiceLocator.getVpnChecker(getContext()).isVpnEnabled()) {
                    if (WifiServiceLocator.getVpnChecker(getContext()).isVpnAppInstalled()) {
                        title = getString(R.string.vpn_active_with_app);
                    } else {
                        title = getString(R.string.vpn_active);
                    }
                    showScore(100);
                    return;
                }
                if (TextUtils.isEmpty(WifiUtils.getCurrentSsid(getContext()))) {
                    title = getString(R.string.not_connected_to_wifi);
                    showScore(100);
                    return;
                }
                new ScoreCalculator();
                showScore((int) ScoreCalculator.calculateScore(0, 0, 0, 1, 0, 0));
                return;
            }

            case 2:
                // Status 2 hides the card entirely and sets no title or score.
                setViewVisibility(View.GONE);
                return;

            default:
                break;
        }
    }

    @NonNull
    @Override
    protected final Intent getDetailIntent() {
        return new Intent(getActivity(), WifiSecurityMainActivity.class);
    }

    final boolean showDefaultState() {
        // Relies on the bound service's pending job list; a null service counts as nothing queued.
        return scanService != null && scanService.isJobQueued("NetworkScanJob");
    }

    @NonNull
    @Override
    protected final String getAnalyticsName() {
        return "WiFi Security Feature";
    }
}
