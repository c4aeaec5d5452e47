/*
 * Holds one eagerly created locator that hands out the shared scheduler and device UUID, along
 * with new PingSendJobManager and PingDatabase objects, plus one lazily made PingWorker.
 */
package com.lanretro.ping;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;

final class PingServiceLocator {

    private static PingServiceLocator instance = new PingServiceLocator();
    protected PingWorker worker = null;



    static PingServiceLocator getInstance() {
        return instance;
    }

    static PingSendJobManager createSendJob() {
        return new PingSendJobManager();
    }

    static PingDatabase createDatabase(Context context) {
        return new PingDatabase(context);
    }

    static ConstraintsScheduler getScheduler() {
        return ConstraintsScheduler.getInstance();
    }

    static DeviceUuid getSender(@NonNull Context context) {
        // DeviceUuid is initialized with the given context on every call, before its instance is
        // returned.
        DeviceUuid.initialize(context);
        return DeviceUuid.getInstance();
    }

    /**
     * The worker is created on the first call, and the same one is returned afterwards.
     */
    final PingWorker getWorker() {
        if (this.worker == null) {
            this.worker = new PingWorker();
        }
        return this.worker;
    }


}
