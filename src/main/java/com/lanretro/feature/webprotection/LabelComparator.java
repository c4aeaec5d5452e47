/*
 * Orders BrowserEntry objects by label with String.compareTo, which is case-sensitive; an object
 * of any other type makes the cast throw ClassCastException.
 */
package com.lanretro.feature.webprotection;

import android.support.annotation.NonNull;

import java.util.Comparator;

final class LabelComparator implements Comparator<Object>  {

    final FeatureDisplayState owner;

    LabelComparator(FeatureDisplayState owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(@NonNull Object it, @NonNull Object that) {
        BrowserEntry thisOne = (BrowserEntry)it;
        BrowserEntry thatOne = (BrowserEntry)that;
        return thisOne.getLabel().compareTo(thatOne.getLabel());
    }
}
