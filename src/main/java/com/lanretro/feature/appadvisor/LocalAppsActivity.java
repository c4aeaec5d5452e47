package com.lanretro.feature.appadvisor;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.threatscanner.ThreatConstants;
import com.lanretro.featurelib.FeatureActivity;

/**
 * The advisor's list of installed apps with their risks (the app cards fragment). Opened with
 * "OnlyShowScanning" it only follows a running scan and returns RESULT_OK once the scanner has
 * stopped, which is how the privacy report waits for a scan. The fragment is named by class, as
 * the feature library names the fragments it hosts.
 */
public class LocalAppsActivity extends FeatureActivity {
    static final String CARDS_FRAGMENT = "com.lanretro.feature.appadvisor.AppCardsFragment";

    private LocalAppsReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_advisor_fragment_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.app_advisor_fragment_container, Fragment.instantiate(this, CARDS_FRAGMENT, getIntent().getExtras()))
                    .commit();
        }
        receiver = new LocalAppsReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /** A scanner state broadcast: a scan-only screen closes once the scanner is not scanning. */
    final void handleIntent(Intent intent) {
        if (getIntent().getBooleanExtra("OnlyShowScanning", false)
                && AppAdvisorHelper.getThreatScanner().getScanState() != ThreatConstants.ThreatScannerState.SCANNING) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
