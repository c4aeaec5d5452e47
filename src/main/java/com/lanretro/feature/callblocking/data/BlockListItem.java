/*
 * Holds one block-list entry (a phone number, a tag and an integer number type) and carries it
 * between Android components as a Parcelable. BlockListItemCreator rebuilds instances through the
 * Parcel constructor, which must read fields in the order writeToParcel writes them. Equality
 * rests only on the number, compared through PhoneNumbers, so the tag and type never affect it.
 */
package com.lanretro.feature.callblocking.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.feature.callblocking.util.PhoneNumbers;

public class BlockListItem implements Parcelable {

    /**
     * The platform looks up this static field to unparcel items, as the Parcelable contract
     * requires.
     */
    public final static Creator CREATOR = new BlockListItemCreator();

    private String mNumber;
    private String mTag;
    private int mNumberType;

    /**
     * Reads number, then tag, then type, matching writeToParcel; reordering either side shifts
     * every later field.
     */
    public BlockListItem(Parcel in){
        mNumber = in.readString();
        mTag = in.readString();
        mNumberType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mNumber);
        dest.writeString(mTag);
        dest.writeInt(mNumberType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BlockListItem() {
    }

    /**
     * Trims number and tag here, whereas setNumber and setTag store their arguments as given.
     */
    public BlockListItem(int numberType, @NonNull String number, @NonNull String tag) {
        mNumber = number.trim();
        mTag = tag.trim();
        mNumberType = numberType;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        } else if (!(obj instanceof BlockListItem)) {
            return false;
        } else {
            // Trimmed lengths are compared first, so '555' and '5555' (3 against 4 characters) are
            // unequal without consulting PhoneNumbers.isSameNumber.
            String num = ((BlockListItem) obj).getNumber().trim();
            if (num.trim().length() != mNumber.trim().length() || !PhoneNumbers.isSameNumber(num, mNumber)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash cannot disagree with equals, which delegates number matching to
        // PhoneNumbers.
        return 0;
    }

    public final String getNumber() {
        return mNumber;
    }

    public final String getTag() {
        return mTag;
    }

    public final void setNumber(@NonNull String number) {
        mNumber = number;
    }

    public final void setTag(@NonNull String tag) {
        mTag = tag;
    }

    public final int getNumberType() {
        return mNumberType;
    }

    public final void setNumberType(int numberType) {
        mNumberType = numberType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BlockListItem{");
        sb.append("mNumber='").append(mNumber).append('\'');
        sb.append(", mTag='").append(mTag).append('\'');
        sb.append(", mNumberType=").append(mNumberType);
        sb.append('}');
        return sb.toString();
    }
}
