package com.lanretro.appstateobserver;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the polling service's poll on its background thread, and again every second after that.
 */
final class PollingHandler extends Handler {
    private static final long POLL_INTERVAL_MS = 1000L;

    private final AppForegroundPollingService mService;

    PollingHandler(AppForegroundPollingService service, Looper looper) {
        super(looper);
        mService = service;
    }

    @Override
    public void handleMessage(Message msg) {
        mService.pollForegroundApp();
        sendEmptyMessageDelayed(0, POLL_INTERVAL_MS);
    }
}
