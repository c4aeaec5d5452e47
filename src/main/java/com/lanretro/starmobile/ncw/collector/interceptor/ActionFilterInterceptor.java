package com.lanretro.starmobile.ncw.collector.interceptor;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.Constants;

/**
 * Implements a skeletal message interceptor which filters incoming Intent messages by action and optionally conditions.
 * <p>
 * A {@link ActionFilterInterceptor} takes two steps to handle incoming message, the first step is filter action, the second step is check handle condition
 * to refine the filter rules.
 * </p>
 * <p>
 * Subclasses can modify the {@link #onReceive(Context, Intent, ReceiverRequest)} result with {@link #applyResult(ReceiverRequest, boolean)}, and cancel
 * execution of message handling logic with {@link #shouldHandle(ReceiverRequest)} method.
 * </p>
 */
public abstract class ActionFilterInterceptor extends AbstractInterceptor implements Constants {
    /**
     * The request currently being intercepted.
     */
    private ReceiverRequest request = null;

    /**
     * Checks whether the request, whose action already matched, should be handled.
     * <p>
     * This implementation always returns <code>true</code>.
     * </p>
     *
     * @param request request to check
     * @return <code>true</code> if the incoming request should be handled, otherwise <code>false</code>
     */
    protected boolean shouldHandle(final ReceiverRequest request) {
        return true;
    }

    /**
     * Handles the intercepted message.
     *
     * @param context context
     * @param intent intent
     * @param request request
     * @return <code>true</code> to let the request proceed down the chain, <code>false</code> otherwise
     */
    protected abstract boolean onReceive(final Context context, final Intent intent, final ReceiverRequest request);

    /**
     * Gets filter actions which this interceptor try to take effects upon.
     * 
     * @return array of actions, or <code>null</code> to indicate all actions
     */
    protected String[] getActions() {
        return null;
    }

    /**
     * Gives opportunity to subclass to modify the result of message handling.
     * <p>
     * This implementation always returns the result parameter unchanged without do any modification.
     * </p>
     *
     * @param request intercept request
     * @param result message handling result
     * @return modified boolean, may be same as parameter
     */
    protected boolean applyResult(final ReceiverRequest request, final boolean result) {
        return result;
    }

    /**
     * {@inheritDoc} Concrete implementation of {@link AbstractInterceptor#canIntercept(Invocation)}, which:
     * <ul>
     * <li>Check whether the intercepted message matches configured {@link #getActions()}.</li>
     * <li>If step 1 is confirmed, calls {@link #shouldHandle(ReceiverRequest)} for further filtering.</li>
     * </ul>
     *
     * @param invocation to intercept
     * @return <code>true</code> if step 1 and step 2 are both returns true, otherwise <code>false</code>
     */
    protected final boolean canIntercept(final Invocation invocation) {
        final ReceiverRequest request = (ReceiverRequest) invocation;
        String[] actions = getActions();
        boolean matched = actions == null || actions.length == 0;
        if (!matched) {
            // Check the action in request
            String action = this.request.getIntent().getAction();
            if (action != null) {
                for (String consider : actions) {
                    if (action.equals(consider)) {
                        matched = true;
                        break;
                    }
                }
            }
        }
        if (!matched) {
            return false;
        }
        // Ask further filtering
        return shouldHandle(request);
    }

    /**
     * Implements {@link AbstractInterceptor#matches(Invocation)}, which redirects the call to abstract method
     * {@link #onReceive(Context, Intent, ReceiverRequest)}.
     *
     * @return result of {@link #onReceive(Context, Intent, ReceiverRequest)}
     */
    protected final boolean matches(final Invocation invocation) {
        final ReceiverRequest request = (ReceiverRequest) invocation;
        return onReceive(request.getContext(), request.getIntent(), request);
    }

    /**
     * {@inheritDoc} Concrete implementation of {@link AbstractInterceptor#transformResult(Invocation, boolean)}, which redirects the call to
     * method {@link #applyResult(ReceiverRequest, boolean)}.
     *
     * @param request to intercept
     * @param result of {@link #matches(Invocation)} method
     * @return result from {@link #applyResult(ReceiverRequest, boolean)} method
     */
    protected final boolean transformResult(final Invocation request, final boolean result) {
        return this.applyResult((ReceiverRequest) request, result);
    }

    /**
     * {@inheritDoc} Concrete implementation of {@link AbstractInterceptor#intercept(Invocation)}, which keep original request for subclass use.
     *
     * @param request to intercept
     * @return result from {@link AbstractInterceptor#intercept(Invocation)} method
     */
    @Override
    public final boolean intercept(final Invocation request) {
        this.request = (ReceiverRequest) request;
        return super.intercept(request);
    }
}
