/*
 * Parcel factory for FragmentInfo, exposed as its CREATOR; it rebuilds instances through the
 * Parcel constructor and allocates typed FragmentInfo arrays.
 */
package com.lanretro.featurelib;

import android.os.Parcel;
import android.os.Parcelable;

final class FragmentInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new FragmentInfo[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new FragmentInfo(source);
    }
}
