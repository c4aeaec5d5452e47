/*
 * Gathers what the engine reads at startup: the preferences wrapper, the reputation database, the
 * device id, the server URL property and values saved in preferences.
 */
package com.lanretro.starmobile.ahoy;

import com.lanretro.propertymanager.PropertyManager;
import android.content.Context;

import com.lanretro.starmobile.common.utils.DeviceIdProvider;
import com.lanretro.starmobile.common.utils.IoUtils;

/**
 * The Ahoy engine configuration.
 *
 */
public final class AhoyConfig {

    public final PreferenceHolder preferences;
    public final ReputationDatabase database;
    public final byte[] deviceId;

    public String serverUrl;
    public int leastReputationVersion;
    public int latestFormatVersion;
    public byte[] clientAuthToken;

    public final Context context;

    public AhoyConfig(Context context) {
        this.context = context;
        this.preferences = new PreferenceHolder(context);
        this.database = new ReputationDatabase(context);
        // The hex string from the device id provider is decoded into raw bytes.
        this.deviceId = IoUtils.hexToBytes(DeviceIdProvider.getDeviceId(context));

        this.serverUrl = PropertyManager.getProperty("call.reputation.url");
        // Always starts at 0; getSetting reports it as LeastReputationVersion.
        this.leastReputationVersion = 0;
        // Falls back to 0 when the preference has never been stored.
        this.latestFormatVersion =
                this.preferences.preferences.getInt("RepuFormatVersionLatestQueried", 0);
        this.clientAuthToken = IoUtils.hexToBytes(this.preferences.preferences.getString("CAT", null));
    }
}
