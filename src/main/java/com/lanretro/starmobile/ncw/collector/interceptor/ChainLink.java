package com.lanretro.starmobile.ncw.collector.interceptor;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.DataCache;

/**
 * A link in the interceptor chain.
 * <p>
 * A link whose {@link #interceptor} is {@code null} marks the end of the chain.
 * </p>
 */
final class ChainLink implements ReceiverRequest {
    /**
     * Context shared by all links of the chain.
     */
    final Context context;

    /**
     * Intent shared by all links of the chain.
     */
    final Intent intent;

    /**
     * Interceptor of this link.
     */
    final Interceptor interceptor;

    /**
     * The next link, passed to {@link #interceptor}.
     */
    final ReceiverRequest next;

    /**
     * Session object shared in the chain.
     */
    final DataCache session;

    /**
     * Creates a new link instance in the chain.
     *
     * @param context context with broadcast receiver information
     * @param intent the broadcast
     * @param interceptor interceptor delegate to be executed
     * @param next next link passed to the interceptor
     * @param session session object created and shared in current chain
     */
    ChainLink(final Context context, final Intent intent, final Interceptor interceptor, final ReceiverRequest next, final DataCache session) {
        this.context = context;
        this.intent = intent;
        this.interceptor = interceptor;
        this.next = next;
        this.session = session;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final Intent getIntent() {
        return intent;
    }

    @Override
    public final DataCache getSession() {
        return session;
    }

    @Override
    public final boolean proceed() {
        if (interceptor == null) {
            return true;
        }
        return interceptor.intercept(next);
    }

}
