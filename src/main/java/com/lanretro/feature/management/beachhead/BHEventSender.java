package com.lanretro.feature.management.beachhead;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lanretro.mobilesecurity.management.beachhead.BHEndpoint$BHEndpointData;
import com.lanretro.mobilesecurity.management.beachhead.BHEventBase;
import com.lanretro.symlog.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The beachhead endpoint's events (written from its caller): events are cached in the private
 * file "bhevents.ser"; unscheduled ones go at once, scheduled ones with the next sync. A send
 * posts every cached event as one JSON array to the endpoint's event URL (tag "BHTagEvent") and
 * empties the cache once the server takes them; a failed send keeps them for the next sync. One
 * send at a time: events cached while one is in flight go once it is answered.
 */
final class BHEventSender {
    /** Hears that the command with the start id is done. */
    interface Listener {
        void onDone(int startId);
    }

    private static final String TAG = "BHEventSender";
    private static final String CACHE = "bhevents.ser";

    private final Context context;
    private final BHEndpoint$BHEndpointData endpointData;
    private final BHRequestQueue queue;
    private Listener listener;
    private boolean sending;
    /** The start ids of the sends asked for while one was in flight. */
    private final List<Integer> waiting = new ArrayList<>();

    BHEventSender(Context context, BHEndpoint$BHEndpointData endpointData, BHRequestQueue queue,
                  Listener listener) {
        this.context = context;
        this.endpointData = endpointData;
        this.queue = queue;
        this.listener = listener;
    }

    void addEvents(List<BHEventBase> events, boolean scheduled, int startId) {
        ArrayList<BHEventBase> cached = readCache();
        if (events != null) {
            cached.addAll(events);
        }
        writeCache(cached);
        if (scheduled) {
            done(startId);
        } else {
            sendCachedEvents(startId);
        }
    }

    void syncEvents(int startId) {
        sendCachedEvents(startId);
    }

    void sendCachedEvents(final int startId) {
        if (sending) {
            waiting.add(startId);
            return;
        }
        final ArrayList<BHEventBase> cached = readCache();
        if (cached.isEmpty()) {
            done(startId);
            return;
        }
        sending = true;
        BHRequest request = new BHRequest(Request.Method.POST, endpointData.getEventUrl(),
                new Gson().toJson(cached), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ArrayList<BHEventBase> now = readCache();
                        // events added while this send ran stay for the next one
                        writeCache(new ArrayList<BHEventBase>(now.subList(Math.min(cached.size(), now.size()), now.size())));
                        answered(startId, true);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.error(TAG, "events not sent, kept: " + error);
                        answered(startId, false);
                    }
                });
        request.setTag("BHTagEvent");
        queue.addRequest(request, true);
    }

    /**
     * The send in flight was answered: the sends asked for meanwhile go now, or after a failure
     * with the next sync.
     */
    private void answered(int startId, boolean sendWaiting) {
        sending = false;
        List<Integer> next = new ArrayList<>(waiting);
        waiting.clear();
        for (int id : next) {
            if (sendWaiting) {
                sendCachedEvents(id);
            } else {
                done(id);
            }
        }
        done(startId);
    }

    void release() {
        listener = null;
    }

    private void done(int startId) {
        if (listener != null) {
            listener.onDone(startId);
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<BHEventBase> readCache() {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(context.openFileInput(CACHE));
            return (ArrayList<BHEventBase>) in.readObject();
        } catch (FileNotFoundException e) {
            return new ArrayList<BHEventBase>();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            Logger.error(TAG, "event cache unreadable, dropped");
            context.deleteFile(CACHE);
            return new ArrayList<BHEventBase>();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void writeCache(ArrayList<BHEventBase> events) {
        if (events.isEmpty()) {
            context.deleteFile(CACHE);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(CACHE, Context.MODE_PRIVATE))) {
            out.writeObject(events);
        } catch (IOException e) {
            Logger.error(TAG, "event cache not written");
        }
    }
}
