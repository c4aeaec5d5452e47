/*
 * Maps job names to broadcast actions and keeps one shared receiver subscribed, through a local
 * broadcaster, to those actions. Registering stores the pair and adds a filter for the action.
 * Unregistering removes the job, detaches the receiver, and then re-registers it once for each
 * remaining action. The receiver calls back into the lookup by action to find the jobs to run.
 */
package com.lanretro.constraintsscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ActionReceiverRegistry{

    private final Context appContext;
    /**
     * Keyed by job name, so each job holds one action and registering the same job again replaces
     * its action. Several jobs may share one action.
     */
    private final Map<String,String> actionFilters = new HashMap<>();
    private final BroadcastReceiver receiver;

    ActionReceiverRegistry(@NonNull Context context) {
        this.receiver = new ActionBroadcastReceiver(this);
        this.appContext = context.getApplicationContext();
    }

    final void register(@NonNull String jobName, @NonNull String action) {
            this.actionFilters.put(jobName,action);
            SchedulerProvider.getInstance().newLocalBroadcaster(this.appContext).registerReceiver(this.receiver, new IntentFilter(action));
    }

    /**
     * Scans every entry and returns all jobs whose action equals the given one, in hash map order.
     * It returns an empty list when none match.
     */
    protected final List<String> findKeysByValue(@NonNull String action) {
        List<String> keys = new ArrayList();

        for (Map.Entry<String, String> entry : this.actionFilters.entrySet()) {
            if (action.equals(entry.getValue())) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    final void unregister(String jobName) {
            if (!this.actionFilters.isEmpty()) {
                this.actionFilters.remove(jobName);
            }
            // The receiver is detached first and then re-registered for each action still in the
            // map, so only the remaining jobs' actions stay subscribed.
            SchedulerProvider.getInstance().newLocalBroadcaster(this.appContext).unregisterReceiver(this.receiver);
        for (Map.Entry<String, String> entry : this.actionFilters.entrySet()) {
            SchedulerProvider.getInstance().newLocalBroadcaster(this.appContext).registerReceiver(this.receiver, new IntentFilter(entry.getValue()));
        }
    }

}
