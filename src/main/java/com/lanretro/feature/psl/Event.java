/*
 * Sends application-local broadcasts through LocalBroadcastManager, using the event name as the
 * Intent action and an optional Bundle as extras; fireEvent is the form without data.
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
        Logger.i(PslUtils.withPslPrefix("event"), "Try to fire event: " + event);

        Intent intent = new Intent(event);
        if (data != null) {
            intent.putExtras(data);
            Logger.i(PslUtils.withPslPrefix("event"), "Event data: "+data.toString());
        }

        // sendBroadcast returns false when no registered receiver matched the action; the event is
        // then dropped and only logged at debug level, not queued or retried.
        if (!LocalBroadcastManager.getInstance(PslInitializer.getAppContext()).sendBroadcast(intent)) {
            Logger.d(PslUtils.withPslPrefix("event"), "Failed to fire event action: " + event
                    + ". Receiver is not registered yet ?");
        }
    }

    static void fireEvent(String action) {
        Event.fireEventWithData(action, null);
    }
}
