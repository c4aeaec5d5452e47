/*
 * The request body for binding this device, turned into JSON by Gson with the keys given in
 * SerializedName.
 */
package com.lanretro.feature.backup;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

class BackupBindRequestEntity {
    @SerializedName("device_type")
    String mDeviceType = "PHONE";
    @SerializedName("os_type")
    String mOsType = "TALOS_OS_ANDROID";
    @SerializedName("os_version")
    String mOsVersion = Build.VERSION.RELEASE;
    @SerializedName("endpoint_name")
    String mEndpointName;
    @SerializedName("guid")
    String mGUID;

    BackupBindRequestEntity(String endpointName, String guid) {
        this.mEndpointName = endpointName;
        this.mGUID = guid;
    }

    String toJson() {
        Gson gson = new Gson();
        // Default Gson leaves out null fields, so a null endpoint name or GUID is missing from the
        // JSON rather than sent as null.
        return gson.toJson(this);
    }
}
