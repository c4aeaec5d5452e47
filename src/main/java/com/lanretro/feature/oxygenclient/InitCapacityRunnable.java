/*
 * Runs on the main thread for DeviceBindTask: it sends the DEVICE_INIT_CAPACITY intent through
 * sendSync and only afterwards counts down the latch that the bind task waits on.
 */
package com.lanretro.feature.oxygenclient;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;

final class InitCapacityRunnable implements Runnable {

    final DeviceBindTask task;
    final CountDownLatch latch;

    InitCapacityRunnable(DeviceBindTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public final void run() {
    	OxygenHelper.getInstance().createEventBus(task.client.appContext).sendSync(new Intent("oxygenclient.intent.action.DEVICE_INIT_CAPACITY"));
        // If sendSync throws, this line is never reached and the bind task times out.
        latch.countDown();
    }

}
