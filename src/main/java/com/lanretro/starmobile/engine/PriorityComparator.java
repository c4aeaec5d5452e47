/*
 * Orders Conditions by ascending getPriority through one shared, stateless instance.
 * AllOfCondition and AnyOfCondition use it to sort their subconditions. It is a raw Comparator, so
 * arguments are cast to Condition.
 */
package com.lanretro.starmobile.engine;

import java.util.Comparator;

/**
 * Used to order conditions by priority.
 */
public final class PriorityComparator implements Comparator {
    private static final PriorityComparator instance = new PriorityComparator();

    public static PriorityComparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Condition c1 = (Condition) o1;
        Condition c2 = (Condition) o2;
        return Integer.valueOf(c1.getPriority()).compareTo(c2.getPriority());
    }
}
