/*
 * Owns the Volley queue that carries the requests of this network layer, along with the machine
 * record and the HTTP stack that the queue uses. cancelAll and shutdown do nothing until a queue
 * exists. shutdown drops the queue, so the next add builds and starts a new one. While requests
 * are being built and sent, they read the URL, the machine headers and the shared retry policy
 * from this object.
 */
package com.lanretro.mynorton.internal.nag;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.NoCache;
import com.lanretro.mynorton.MachineModel;
import com.lanretro.mynorton.internal.startup.StartupBootstrap;
import com.lanretro.propertymanager.PropertyManager;

import java.util.HashMap;
import java.util.Map;

final class NagRequestQueue {
    final MachineModel deviceStore;
    /**
     * 30 second timeout and 2 retries. Volley adds timeout times the multiplier after each failed
     * attempt, so with 1.0 the timeouts run 30, 60 and then 120 seconds.
     */
    final RetryPolicy retryPolicy = new NagRetryPolicy(this, 30000, 2, 1.0f);
    RequestQueue queue;
    final BasicNetwork network;

    NagRequestQueue(Context context, com.android.volley.toolbox.BaseHttpStack stack) {
        new StartupBootstrap();
        // The machine record is loaded once here and read for the machine id on every request.
        this.deviceStore = StartupBootstrap.createStartup(context);
        // Every queue created later reuses this one network and its stack.
        this.network = new BasicNetwork(stack);
    }

    final void cancelAll() {
        if (this.queue != null) {
            this.queue.cancelAll(new NagRequestFilter(this));
        }
    }

    final void shutdown() {
        if (this.queue != null) {
            cancelAll();
            // Requests are cancelled before the queue stops, so their listeners are not called
            // afterwards.
            this.queue.stop();
            this.queue = null;
        }
    }

    final String getNagUrl() {
        new PropertyManager();
        return PropertyManager.getProperty("mynorton.nag.url");
    }

    // The queue is created and started on first use.
    final void addToQueue(Request request) {
        if (this.queue == null) {
            // No cache and one network dispatcher thread, so requests are sent one at a time in
            // the order they were added.
            this.queue = new RequestQueue(new NoCache(), this.network, 1);
            this.queue.start();
        }
        this.queue.add(request);
    }

    final Map<String, String> buildMachineHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The machine id header is sent only when the record has that key. The user agent header
        // is always sent.
        if (this.deviceStore.hasKey("machineId")) {
            headers.put("x-symc-machine-id", this.deviceStore.getString("machineId"));
        }
        new PropertyManager();
        headers.put("x-symc-user-agent", PropertyManager.getUserAgent());
        return headers;
    }
}
