/*
 * Parcelable creator for MyNorton$SectionInfo: createFromParcel uses its Parcel constructor, and
 * newArray returns a typed array of the requested size.
 */
package com.lanretro.mynorton;

import android.os.Parcel;
import android.os.Parcelable;

final class SectionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new MyNorton$SectionInfo[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new MyNorton$SectionInfo(source);
    }
}
