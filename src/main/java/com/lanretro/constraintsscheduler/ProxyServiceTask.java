/*
 * Background service that ProxyTaskManager starts before Android O. The intent action decides
 * whether the service keeps running or stops itself, and the static running flag records which of
 * the two happened last.
 */
package com.lanretro.constraintsscheduler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lanretro.symlog.SymLogger;

/**
 * <p>For internal use only.
 * Proxy background service used as the proxy task before Android O.
 */
public class ProxyServiceTask extends Service {

    /**
     * This flag is static, so it keeps the last start or stop command across service instances in
     * the same process.
     */
    private static boolean running = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.lanretro.constraintsscheduler.stop.proxy.service".equals(action)) {
                SymLogger.debug("ProxyServiceTask", "Stopping Proxy Background Service");
                running = false;
                stopSelf();
                // START_NOT_STICKY keeps the system from recreating the service after this
                // explicit stop.
                return START_NOT_STICKY;
            } else if ("com.lanretro.constraintsscheduler.start.proxy.service".equals(action)) {
                SymLogger.debug("ProxyServiceTask", "Starting Proxy Background Service");
                running = true;
                return START_STICKY;
            }

        }

        // A null intent (which the system sends when it restarts a sticky service) or an unknown
        // action leaves running unchanged.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        SymLogger.debug("ProxyServiceTask", "Proxy Background Service destroyed");
    }

}
