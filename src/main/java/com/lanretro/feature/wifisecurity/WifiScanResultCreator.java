/*
 * Recreates a WifiScanResult from a Parcel. It reads ssid and bssid, four ints, two booleans
 * stored as ints, then the warnings and threats arrays. The read order must match the order in
 * which the result is written, or every later field is misread.
 */
package com.lanretro.feature.wifisecurity;

import android.os.Parcel;
import android.os.Parcelable;

final class WifiScanResultCreator
    implements android.os.Parcelable.Creator
{

    WifiScanResultCreator()
    {
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new WifiScanResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        String ssid = parcel.readString();
        String bssid = parcel.readString();
        WifiScanResult result = new WifiScanResult(ssid, bssid);
        result.apEncryption = parcel.readInt();
        result.apRating = parcel.readInt();
        result.encryptionMethod = parcel.readInt();
        result.issueType = parcel.readInt();
        boolean flag;
        // Any nonzero int reads as true and zero as false; the same rule applies to vpnAppActive
        // below.
        if(parcel.readInt() != 0)
            flag = true;
        else
            flag = false;
        result.vpnAppInstalled = flag;
        if(parcel.readInt() != 0)
            flag = true;
        else
            flag = false;
        result.vpnAppActive = flag;
        result.warnings = parcel.createIntArray();
        result.threats = parcel.createIntArray();
        return result;
    }
}
