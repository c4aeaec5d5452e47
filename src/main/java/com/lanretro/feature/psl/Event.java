/*
 * Sends app-local broadcasts whose action is the event name, optionally with a Bundle of extras,
 * and logs each attempt.
 */
package com.lanretro.feature.psl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.symlog.Logger;

/**
 * This class encapsulates helper functions to send events.
 */
public class Event {

    static void fireEventWithData(String event, Bundle data) {
        Logger.i(PslRuntime.getLogTag("event"), "Try to fire event: " + event);

        Intent intent = new Intent(event);
        if (data != null) {
            intent.putExtras(data);
            Logger.i(PslRuntime.getLogTag("event"), "Event data: "+data.toString());
        }

        // sendBroadcast returns false when no registered receiver matched; this is logged at debug
        // level rather than raised.
        if (!LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(intent)) {
            Logger.d(PslRuntime.getLogTag("event"), "Failed to fire event action: " + event
                    + ". Receiver is not registered yet ?");
        }
    }

    static void fireEvent(String action) {
        // Same as sending with no extras.
        Event.fireEventWithData(action, null);
    }
}
