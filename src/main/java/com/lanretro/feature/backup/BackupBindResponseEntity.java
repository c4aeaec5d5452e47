/*
 * The server's reply to a bind request, parsed from JSON by Gson with the field names given in
 * SerializedName.
 */
package com.lanretro.feature.backup;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

class BackupBindResponseEntity {
    @SerializedName("agent_version")
    String mAgentVersion;
    @SerializedName("client_ip")
    String mClientIp;
    @SerializedName("created_at")
    long mCreatedAt;
    @SerializedName("deleted")
    boolean mDeleted;
    @SerializedName("device_type")
    String mDeviceType;
    @SerializedName("endpoint_name")
    String mEndpointName;
    @SerializedName("guid")
    String mGUID;
    @SerializedName("id")
    long mId;
    @SerializedName("last_activity_time")
    long mLastActivityTime;
    @SerializedName("last_sync_time")
    long mLastSyncTime;
    @SerializedName("local_user_id")
    String mLocalUserId;
    @SerializedName("online")
    boolean mOnline;
    @SerializedName("os_type")
    String mOsType;
    @SerializedName("os_version")
    String mOsVersion;
    @SerializedName("service_id")
    long mServiceId;
    @SerializedName("updated_at")
    long mUpdatedAt;

    /**
     * Keys missing from the JSON leave fields at their defaults (null, 0 or false), and unknown
     * keys are ignored. Null input returns null, and malformed JSON throws a JsonSyntaxException.
     */
    static BackupBindResponseEntity fromJson(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, BackupBindResponseEntity.class);
    }
}
