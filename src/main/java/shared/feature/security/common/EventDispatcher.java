package shared.feature.security.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Sends app security's scan events to their receivers inside the app, as local broadcasts whose
 * action is the event's class name: dispatch delivers before it returns, post later.
 */
public class EventDispatcher {

    private final LocalBroadcastManager broadcastManager;

    public EventDispatcher(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public void dispatch(ScanEvent event) {
        broadcastManager.sendBroadcastSync(new Intent(event.getClass().getName()));
    }

    /** Queues the event; its receivers get it on the main thread after this returns. */
    public void post(ScanEvent event) {
        broadcastManager.sendBroadcast(new Intent(event.getClass().getName()));
    }
}
