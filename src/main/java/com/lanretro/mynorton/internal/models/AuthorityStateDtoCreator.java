package com.lanretro.mynorton.internal.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AuthorityStateDto objects from a Parcel for the CREATOR field.
 */
final class AuthorityStateDtoCreator implements Parcelable.Creator<AuthorityStateDto> {
    @Override
    public final AuthorityStateDto[] newArray(int size) {
        return new AuthorityStateDto[size];
    }

    @Override
    public final AuthorityStateDto createFromParcel(Parcel source) {
        return new AuthorityStateDto(source);
    }
}
