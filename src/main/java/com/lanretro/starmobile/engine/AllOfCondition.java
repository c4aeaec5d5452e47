package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Arrays;
import java.util.List;

/**
 * A condition that requires all of its subconditions to be true.
 */
public final class AllOfCondition implements Condition {
    private final Condition[] conditions;
    private final Integer defaultPriority;

    public AllOfCondition(List<Condition> conditions, Integer defaultPriority) {
        this.conditions = conditions.toArray(new Condition[conditions.size()]);
        this.defaultPriority = defaultPriority;

        // Evaluate in increasing priority order.
        Arrays.sort(this.conditions, PriorityComparator.getInstance());
    }

    @Override
    public int getPriority() {
        // An empty condition is true and reports priority 1.
        return conditions.length == 0 ? 1 : conditions[0].getPriority();
    }

    @Override
    public boolean evaluate(MatchState context) throws com.lanretro.starmobile.stapler.StaplerException {
        StaplerException e = null;
        // Stops at the first false; an error is rethrown only when no subcondition returned false.
        for (Condition condition : this.conditions) {
            try {
                if (!condition.evaluate(context)) {
                    return false;
                }
            } catch (StaplerException rethrow) {
                e = rethrow;
            }
        }

        // A subcondition failed but none returned false, so the error is propagated.
        if (e != null) {
            throw e;
        }

        // The first priority set by a subcondition is kept.
        if (context.getResult() == null) {
            context.setResult(this.defaultPriority);
        }
        return true;
    }
}
