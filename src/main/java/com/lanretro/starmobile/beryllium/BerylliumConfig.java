/*
 * Bundles the state shared by the Beryllium classes: preferences, the database helper, a revoke
 * manager built from both, a device key and server settings. The constructor also loads the stored
 * reputation format version (0 when unset) and the hex client token kept under "CAT".
 */
package com.lanretro.starmobile.beryllium;

import android.content.Context;

import com.lanretro.starmobile.common.utils.DeviceIdProvider;
import com.lanretro.starmobile.common.utils.IoUtils;

/**
 * Data holder class for Beryllium classifier configuration.
 *
 */
public final class BerylliumConfig {
    public final Context context;
    public final PreferenceStore prefs;
    public final BerylliumDatabase dbHelper;
    public final RevokeManager revoke;
    public final byte[] deviceKey;
    public int repuFormatVersion;
    public String serverUrl;
    public int leastReputationByteVersion;
    public byte[] clientAuthToken;

    public BerylliumConfig(Context context) {
        this.context = context;
        this.prefs = new PreferenceStore(context);
        this.dbHelper = new BerylliumDatabase(context);
        // Must come after prefs and dbHelper, because it takes both as arguments.
        this.revoke = new RevokeManager(dbHelper, prefs);
        this.deviceKey = IoUtils.hexToBytes(DeviceIdProvider.getDeviceId(context));
        this.serverUrl = "https://reputation.example/insight";
        this.leastReputationByteVersion = 0;

        repuFormatVersion = this.prefs.getInt("RepuFormatVersionLatestQueried");

        String hex = prefs.prefs.getString("CAT", null);
        clientAuthToken = IoUtils.hexToBytes(hex);
    }

}
