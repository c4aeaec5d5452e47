/*
 * Decides how the long poller retries after a failed poll. The Volley error is sorted first by its
 * cause and then by HTTP status class. Each case either registers the poller's listeners again or
 * schedules the next poll with the default interval, the doubling keep time, or the
 * spoc.longpoll.keeptime property.
 */
package com.lanretro.spoc;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Locale;

final class PollErrorListener implements Response.ErrorListener {

    final LongPoller poller;

    PollErrorListener(LongPoller poller) {
        this.poller = poller;
    }

    public final void onErrorResponse(VolleyError volleyError) {
        Throwable cause = volleyError.getCause();
        if (cause == null) {
            if (volleyError.networkResponse != null) { //it's not a timeout, Server returns response
                // Integer division keeps the status class: 404 gives 4 and 503 gives 5. An empty
                // 200 reply, which PollRequest reports as an error, gives 2 and takes the default
                // interval.
                int responseCode = volleyError.networkResponse.statusCode / 100;
                if (responseCode == 4) {
                    //client error: re-register listeners
                    poller.registerListeners();
                } else if (responseCode == 5) {
                    // Backoff for server errors: the retry waits the current keep time, which then
                    // doubles up to the max interval. With 30000 and a 100000 cap, retries wait
                    // 30000, 60000, then 100000.
                    poller.scheduleNextPoll(poller.getKeepTime());
                    poller.setKeepTime((2 * poller.getKeepTime()) < poller.getMaxPollInterval() ? (2 * poller.getKeepTime()) : poller.getMaxPollInterval());
                } else {
                    poller.scheduleNextPoll(LongPoller.getPollInterval(poller));
                }
            } else {
                // With neither a cause nor a response there is nothing to classify, so the retry
                // waits the configured keep time.
                new PropertyManager();
                poller.scheduleNextPoll(Long.parseLong(PropertyManager.getProperty("spoc.longpoll.keeptime")));
            }
        } else {
            // A malformed URL is not polled again as is; the listeners are registered again
            // instead.
            if (cause instanceof MalformedURLException) {
                SymLogger.error("LongPoller", "MalformedURLException - poll:" + cause.getMessage());
                poller.registerListeners();
            } else {
                if (cause instanceof SocketTimeoutException) {
                    SymLogger.error("LongPoller", String.format(Locale.US, "%s ended with exception %s at time %d",
                            poller.getPollURL(), cause.getMessage(), System.currentTimeMillis()));
                    poller.scheduleNextPoll(LongPoller.getPollInterval(poller));//use default interval
                } else {
                    // Tested after SocketTimeoutException, which is also an IOException; a
                    // protobuf parse failure from PollRequest lands here too.
                    if (cause instanceof IOException) {
                        SymLogger.error("LongPoller", "IOException - poll:" + cause.getMessage());
                        poller.scheduleNextPoll(LongPoller.getPollInterval(poller));
                    } else {
                        new PropertyManager();
                        poller.scheduleNextPoll(Long.parseLong(PropertyManager.getProperty("spoc.longpoll.keeptime")));
                    }
                }
            }
        }
    }
}
