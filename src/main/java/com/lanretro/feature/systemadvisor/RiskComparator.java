/*
 * Orders risks by the display index that RiskTypeRegistry assigns to each risk type, so that
 * RiskListAdapter can sort before showing.
 */
package com.lanretro.feature.systemadvisor;

import java.util.Comparator;

final class RiskComparator implements Comparator {
    final RiskListAdapter adapter;
    final RiskTypeRegistry helper;

    RiskComparator(RiskListAdapter adapter, RiskTypeRegistry helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public int compare(final Object first, final Object second) {
        final Risk risk1 = (Risk) first;
        final Risk risk2 = (Risk) second;

        // The difference of the indices gives the sign the sort needs; indices 1 and 4 give -3, so
        // the first risk sorts earlier.
        return helper.getOrderIndex(risk1.getType()) - helper.getOrderIndex(risk2.getType());
    }
}
