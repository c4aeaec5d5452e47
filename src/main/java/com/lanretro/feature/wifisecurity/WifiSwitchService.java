/*
 * Connects the device to one already-configured Wi‑Fi network and stops itself when it finishes or
 * gives up. onStartCommand accepts the target only if its networkId is among WifiManager's
 * configured networks. onCreate registers a SupplicantReceiver for supplicant and network
 * broadcasts, and onDestroy removes it. handleSupplicantStateChanged enables and reconnects the
 * target while the supplicant is idle and disconnects any other network that is up. It stops on
 * success, on error code 2, on a failed enable or after repeated scans; targetConfig and
 * scanRetryCount carry state between calls.
 */
package com.lanretro.feature.wifisecurity;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.lanretro.symlog.SymLogger;

import java.util.Collections;
import java.util.List;

public class WifiSwitchService extends Service {
    private static final String TAG = "WifiSwitchService";

    /**
     * Stays null until a valid start command; while null, every non-error supplicant state is
     * ignored.
     */
    private WifiConfiguration targetConfig;
    private int scanRetryCount;

    BroadcastReceiver stateReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // The guard keeps one registration per instance; onDestroy unregisters the receiver.
        if (stateReceiver == null) {
            stateReceiver = new SupplicantReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
            registerReceiver(stateReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no target, so the service stops; START_NOT_STICKY is returned on
        // every path.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        boolean intentValid = false;
        if (intent.hasExtra("TargetWifiConfig")) {
            WifiConfiguration config = intent.getParcelableExtra("TargetWifiConfig");
            if (config == null) {
                SymLogger.error(TAG, "No wifi config.");
            } else {
                SymLogger.debug(TAG, "Target network: " + config);
                WifiServiceLocator.getInstance();
                WifiManager wifiManager = WifiServiceLocator.getWifiManager(this);
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                // A null list from WifiManager counts as no configured networks, which leaves the
                // intent invalid.
                if (configuredNetworks == null) {
                    configuredNetworks = Collections.emptyList();
                }
                for (WifiConfiguration inner : configuredNetworks) {
                    // Networks are matched by networkId only, and the intent's config, not the
                    // list entry, becomes the target.
                    if (inner.networkId == config.networkId) {
                        intentValid = true;
                        targetConfig = config;
                        break;
                    }
                }
                if (!intentValid) {
                    SymLogger.error(TAG, "No such a WifiConfig");
                } else {
                    // Each accepted target gets a fresh retry budget.
                    scanRetryCount = 0;
                }
            }
        }
        if (!intentValid) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateReceiver);
        stateReceiver = null;
    }

    @VisibleForTesting
    final void handleSupplicantStateChanged(SupplicantState supState, boolean error,
            int errorCode) {
        SymLogger.debug(TAG, "handleSupplicantStateChanged. state: " + supState);

        if (error) {
            SymLogger.error(TAG,
                    "Authentication " + (errorCode == WifiManager.ERROR_AUTHENTICATING ? "time out" : "failed"));

            if (errorCode == 2) {
                stopSelf();
            }
            return;
        }

        if (targetConfig == null) {
            return;
        }

        // Only SCANNING states are counted, and the post-increment lets counts 0 to 5 pass, so the
        // seventh SCANNING event stops the service.
        if (supState == SupplicantState.SCANNING && scanRetryCount++ > 5) {
            SymLogger.info(TAG, "Reach max scanning retry. Stop.");
            stopSelf();
            return;
        }

        WifiServiceLocator.getInstance();
        WifiManager wifiManager = WifiServiceLocator.getWifiManager(this);
        // In idle states the target is enabled with disableOthers set and a reconnect is
        // requested; a failed enable stops the service.
        if (supState == SupplicantState.DISCONNECTED || supState == SupplicantState.SCANNING
                || supState == SupplicantState.INACTIVE
                || supState == SupplicantState.DORMANT) {
            // Enable the target network.
            if (wifiManager.enableNetwork(targetConfig.networkId, true)) {
                // reconnect.
                wifiManager.reconnect();

                SymLogger.debug(TAG, "Connecting to " + targetConfig.SSID);
                return;
            }
            SymLogger.error(TAG, "Cannot enableNetwork: " + targetConfig);
            stopSelf();
            return;
        }

        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // A networkId of -1 means no configured network is current, so there is nothing to compare
        // yet.
        if (connectionInfo == null || connectionInfo.getNetworkId() == -1) {
            return;
        }

        WifiServiceLocator.getInstance();
        WifiServiceLocator.getWifiUtils();
        String ssidNow = WifiUtils.normalizeSsid(connectionInfo.getSSID());

        // Both SSIDs go through normalizeSsid before comparing. Another network that is associated
        // or completed is disconnected, so a following idle state can take the enable branch
        // above.
        if (!WifiUtils.normalizeSsid(targetConfig.SSID).equals(ssidNow)) {
            // Not network we need connect to.
            if (supState == SupplicantState.ASSOCIATED
                    || supState == SupplicantState.COMPLETED) {
                // The network is still connected.
                wifiManager.disconnect();
                SymLogger.info(TAG, "Retry connect: " + scanRetryCount);
            }
            return;
        }

        // Only COMPLETED on the target SSID ends the run; other states on the target just return.
        if (supState == SupplicantState.COMPLETED) {
            SymLogger.info(TAG, "Connected to " + targetConfig.SSID);
            stopSelf();
        }
    }

    static void logNetworkState(WifiSwitchService service, NetworkInfo networkInfo, String ssid,
            WifiInfo wifiInfo) {
        SymLogger.debug(TAG, "Network state: " + networkInfo.getState());
    }

    /**
     * Stops at once and leaves any current connection as it is.
     */
    static void stopOnUserSwitch(WifiSwitchService service) {
        SymLogger.debug(TAG, "User might change WiFi network from Settings. Stop connecting.");
        service.stopSelf();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }
}
