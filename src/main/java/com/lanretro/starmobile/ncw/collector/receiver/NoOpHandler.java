/*
 * An action-filtered interceptor that does nothing on receive and always returns true, so it can
 * hold a place in a chain without affecting the request.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;

public final class NoOpHandler extends ActionFilterInterceptor {
    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        return true;
    }
}
