/*
 * Parcelable.Creator behind BlockListItem.CREATOR: it rebuilds items through the Parcel
 * constructor and allocates BlockListItem arrays for unparceling lists.
 */
package com.lanretro.feature.callblocking.data;

import android.os.Parcel;
import android.os.Parcelable;

final class BlockListItemCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new BlockListItem[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new BlockListItem(source);
    }
}
