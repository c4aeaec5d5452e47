package com.lanretro.starmobile.ncw.collector.interceptor;

/**
 * Intercepts an {@link Invocation}, usually calling {@link Invocation#proceed()} to let it flow down the chain.
 *
 * @param <T> type of {@link Invocation} wrapper would be used when the interceptor intercepts messages
 */
public interface Interceptor<T extends Invocation> {
    /**
     * Intercepts the given request.
     *
     * @param request interception request
     * @return result of this interception
     */
    public boolean intercept(T request);
}
