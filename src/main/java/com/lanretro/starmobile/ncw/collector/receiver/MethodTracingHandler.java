/*
 * Wraps collect and upload processing in Android method tracing, but only when the cached config
 * has both verbose and useTestServer set. shouldHandle starts a trace for the COLLECT_DATA and
 * UPLOAD_DATA actions and declines everything else. applyResult stops the tracing and passes the
 * result through.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Debug;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.interfaces.CollectorConfig;

public final class MethodTracingHandler extends ActionFilterInterceptor {

    @Override
    protected boolean shouldHandle(ReceiverRequest request) {
        CollectorConfig config = CollectorManager.getInstance().getCachedConfig(request.getContext());
        String action = request.getIntent().getAction();
        if (config.verbose && config.useTestServer) {
            if (action == null) {
                return false;
            }
            // Seconds since the epoch form the trace name: COLLECT_DATA at 5000 ms gives "C5",
            // UPLOAD_DATA gives "U5".
            long epoch = System.currentTimeMillis() / 1000L;
            String filename;
            if (action.equals("com.lanretro.starmobile.ncw.collector.COLLECT_DATA")) {
                filename = "C" + epoch;
            } else if (action.equals("com.lanretro.starmobile.ncw.collector.UPLOAD_DATA")) {
                filename = "U" + epoch;
            } else {
                return false;
            }
            Debug.startMethodTracing(filename);
            return true;
        }

        return false;
    }

    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        // Tracing is the only work here; returning true lets the request continue.
        return true;
    }

    @Override
    protected boolean applyResult(ReceiverRequest request, boolean result) {
        Debug.stopMethodTracing();
        return result;
    }

}
