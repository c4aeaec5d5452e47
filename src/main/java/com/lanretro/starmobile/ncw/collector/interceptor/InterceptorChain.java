package com.lanretro.starmobile.ncw.collector.interceptor;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.DataCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Head of a chain of {@link ChainLink}s built from a list of interceptors.
 */
public final class InterceptorChain extends ChainHead<ReceiverRequest> {
    /**
     * Initialize a delegate object of the chain head.
     *
     * @param head first link of this chain
     */
    private InterceptorChain(final ReceiverRequest head) {
        super(head);
    }

    /**
     * Factory method to create a chain processing the given Intent.
     * <p>
     * A {@link ChainLink} with a {@code null} interceptor marks the end of the chain; the links are built backward from it.
     * </p>
     *
     * @param context a broadcast context
     * @param intent intent passed to each link
     * @param interceptors interceptors in chain order
     * @return the head of the chain
     */
    public static InterceptorChain create(final Context context, final Intent intent, final List<Interceptor<ReceiverRequest>> interceptors) {
        // Copy the list
        final List<Interceptor<ReceiverRequest>> interceptorList = new ArrayList<Interceptor<ReceiverRequest>>(interceptors);
        final DataCache session = DataCache.getInstance();
        // Insert the tail
        interceptorList.add(null);
        // Build the linked chain
        ReceiverRequest next = null;
        for (int index = interceptorList.size() - 1; index >= 0; --index) {
            final Interceptor<ReceiverRequest> interceptor = interceptorList.get(index);
            // Prepend a new link
            next = new ChainLink(context, intent, interceptor, next, session);
        }
        return new InterceptorChain(next);
    }
}
