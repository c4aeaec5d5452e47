package com.lanretro.starmobile.ncw.collector.interceptor;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.Constants;
import com.lanretro.starmobile.ncw.collector.receiver.AlwaysAcceptFilter;

import java.util.LinkedList;
import java.util.List;

/**
 * An {@link Interceptor} that runs its own sub-chain before letting the request proceed.
 */
public abstract class BaseInterceptor implements Interceptor, Constants {
    /**
     * Interceptor run in the sub-chain.
     */
    private Interceptor<ReceiverRequest> fallback = AlwaysAcceptFilter.getInstance();

    public BaseInterceptor(Interceptor<ReceiverRequest> fallback) {
        this.fallback = fallback;
    }

    /**
     * Helper method to do actual interception work.
     * <ol>
     * <li>Asks whether this interceptor can handle the request.</li>
     * <li>If yes, create an interceptor chain and let it process the request.</li>
     * <li>Always calls {@link #release()} afterwards.</li>
     * <li>If the chain returned true, or the request was not handled, the request proceeds.</li>
     * </ol>
     * 
     * @param request request to intercept
     * @return result of interception
     */
    private boolean interceptWithChain(final ReceiverRequest request) {
        boolean proceed = true;
        try {
            if (canHandle(request)) {
                final Context context = request.getContext();
                final Intent intent = request.getIntent();
                final Interceptor<ReceiverRequest> root = this.fallback;
                final List<Interceptor<ReceiverRequest>> interceptors = new LinkedList<Interceptor<ReceiverRequest>>();
                // Append rules defined for this interceptor
                interceptors.add(root);

                proceed = InterceptorChain.create(context, intent, interceptors).proceed();
            }
        } finally {
            release();
        }
        if (proceed) {
            return request.proceed();
        }
        return proceed;
    }

    /**
     * Releases some resources if necessary.
     */
    protected abstract void release();

    /**
     * Abstract method for subclasses to check whether the interceptor can process this request instance.
     * 
     * @param request request to check
     * @return <code>true</code> when request can be processed, otherwise <code>false</code>
     */
    protected abstract boolean canHandle(final ReceiverRequest request);

    @Override
    public final boolean intercept(final Invocation request) {
        return interceptWithChain((ReceiverRequest) request);
    }
}
