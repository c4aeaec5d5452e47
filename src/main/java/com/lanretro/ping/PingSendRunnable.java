/*
 * Reads the device UUID through PingServiceLocator, using the stored context, and passes it to
 * PingEngine's updateMid.
 */
package com.lanretro.ping;

import android.content.Context;

final class PingSendRunnable implements Runnable {

    final PingWorker worker;
    final Context context;


    PingSendRunnable(PingWorker pingWorker, Context context) {
        this.worker = pingWorker;
        this.context = context;
    }


    @Override
    public final void run() {
        String deviceUuid = PingServiceLocator.getInstance().getSender(this.context).getDeviceUuid();
        PingEngine pingEngine = PingEngine.getInstance();
        pingEngine.updateMid(deviceUuid);
    }


}
