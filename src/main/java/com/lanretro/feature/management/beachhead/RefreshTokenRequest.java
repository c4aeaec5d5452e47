package com.lanretro.feature.management.beachhead;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The body of the beachhead endpoint's token refresh (written from its caller): the device's
 * identity, under the names the enrollment answer gives them.
 */
final class RefreshTokenRequest {
    @SerializedName("device_id")
    String deviceId;

    @SerializedName("device_password")
    String devicePassword;

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    String toJson() {
        return new Gson().toJson(this);
    }
}
