/*
 * Interceptor check that lets a receiver request through only when the battery monitor reports
 * charging, meaning AC power or USB while charging or full. It logs the state it sees each time.
 */
package com.lanretro.starmobile.ncw.collector.interceptor.condition;

import com.lanretro.starmobile.ncw.collector.device.BatteryMonitor;
import com.lanretro.starmobile.ncw.collector.interceptor.BaseInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.Interceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * Check charging condition.
 */
public final class ChargingCondition extends BaseInterceptor {

    /**
     * Fixed at true, so canHandle returns the charging state unchanged.
     */
    private final boolean expectCharging = true;

    public ChargingCondition(final Interceptor<ReceiverRequest> chain) {
        super(chain);
    }

    /**
     * Nothing to undo, because canHandle only reads state and logs.
     */
    @Override
    protected void release() {

    }

    @Override
    protected boolean canHandle(final ReceiverRequest request) {
        boolean isCharging = BatteryMonitor.getInstance().isCharging();
        CollectorUtils.logInfoIfDebug(isCharging ? "Device is charging." : "Device is NOT charging.");
        // If expect charging state, return true for charging and vice versa.
        return expectCharging ? isCharging : !isCharging;
    }
}
