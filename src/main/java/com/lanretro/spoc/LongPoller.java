/*
 * Drives long polling against the SPOC register endpoint through a Volley queue with a single
 * network thread. The constructor reads spoc.server and spoc.longpoll.keeptime, builds the poll
 * URL with the keep time in seconds as parameter t, and throws IllegalArgumentException when the
 * server or its host is empty. startPolling posts a start-job runnable to the main looper, cancels
 * queued requests accepted by PollRetryFilter, enqueues one poll with no retries and a socket
 * timeout of at least keep time plus a minute, then schedules the next poll. sharedConfig is
 * static and replaced by each construction.
 */
package com.lanretro.spoc;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * Long polling class to keep poll request to SPOC server
 */
final class LongPoller {
    // A poller's context
    final Context context;

    // Builds the registration data
    final RegistrationRegistry registrationClient;

    // Shared preference
    static SPOCUtilities sharedConfig;

    // Volley request queue
    private final RequestQueue requestQueue;

    // SPOC server URL
    final String pollUrl;

    // The amount of time (in milliseconds) between two consecutive polls
    long keepTime;


    LongPoller(final Context context, final RegistrationRegistry client) {
        // Stores the application context rather than the caller's, and all later Handlers use its
        // main looper.
        this.context = context.getApplicationContext();
        sharedConfig = new SPOCUtilities(this.context);
        this.registrationClient = client;

        PropertyManager propertyManager = new PropertyManager();
        String keepTimeSting = propertyManager.getProperty("spoc.longpoll.keeptime");
        // A missing or non-numeric keeptime makes Long.parseLong throw NumberFormatException, so
        // construction fails.
        keepTime = Long.parseLong(keepTimeSting);


        BasicNetwork network = new BasicNetwork(createHttpStack());

        File cacheDir = new File(this.context.getCacheDir(), "volley");
        DiskBasedCache cache = new DiskBasedCache(cacheDir);
        // A thread pool size of one means queued requests are sent one at a time.
        requestQueue = new RequestQueue(cache, network, 1);
        requestQueue.start();

        PropertyManager propertyManager2 = new PropertyManager();
        String server = propertyManager2.getProperty("spoc.server");
        if (TextUtils.isEmpty(server)) {
            throw new IllegalArgumentException("spoc server is empty or null.");
        }

        URI uri = URI.create(server + "/register");
        if (TextUtils.isEmpty(uri.getHost())) {
            SymLogger.error("LongPoller", "empty host.");
            throw new IllegalArgumentException("empty host.");
        }

        PropertyManager propertyManager3 = new PropertyManager();
        String keepTimeSting2 = propertyManager3.getProperty("spoc.longpoll.keeptime");
        long keepTimeLong2 = Long.parseLong(keepTimeSting2);
        // Integer division truncates: a keeptime of 300000 gives t=300, and 1500 gives t=1.
        long keepTimeInSeconds = keepTimeLong2 / 1000L;

        pollUrl = server + "/register" +
                "?t=" + keepTimeInSeconds;
    }

    /**
     * Helper method to create the {@link HurlStack} to use for network
     * requests, with a TLS v1.2 socket factory on API levels 16 to 19
     *
     * @return a {@link HurlStack} for the given API level
     */
    private static HurlStack createHttpStack() {
        // API levels 16 to 19 get a TLS 1.2 socket factory; if creating it throws, the code falls
        // through to the default HurlStack.
        if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <=19) {
            try {
                return new HurlStack(null, new TlsSocketFactory());
            } catch (KeyManagementException e) {
                SymLogger.error("LongPoller", "Could not create new HurlStack for TLS v1.2", e);
            } catch (NoSuchAlgorithmException e) {
                SymLogger.error("LongPoller", "Could not create new HurlStack for TLS v1.2", e);
            }
        }
        return new HurlStack();
    }

    final void startPolling() {
        registerListeners();

        // Build Volley request and add to Volley request queue
        final String url = pollUrl;
        PollResponseListener listener = new PollResponseListener(this);
        PollErrorListener errorListener = new PollErrorListener(this);

        PollRequest pollRequest = new PollRequest(this, url, listener, errorListener);

        // keep-alive time plus extra 60 seconds for delay
        PropertyManager propertyManager = new PropertyManager();
        Properties properties = propertyManager.getProperties();
        final int keepaliveTime =
                Integer.parseInt(properties.getProperty("spoc.longpoll.keeptime")) + 60000;
        int socketTimeout =
                Integer.parseInt(properties.getProperty("spoc.longpoll.socket.timeout", String.valueOf(keepaliveTime)));
        if (socketTimeout < keepaliveTime) {
            // Adjust the socket read timeout threshold to a valid value.
            socketTimeout = keepaliveTime;
        }

        // No retries
        pollRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 0, 0.0f));

        pollRequest.setShouldCache(false);

        // Cancelling in registerListeners first keeps older matching requests from piling up
        // behind this one on the single network thread.
        requestQueue.add(pollRequest);

        PropertyManager propertyManager2 = new PropertyManager();
        String keepTimeSting = propertyManager2.getProperty("spoc.longpoll.keeptime");
        long sendDelayTime = Long.parseLong(keepTimeSting);
        // The next poll is scheduled keeptime ms after this request is queued, without waiting for
        // its response.
        scheduleNextPoll(sendDelayTime);
    }

    final void registerListeners() {
        Handler worker = new Handler(context.getMainLooper());
        worker.post(new StartJobRunnable(this));

        // Removes pending requests that PollRetryFilter accepts before the new poll request is
        // added.
        requestQueue.cancelAll(new PollRetryFilter(this));
    }

    final Context getContext() {
        return context;
    }

    final RegistrationRegistry getConfig() {
        return registrationClient;
    }

    final String getPollURL() {
        return pollUrl;
    }

    final long getKeepTime() {
        return keepTime;
    }

    final void setKeepTime(long keepTime) {
        this.keepTime = keepTime;
    }

    // Upper bound of the keep time when backing off on server errors
    final long getMaxPollInterval() {
        // One hour, in milliseconds.
        return DateUtils.HOUR_IN_MILLIS;
    }

    static long getPollInterval(LongPoller poller) {
        return poller.keepTime;
    }

    /**
     * Posting to a main-looper Handler makes the scheduling run on the main thread, whichever
     * thread calls this.
     */
    final void scheduleNextPoll(final long nextPollDelayMs) {
        Handler worker = new Handler(context.getMainLooper());
        worker.post(new DelayedJobRunnable(this, nextPollDelayMs));
    }
}
