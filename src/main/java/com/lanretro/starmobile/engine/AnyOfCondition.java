/*
 * Combines subconditions with logical OR. The constructor copies them into an array sorted by
 * ascending priority and records the largest priority, at least 1, as its own. evaluate walks that
 * order and returns true at the first subcondition that holds. A StaplerException from a
 * subcondition is held back so a later true still wins, and it is rethrown only when none holds.
 * On a match, the shared MatchState result gets the default priority unless one is already set.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Arrays;
import java.util.List;

/**
 * Matches if any of its subconditions return true.
 */
public final class AnyOfCondition implements Condition {
    private final Condition[] conditions;
    private int maxPriority;
    private final Integer defaultPriority;

    public AnyOfCondition(List<Condition> conditions, Integer defaultPriority) {
        this.conditions = conditions.toArray(new Condition[conditions.size()]);
        this.defaultPriority = defaultPriority;

        // evaluate the lowest priority condition first.
        Arrays.sort(this.conditions, PriorityComparator.getInstance());
        // Starting at 1 makes an empty list report priority 1; priorities 3 and 7 give 7.
        maxPriority = 1;
        for (Condition condition : conditions) {
            maxPriority = Math.max(maxPriority, condition.getPriority());
        }
    }

    @Override
    public int getPriority() {
        return maxPriority;
    }

    @Override
    public boolean evaluate(MatchState context) throws com.lanretro.starmobile.stapler.StaplerException {
        StaplerException e = null;
        for (Condition condition : conditions) {
            try {
                if (condition.evaluate(context)) {
                    if (context.getResult() == null) {
                        context.setResult(defaultPriority);
                    }
                    return true;
                }
            } catch (StaplerException rethrow) {
                // Only the last caught exception survives; earlier ones are overwritten.
                e = rethrow;
            }
        }

        // A subcondition failed but none returned true, so the error is propagated.
        if (e != null) {
            throw e;
        }
        return false;
    }
}
