package com.lanretro.feature.management.beachhead;

import com.google.gson.annotations.SerializedName;

/**
 * The management server's answer to an enrollment (the files name it MAFCEElement): the device's
 * identity on the server and its first tokens, from which the endpoint builds its credential.
 */
public class MAFCEElement extends TokenResponse {
    @SerializedName("device_id")
    String deviceId;

    @SerializedName("device_password")
    String devicePassword;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDevicePassword() {
        return devicePassword;
    }
}
