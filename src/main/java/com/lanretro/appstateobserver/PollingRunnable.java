package com.lanretro.appstateobserver;

/**
 * Hands the polling service's latest foreground change to the monitor (as monitor 1), on the main
 * thread.
 */
final class PollingRunnable implements Runnable {
    private final AppForegroundPollingService mService;

    PollingRunnable(AppForegroundPollingService service) {
        mService = service;
    }

    @Override
    public void run() {
        if (AppForegroundMonitor.isInitialized()) {
            AppForegroundMonitor.getInstance().onForegroundChanged(1,
                    mService.currentComponent, mService.previousComponent);
        }
    }
}
