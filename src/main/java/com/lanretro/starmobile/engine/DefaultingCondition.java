package com.lanretro.starmobile.engine;

/**
 * Negates another condition and supplies a default result if evaluating the wrapped condition
 * was false and there was no result yet.
 */
public final class DefaultingCondition implements Condition {

    private final Condition delegate;
    private final Integer defaultValue;

    public DefaultingCondition(Condition delegate, Integer defaultValue) {
        this.delegate = delegate;
        this.defaultValue = defaultValue;
    }

    @Override
    public int getPriority() {
        return delegate.getPriority();
    }

    @Override
    public boolean evaluate(MatchState state) throws com.lanretro.starmobile.stapler.StaplerException {
        // The wrapped result is inverted, so the default is applied when the delegate did not
        // match.
        boolean v = !delegate.evaluate(state);
        // An earlier result is never overwritten; only the first condition to succeed sets it.
        if (v && state.getResult() == null) {
            state.setResult(defaultValue);
        }
        return v;
    }
}
