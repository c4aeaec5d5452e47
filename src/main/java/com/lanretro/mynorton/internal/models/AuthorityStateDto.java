/*
 * Carries five values (psn, lcid, tokenType, tokenValue and accountState) through the putString
 * and putInt storage inherited from PsnTokenModel, and moves them between a Bundle, a Parcel and
 * other models. getFields gives each key a type code, 2 for string and 3 for int, and every
 * conversion loops over that list. writeToParcel writes toBundle's result as a single Bundle and
 * the Parcel constructor reads that Bundle back, so the two must stay in step. CREATOR is what
 * Android uses to rebuild an instance from a Parcel.
 */
package com.lanretro.mynorton.internal.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanretro.mynorton.PsnTokenModel;

import java.util.Arrays;
import java.util.Collection;

public class AuthorityStateDto extends PsnTokenModel implements Parcelable {
    @Override
    protected final Collection<PropertyDef> getFields() {
        // A new stored value needs an entry here, or none of the conversions will copy it.
        return Arrays.asList(
                new PropertyDef(2, "psn"),
                new PropertyDef(2, "lcid"),
                new PropertyDef(3, "tokenType"),
                new PropertyDef(2, "tokenValue"),
                new PropertyDef(3, "accountState"));
    }

    AuthorityStateDto(@NonNull Parcel in) {
        // The class's own loader is passed so the Bundle read from the Parcel can be unpacked in
        // this process.
        final Bundle savedBundle = in.readBundle(getClass().getClassLoader());
        for (PropertyDef field : getFields()) {
            // Reads every listed key even when it is absent, so a missing int becomes 0 and a
            // missing string becomes null.
            switch (field.type) {
                case 2:
                    putString(field.key, savedBundle.getString(field.key));
                    break;
                case 3:
                    putInt(field.key, savedBundle.getInt(field.key));
                    break;
            }
        }
    }

    public AuthorityStateDto(PsnTokenModel st) {
        // Replaces all current values with the other model's values.
        assignFrom(st);
    }

    public AuthorityStateDto() {

    }

    public AuthorityStateDto(Bundle bundle) {
        for (PropertyDef field : getFields()) {
            // Only keys present in the bundle are copied, so absent keys stay unset instead of
            // becoming 0 or null as in the Parcel constructor.
            if (bundle.containsKey(field.key)) {
                switch (field.type) {
                    case 2:
                        putString(field.key, bundle.getString(field.key));
                        break;
                    case 3:
                        putInt(field.key, bundle.getInt(field.key));
                        break;
                }
            }
        }
    }

    public final void setTokenValue(String tokenValue) {
        putString("tokenValue", tokenValue);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Writes every listed key, so an unset int comes out as 0 and an unset string as null.
        for (PropertyDef field : getFields()) {
            switch (field.type) {
                case 2:
                    bundle.putString(field.key, getString(field.key));
                    break;
                case 3:
                    bundle.putInt(field.key, getInt(field.key));
                    break;
            }
        }
        return bundle;
    }

    public static final Creator<AuthorityStateDto> CREATOR = new AuthorityStateDtoCreator();

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(toBundle());
    }


}
