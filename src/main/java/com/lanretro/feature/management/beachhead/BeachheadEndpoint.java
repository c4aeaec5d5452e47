package com.lanretro.feature.management.beachhead;

import android.content.Context;
import android.content.Intent;

import com.lanretro.mobilesecurity.management.beachhead.BHEventBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The management service's side of the beachhead endpoint (written from its callers, the
 * management service and its state and endpoint managers): each call is an intent to
 * {@link BHEndPointLogic} with the action and extras it reads.
 */
public class BeachheadEndpoint {
    private final Context context;

    public BeachheadEndpoint(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    private Intent intent(String action) {
        return new Intent(action).setClass(context, BHEndPointLogic.class);
    }

    /** Events for the server: sent at once, or cached for the next sync when scheduled. */
    public void sendEvents(ArrayList<BHEventBase> events, boolean scheduled) {
        context.startService(intent("management.beachhead.intent.action.SEND_EVENT")
                .putExtra("management.beachhead.intent.extra.EVENT_LIST", events)
                .putExtra("management.beachhead.intent.extra.SCHEDULE_STATUS", scheduled));
    }

    /** Changed entries of the device's operational state. */
    public void updateState(HashMap<String, String> changes) {
        context.startService(intent("management.beachhead.intent.action.BHOPSTATEACTION")
                .putExtra(BHStateUpdater.EXTRA_STATE, changes));
    }

    public void syncState() {
        context.startService(intent("management.beachhead.intent.action.SYNC_BHSTATE"));
    }

    public void sendCachedEvents() {
        context.startService(intent("management.beachhead.intent.action.SEND_CACHED_BHEVENT"));
    }

    /** Management's data is cleared: the endpoint forgets its credential and enrollment. */
    public void clear() {
        context.startService(intent("management.beachhead.intent.action.UNBIND_ENDPOINT"));
    }
}
