package com.lanretro.feature.wifisecurity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * One network of the available Wi-Fi list: a scan result, with the id of the saved configuration
 * that has the same SSID (-1 when none is saved).
 */
final class AvailableNetwork {
    private final ScanResult scanResult;
    private final int networkId;

    AvailableNetwork(ScanResult scanResult, @Nullable List<WifiConfiguration> configuredNetworks) {
        this.scanResult = scanResult;
        int id = -1;
        if (configuredNetworks != null) {
            for (WifiConfiguration configuration : configuredNetworks) {
                if (scanResult.SSID.equals(WifiUtils.normalizeSsid(configuration.SSID))) {
                    id = configuration.networkId;
                    break;
                }
            }
        }
        networkId = id;
    }

    String getSsid() {
        return scanResult.SSID;
    }

    int getSignalLevel() {
        return scanResult.level;
    }

    int getNetworkId() {
        return networkId;
    }

    boolean isEnterprise() {
        return scanResult.capabilities.contains("EAP");
    }

    boolean getWpaEncryption() {
        return scanResult.capabilities.contains("WPA");
    }

    boolean getWepEncryption() {
        return scanResult.capabilities.contains("WEP");
    }

    boolean isOpen() {
        return !isEnterprise() && !getWpaEncryption() && !getWepEncryption();
    }
}
