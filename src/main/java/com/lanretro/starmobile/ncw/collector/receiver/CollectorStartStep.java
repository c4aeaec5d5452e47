/*
 * A step in the interceptor chain whose match check returns true for any invocation, so it never
 * stops the chain.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.interceptor.AbstractInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.Invocation;

public final class CollectorStartStep extends AbstractInterceptor {

    @Override
    protected boolean matches(Invocation invocation) {
        CollectorManager.getInstance().isDebugEnabled();
        return true;
    }
}
