/*
 * Parcelable creator that rebuilds PurchaseOptions.Product.MerchandizingConfig objects through its
 * Parcel constructor and allocates typed arrays of them.
 */
package com.lanretro.feature.psl;

import android.os.Parcel;
import android.os.Parcelable;

final class MerchandizingConfigCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        return new PurchaseOptions.Product.MerchandizingConfig[size];
    }

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new PurchaseOptions.Product.MerchandizingConfig(in);
    }
}
