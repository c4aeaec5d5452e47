package com.lanretro.starmobile.ncw.collector.interceptor;

/**
 * A helper class with both {@link Interceptor} and {@link Invocation} roles, heading an {@link InterceptorChain}.
 */
public class ChainHead<T extends Invocation> implements Interceptor<T>, Invocation {
    /** A {@link Invocation} instance connect to the next container */
    private T next = null;

    /**
     * Constructs an {@link Interceptor} who is the header of a Chain.
     * 
     * @param next of the {@link InterceptorChain}
     */
    public ChainHead(T next) {
        this.next = next;
    }

    /**
     * {@inheritDoc} Runs this chain first and, if it returns <code>true</code>, proceeds with the given request.
     * 
     * @param request original {@link Invocation} container
     * @return result of the request, or <code>false</code> if the chain failed or the request is <code>null</code>
     */
    public final boolean intercept(final T request) {
        if (proceed()) {
            if (request != null) {
                return request.proceed();
            }
        }
        return false;
    }

    /**
     * {@inheritDoc} Do nested delegation
     * 
     * @see Invocation#proceed()
     */
    public final boolean proceed() {
        if (next == null) {
            // When reaches the tail
            return true;
        }
        return next.proceed();
    }
}
