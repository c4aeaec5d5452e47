/*
 * Interceptor check that lets a receiver request through only while the collector manager reports
 * that it is running. It writes a debug note when it refuses.
 */
package com.lanretro.starmobile.ncw.collector.interceptor.condition;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.interceptor.BaseInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.Interceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * Check whether Collector is running.
 */
public final class CollectorRunningCondition extends BaseInterceptor {

    public CollectorRunningCondition(final Interceptor<ReceiverRequest> chain) {
        super(chain);
    }

    /**
     * Nothing to restore, because the check has no effect beyond logging.
     */
    @Override
    protected void release() {

    }

    @Override
    protected boolean canHandle(final ReceiverRequest request) {
        if (CollectorManager.getInstance().isRunning()) {
            return true;
        }
        CollectorUtils.logInfoIfDebug("Collector is not running, skipped.");
        return false;
    }
}
