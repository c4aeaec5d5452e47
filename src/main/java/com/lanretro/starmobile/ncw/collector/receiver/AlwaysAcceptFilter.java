/*
 * Provides one shared interceptor whose intercept method returns true for every invocation, so it
 * can sit anywhere a filter is needed that lets everything through.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import com.lanretro.starmobile.ncw.collector.interceptor.Interceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.Invocation;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;

public final class AlwaysAcceptFilter implements Interceptor{
    private static AlwaysAcceptFilter instance = new AlwaysAcceptFilter();

    public static Interceptor<ReceiverRequest> getInstance() {
        return instance;
    }

    @Override
    public boolean intercept(Invocation invocation) {
        return true;
    }
}
