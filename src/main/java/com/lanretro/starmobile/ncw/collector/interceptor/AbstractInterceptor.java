package com.lanretro.starmobile.ncw.collector.interceptor;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements a skeletal interceptor of usual interception pattern.
 * <p>
 * Subclass must override {@link #matches(Invocation)} to execute actual rules.
 * <p>
 * Subclass can override {@link #canIntercept(Invocation)} to cancel rules execution, and {@link #transformResult(Invocation, boolean)} to modify rules
 * execution result as needed.
 * </p>
 */
public abstract class AbstractInterceptor<T extends Invocation> implements Interceptor<T> {
    /**
     * The depth of chained interceptors, <br/>
     * it is used to trace nested calls of {@link #intercept(Invocation)} methods of interceptors.
     */
    private static AtomicInteger depthCounter = new AtomicInteger(0);

    /**
     * A buffer to help concatenate log message for chained calls.
     */
    private static StringBuffer logBuffer = new StringBuffer();

    /**
     * Whether or not trace nested calls of {@link #intercept(Invocation)} methods of interceptors.
     */
    protected boolean traceEnabled = false;

    /**
     * Repeats the specific character for indicated times, at most 100.
     *
     * @param ch char to repeat
     * @param times times of repeating
     * @return the character string
     */
    private static String repeatChar(final char ch, final int times) {
        final int count = times > 100 ? 100 : times;
        for (int i = 0; i < count; ++i) {
            logBuffer.append(ch);
        }

        try {
            return logBuffer.toString();
        } finally {
            // Reset the buffer
            logBuffer.delete(0, logBuffer.length());
        }
    }

    /**
     * Base {@link Interceptor} implementation.
     * <p>
     * Handles {@link #canIntercept(Invocation)} check, {@link #matches(Invocation)} actual execution and {@link #transformResult(Invocation, boolean)}
     * logic.
     * </p>
     * {@inheritDoc}
     */
    @Override
    public boolean intercept(final T request) {
        boolean matched = false;
        boolean canIntercept = canIntercept(request);
        try {
            if (traceEnabled) {
                CollectorUtils.logDebug(CollectorUtils.formatLocale("", repeatChar('>', depthCounter.incrementAndGet()),
                        this.getClass().getSimpleName(), 40030002));
            }
            matched = !canIntercept || matches(request);
            if (matched) {
                matched = request.proceed();
            }
        } catch (final Throwable e) {
            if (canIntercept) {
                transformResult(request, true);
            }
            if (traceEnabled) {
                final int depth = depthCounter.decrementAndGet();
                CollectorUtils.logDebug(CollectorUtils.formatLocale("", repeatChar('<', 1 + depth), this.getClass().getSimpleName(), 40030002));
                if (depth < 0) {
                    // Something goes wrong
                    CollectorUtils.logError("Interception invocation depth is abnormal : " + depth);
                }
            }
            throw e;
        }
        if (canIntercept) {
            // Give opportunity to modify result.
            matched = transformResult(request, matched);
        }
        if (traceEnabled) {
            final int depth = depthCounter.decrementAndGet();
            CollectorUtils.logDebug(CollectorUtils.formatLocale("", repeatChar('<', 1 + depth), this.getClass().getSimpleName(), 40030002));
            if (depth < 0) {
                // Something goes wrong
                CollectorUtils.logError("Interception invocation depth is abnormal : " + depth);
            }

        }
        return matched;
    }

    /**
     * Gives opportunities to modify final result.
     * <p>
     * This implementation always returns the result parameter unchanged without do any modification.
     * </p>
     *
     * @param request actual intercept request
     * @param result actual result from {@link #matches(Invocation)} execution
     * @return modified boolean, may be same as parameter
     */
    protected boolean transformResult(final T request, final boolean result) {
        return result;
    }

    /**
     * Checks whether the incoming request can be handled by the interceptor.
     * <p>
     * This implementation always return <code>true</code>, no limitation is applied to requests.
     * </p>
     *
     * @param request request to check
     * @return <code>true</code> if the request can handled, otherwise <code>false</code>
     */
    protected boolean canIntercept(final T request) {
        return true;
    }

    /**
     * Executes actual intercept logic against incoming request.
     *
     * @param request to intercept
     * @return <code>true</code> if rules matches, otherwise <code>false</code>
     */
    protected abstract boolean matches(final T request);
}
