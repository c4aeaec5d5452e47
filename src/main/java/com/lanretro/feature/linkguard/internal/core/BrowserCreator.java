/*
 * Rebuilds Browser objects from a Parcel through Browser's Parcel constructor, and sizes typed
 * arrays for Parcelable.Creator.
 */
package com.lanretro.feature.linkguard.internal.core;

import android.os.Parcel;
import android.os.Parcelable;

final class BrowserCreator implements Parcelable.Creator<Browser> {
    @Override
    public Browser[] newArray(int size) {
        return new Browser[size];
    }

    @Override
    public Browser createFromParcel(Parcel in) {
        return new Browser(in);
    }
}
