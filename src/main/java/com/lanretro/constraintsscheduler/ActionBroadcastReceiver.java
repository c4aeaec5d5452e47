/*
 * Dispatches each received broadcast to every job registered for its action: it asks the owning
 * registry for the job names mapped to that action, then has the scheduler singleton execute each
 * one in turn.
 */
package com.lanretro.constraintsscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class ActionBroadcastReceiver extends BroadcastReceiver {
    final ActionReceiverRegistry owner;
    ActionBroadcastReceiver(ActionReceiverRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An action that no job registered for gives an empty list, so no job runs.
        List<String> matchingJobKeys = owner.findKeysByValue(intent.getAction());
        if (!matchingJobKeys.isEmpty()) {
            for (String jobName:matchingJobKeys) {
                ConstraintsScheduler.getInstance().executeJob(jobName);
            }
        }
    }
}
