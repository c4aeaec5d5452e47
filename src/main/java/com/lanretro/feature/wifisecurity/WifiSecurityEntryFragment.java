/*
 * Shows a one-line Wi-Fi security status with an icon on a tappable tile that opens
 * WifiSecurityMainActivity. refreshStatus builds the text, colour and icon from a fixed sequence
 * of checks, and the first one that matches decides the result: feature status, a scheduled
 * network scan, VPN state, current SSID, then the last scan result. It runs on every resume and on
 * each Wi-Fi, SSID or scan callback from the base class. Between onStart and onStop a receiver for
 * the suppressed-list update action is registered through the network helper.
 */
package com.lanretro.feature.wifisecurity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.ui.view.ProgressRoundedImageView;

public class WifiSecurityEntryFragment extends WifiStatusAwareBaseFragment implements View.OnClickListener {

    private TextView statusText;
    private ProgressRoundedImageView statusImage;
    /**
     * Non-null only between onStart and onStop; onStop unregisters and clears it, so each start
     * builds and registers a fresh receiver.
     */
    private BroadcastReceiver suppressedListReceiver;

    public WifiSecurityEntryFragment() { }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wifiSecurityEntry, container, false);
        // The inflated root is the click target, so a tap anywhere on the tile reaches onClick.
        view.setOnClickListener(this);

        statusText = (TextView) view.findViewById(R.id.statusText);
        statusImage = (ProgressRoundedImageView) view.findViewById(R.id.statusImage);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created only when absent, so a repeated onStart without an onStop in between reuses the
        // same instance instead of registering a second one.
        if (suppressedListReceiver == null) {
            suppressedListReceiver = new SuppressedWifiListReceiver(this);
        }
        final IntentFilter suppressedListUpdateFilter = new IntentFilter();
        // This action string must match the one the suppressed-list update is sent with; onStop
        // unregisters through a helper built from the same application context.
        suppressedListUpdateFilter.addAction("UpdateSuppressedWarningWifiList");
        WifiServiceLocator.getInstance().createNetworkHelper(getContext().getApplicationContext())
                .registerReceiver(suppressedListReceiver, suppressedListUpdateFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status is recomputed on every resume because scans, VPN or location may have changed
        // while the tile was off screen.
        refreshStatus();
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), WifiSecurityMainActivity.class));
    }

    final void refreshStatus() {
        // The spinner is cleared first, and only the scanning branch turns it back on, so every
        // other outcome leaves it hidden.
        statusImage.hideProgress();
        int featureStatus = WifiServiceLocator.getInstance().getWifiSecurityFeature(getContext()).getFeatureStatus();
        // When hidden, the method stops right after clearing the spinner and leaves the text and
        // icon as they were.
        if (featureStatus == WifiSecurityFeature.STATUS_HIDDEN) {
            return;
        }

        // Colour is reset to default here and later branches override it where needed, so the
        // disabled and scanning states keep the default colour.
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDefault));
        if (featureStatus == WifiSecurityFeature.STATUS_DISABLE_HIGH_SEVERITY_WARNING) {
            statusText.setText(R.string.statusDisabled);
            statusImage.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.iconNeutral, null));
            return;
        }
        // NetworkScanJob is the job name WifiSecurityFeature.networkThreatScan passes to the scan
        // service; while it is scheduled the spinner shows instead of any result.
        if (isJobScheduled("NetworkScanJob")) {
            statusText.setText(R.string.statusScanning);
            statusImage.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.iconNeutral, null));
            statusImage.showProgress();
            return;
        }

        // VPN takes precedence over scan results: the shield shows in the safe colour, and the
        // text only depends on whether a current SSID exists.
        if (WifiServiceLocator.getInstance().createWifiStatus(getContext()).isVpnEnabled()) {
            statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSafe));
            statusText.setText(!TextUtils.isEmpty(WifiUtils.getCurrentSsid(getContext())) ? R.string.statusWifiConnected : R.string.statusWifiNotConnected);
            statusImage.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.iconShield, null));
            return;
        }

        String currentSsid = WifiServiceLocator.getInstance().createWifiUtils().getCurrentSsid(getContext());
        if (TextUtils.isEmpty(currentSsid)) {
            statusText.setText(R.string.statusNoNetwork);
            statusImage.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.iconShield, null));
            return;
        }

        // Falls into the block below when there is no usable result for this network: none stored,
        // issueType 0, or a result for another SSID, e.g. a stored result for network A while
        // connected to network B.
        WifiScanResult scanResult = WifiServiceLocator.getInstance().createScanResultManager(getContext()).getScanResult();
        if (scanResult == null || (scanResult.issueType == 0)
                || !currentSsid.equals(scanResult.ssid)) {
            if (WifiServiceLocator.getInstance().getPermissionUtils()
                    .hasPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // With coarse location granted but device location off, the safe colour and
                // location-off text show; without the permission the alert colour and permission
                // text show.
                if (!WifiServiceLocator.getInstance().createWifiUtils().isLocationEnabled(getContext())) {
                    statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSafe));
                    statusText.setText(R.string.statusLocationOff);
                } else {
                    // Location is on
                    statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAlert));
                    statusText.setText(R.string.statusPermissionNeeded);
                }
            } else {
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAlert));
                statusText.setText(R.string.statusPermissionNeeded);
            }
            statusImage.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.iconShield, null));
            return;
        }

        // issueType 1 is a warning the user can suppress per SSID; a suppressed network shows the
        // safe colour and shield instead of the caution state.
        if (scanResult.issueType == 1) {
            if (WifiServiceLocator.getInstance().createScanResultManager(getContext()).isWifiSuppressed(currentSsid)) {
                statusText.setText(R.string.statusSuppressed);
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSafe));
                statusImage.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.iconShield, null));
            } else {
                statusText.setText(R.string.statusWarning);
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorCaution));
                statusImage.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.iconCaution, null));
            }
        }

        // issueType 2 is the danger state; any other non-zero issueType matches no branch and
        // leaves the previous text in the default colour set above.
        if (scanResult.issueType == 2) {
            statusText.setText(R.string.statusThreat);
            statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDanger));
            statusImage.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.iconDanger, null));
        }
    }

    /**
     * This and the following base-class hooks each rerun refreshStatus, so any service, Wi-Fi,
     * SSID or scan event redraws the tile.
     */
    @Override
    protected final void onScanServiceConnected(WifiScanService wifiScanService) {
        refreshStatus();
    }

    @Override
    protected final void onWifiReady() {
        refreshStatus();
    }

    @Override
    protected final void onWifiStateChanged(Intent intent) {
        refreshStatus();
    }

    @Override
    protected final void onSsidChanged(Intent intent) {
        refreshStatus();
    }

    @Override
    protected final void onScanResultAvailable() {
        refreshStatus();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check keeps a second onStop from unregistering twice; clearing the field makes
        // the next onStart build a new receiver.
        if (suppressedListReceiver != null) {
            WifiServiceLocator.getInstance().createNetworkHelper(getContext().getApplicationContext()).unregisterReceiver(suppressedListReceiver);
            suppressedListReceiver = null;
        }
    }
}
