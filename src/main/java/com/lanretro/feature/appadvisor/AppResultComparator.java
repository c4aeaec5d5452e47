/*
 * Orders Pair<Integer, String> values ascending by their integer, e.g. 2 before 5. Neither the
 * string nor the stored AppResult affects the order.
 */
package com.lanretro.feature.appadvisor;

import android.util.Pair;

import java.util.Comparator;

final class AppResultComparator implements Comparator {
    final AppResult result;

    AppResultComparator(AppResult result) {
        this.result = result;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        Pair<Integer, String> so1 = (Pair<Integer, String>) arg0;
        Pair<Integer, String> so2 = (Pair<Integer, String>) arg1;

        return so1.first - so2.first;
    }
}
