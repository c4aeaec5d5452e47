/*
 * Parcelable creator that rebuilds PurchaseOptions.Product objects through the Product(Parcel)
 * constructor and allocates typed Product arrays.
 */
package com.lanretro.feature.psl;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        return new PurchaseOptions.Product[size];
    }

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new PurchaseOptions.Product(in);
    }
}
