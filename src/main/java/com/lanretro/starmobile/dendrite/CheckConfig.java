package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.mobconfig.MobConfig;
import com.lanretro.starmobile.common.mobconfig.MobConfigProvider;
import com.lanretro.starmobile.common.mobconfig.generated.AccessPointInfoBuilder;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$AccessPointInfo;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$DetectionStatus;

import java.util.Locale;

/**
 * A check's cloud configuration (MobConfig's module of the check's name): whether it may run, show
 * its result and keep its evidence, and the payload it is given.
 */
final class CheckConfig {
    /** The module version the checks ask the configuration server for. */
    static final int MODULE_VERSION = 1;

    private final Context context;

    CheckConfig(Context context) {
        this.context = context;
    }

    private MobConfig mobConfig() {
        return MobConfigProvider.get(context);
    }

    /** The module's configuration is missing or expired. */
    boolean shouldRefresh(String name) {
        return mobConfig().isExpired(name);
    }

    boolean isEnabled(String name) {
        return mobConfig().isEnabled(name);
    }

    /** The server whitelisted the module for the connected access point. */
    boolean isWhitelisted(String name) {
        return mobConfig().isWhitelisted(name, accessPointInfo());
    }

    /** The server's throttling lets the check run (should_scan). */
    boolean canScan(String name) {
        return mobConfig().isCacheable(name);
    }

    /** The server's throttling lets the result be shown (should_show_results). */
    boolean canShow(String name) {
        return mobConfig().isPersistent(name);
    }

    /** Without telemetry (should_collect_telemetry) the check keeps no evidence past the scan. */
    boolean shouldReset(String name) {
        return !mobConfig().isRequired(name);
    }

    /** The payload (MobConfig's Payload) the server sent for the module, or null. */
    byte[] getExtraData(String name) {
        return mobConfig().getExtraData(name);
    }

    /** Asks the server for the module's configuration, with the detection status ("neutral", ...). */
    void query(String name, String detection) throws CommonException {
        int status = MobConfigProtobuf$DetectionStatus.valueOf(detection.toUpperCase(Locale.US)).getNumber();
        mobConfig().query(name, MODULE_VERSION, status, accessPointInfo());
    }

    /** The connected access point (its SSID without quotes and its BSSID), or null off Wi-Fi. */
    private AccessPointInfoBuilder accessPointInfo() {
        WifiInfo info = NetworkUtils.getWifiInfo(context);
        if (info == null) {
            return null;
        }
        String ssid = NetworkUtils.defaultIfNull(info.getSSID(), "");
        if (ssid.length() >= 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        AccessPointInfoBuilder builder = MobConfigProtobuf$AccessPointInfo.newBuilder();
        builder.setSsid(ssid);
        builder.setBssid(NetworkUtils.defaultIfNull(info.getBSSID(), ""));
        return builder;
    }
}
