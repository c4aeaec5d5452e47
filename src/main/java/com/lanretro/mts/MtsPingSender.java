/*
 * Sends a telemetry ping as a LocalBroadcastManager broadcast, so only receivers in this process
 * see it. The bundle carries the metric name under E, the account GUID under U, the bind state
 * under V and, when given, the first extra argument under W; later arguments are ignored.
 */
package com.lanretro.mts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

final class MtsPingSender {
    static void sendPing(Context context, String metricName, String... args) {
        Bundle pingBundle = new Bundle();
        String guid = MtsAuthManager.getInstance().getAccountGuid();
        String bindState = MtsAuthManager.getInstance().getBindState().toString();

        pingBundle.putString("E", metricName);
        pingBundle.putString("U", guid);
        pingBundle.putString("V", bindState);

        if (args.length > 0) {
            // A value of 255 or more characters is cut to its first 254, e.g. a 300-character
            // error string keeps 254.
            pingBundle
                    .putString("W", args[0].length() < 255 ? args[0] : args[0]
                            .substring(0, 254));
        }
        Intent pingIntent = new Intent("message_center.intent.action.send_ping");
        pingIntent.putExtras(pingBundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(pingIntent);
    }
}
