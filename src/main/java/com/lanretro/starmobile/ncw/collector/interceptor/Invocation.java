package com.lanretro.starmobile.ncw.collector.interceptor;

/**
 * A wrapper of an object, which is passed to an {@link Interceptor}. Calling its method will cause the execution advances to the next {@link Interceptor}
 * instance.
 */
public interface Invocation {
    /**
     * Instructs execution advances to the next {@link Interceptor}.
     *
     * @return the result of next {@link Interceptor} execution.
     */
    public boolean proceed();
}
