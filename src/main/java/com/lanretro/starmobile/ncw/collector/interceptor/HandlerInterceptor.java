package com.lanretro.starmobile.ncw.collector.interceptor;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.handler.CollectorHandler;

/**
 * An {@link Interceptor} implementation which will delegate message handling behavior to a {@link CollectorHandler}.
 * <p>
 * Subclasses must specify the details of action(s) to filter and create the handler.
 * </p>
 */
public abstract class HandlerInterceptor extends ActionFilterInterceptor {
    /**
     * A {@link CollectorHandler} instance to execute actual message handling logic.
     */
    private CollectorHandler handler = null;

    /**
     * Constructs a new handler interceptor with tracing enabled.
     */
    public HandlerInterceptor() {
        super();

        traceEnabled = true;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This method will delegate actual message handling to an internal instance {@link CollectorHandler}, the instance will be create by factory method
     * {@link #createHandler(Intent)}.
     * </p>
     */
    @Override
    public final boolean onReceive(final Context context, final Intent intent, final ReceiverRequest request) {
        handler = createHandler(intent);
        if (handler.isEnabled()) {
            handler.handle(request.getSession());
        }

        return true;
    }

    /**
     * Factory method to create the real handler from incoming Intent.
     *
     * @param intent intent incoming message
     * @return a handler instance to handle incoming message
     */
    protected abstract CollectorHandler createHandler(final Intent intent);

    @Override
    public final boolean shouldHandle(ReceiverRequest request) {
        return true;
    }
}
