package com.lanretro.starmobile.ncw.collector.receiver.info;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;

/**
 * A step of the collector's handler chain that CollectorManager places by name only; nothing in
 * the sources says what it collects, so it lets every request go on down the chain.
 */
public final class CollectInfoReceiver extends ActionFilterInterceptor {
    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        return true;
    }
}
