package com.lanretro.ping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The older ping queue's condition receiver: {@link PingTaskService} enables it while pings stay
 * queued and disables it once the queue is empty. A change it hears (the network, the power)
 * starts the service again, which sends what the conditions now allow. Written from its caller.
 */
public final class PingTaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, PingTaskService.class));
    }
}
