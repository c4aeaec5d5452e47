/*
 * Holds the outcome of one Wi-Fi scan: SSID, BSSID, rating and encryption values, issue type, VPN
 * flags, and arrays of warning and threat codes. It is written to a Parcel so it can travel as the
 * WifiScanEnd broadcast extra. toString renders it as JSON through Gson using the serialized
 * names.
 */
package com.lanretro.feature.wifisecurity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Class that represents current wifi scan result
 *
 */
class WifiScanResult implements Parcelable {

    /**
     * WifiScanResultCreator must read the fields in exactly the order writeToParcel writes them.
     */
    public static final Creator<WifiScanResult> CREATOR = new WifiScanResultCreator();

    @SerializedName("warnings")
    @NonNull
    int[] warnings;
    @SerializedName("threats")
    @NonNull
    int[] threats;
    @SerializedName("apRating")
    int apRating;
    @SerializedName("encryptionMethod")
    int encryptionMethod;
    @SerializedName("apEncryption")
    int apEncryption;
    @SerializedName("issueType")
    int issueType;
    @SerializedName("ssid")
    String ssid;
    @SerializedName("bssid")
    String bssid;

    /**
     * These two flags use JSON keys that differ from their field names, so JSON produced or read
     * elsewhere must use the annotated keys.
     */
    @SerializedName("nortonVpnInstalled")
    boolean vpnAppInstalled;
    @SerializedName("nortonVpnActive")
    boolean vpnAppActive;

    /*package*/ WifiScanResult(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
        // Starting with empty arrays rather than null lets callers check length without a null
        // test.
        warnings = new int[0];
        threats = new int[0];
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeInt(apEncryption);
        dest.writeInt(apRating);
        dest.writeInt(encryptionMethod);
        dest.writeInt(issueType);
        // Booleans are written as ints, 1 for true and 0 for false, and the two arrays go last.
        dest.writeInt(vpnAppInstalled ? 1 : 0);
        dest.writeInt(vpnAppActive ? 1 : 0);
        dest.writeIntArray(warnings);
        dest.writeIntArray(threats);
    }
}
