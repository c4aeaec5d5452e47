package com.lanretro.feature.psl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels one byte per flag; the constructor must read exactly what writeToParcel writes.
 */
class PurchaseOptions$Product$MerchandizingConfig implements Parcelable {
    @com.google.gson.a.a
    @com.google.gson.a.c(a = "bestValue")
    private boolean bestValue;

    PurchaseOptions$Product$MerchandizingConfig(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel only writes 0 or 1.
        bestValue = in.readByte() != 0;
    }

    final boolean isBestValue() {
        return bestValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte)(bestValue ? 1 : 0));
    }

    public static final Creator<PurchaseOptions$Product$MerchandizingConfig> CREATOR = new MerchandizingConfigCreator();
}
