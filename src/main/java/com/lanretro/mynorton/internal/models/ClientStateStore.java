/*
 * Keeps an int status and a retry deadline in the private preferences file "NAG_query_datastore".
 * setStatus writes the status and broadcasts the signal named after Integer. Observers created by
 * observe then read the status through ClientStateSupplier. The retry deadline is stored without
 * any broadcast.
 */
package com.lanretro.mynorton.internal.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.mynorton.MyNortonLog;

public final class ClientStateStore implements DataStore {
    private final Context context;

    private final ObservableStoreFactory<Integer> store;

    public ClientStateStore(Context context) {
        this.context = context;
        this.store = new ObservableStoreFactory<>(this.context,
                Integer.class,
                new ClientStateSupplier(this));
    }

    public final void setStatus(int status) {
        MyNortonLog.logMessage("ClientStateDataStore", "Status change: " + status);

        SharedPreferences sharedPreferences = context.getSharedPreferences("NAG_query_datastore",
                Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk later, so getStatus
        // called after the broadcast already sees the new value.
        sharedPreferences.edit().putInt("com.lanretro.nag.query.status", status)
                .apply();

        store.createNotifier().broadcast();

    }

    public final int getStatus() {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("NAG_query_datastore", Context.MODE_PRIVATE);
        // Returns 0 when no status has been stored.
        return sharedPreferences.getInt("com.lanretro.nag.query.status",
                0);
    }

    public final ObservableObject<Integer> observe() {
        return store.createObservable();
    }

    @Override
    public final void clear() {
        // Only logs; the stored status and retry deadline are left in place.
        MyNortonLog.logMessage("ClientStateDataStore", "Clear called");
    }

    public final void setRetryAfter(long delay) {
        final SharedPreferences sp = context.getSharedPreferences("NAG_query_datastore",
                Context.MODE_PRIVATE);
        // delay is in seconds and becomes an absolute time in milliseconds; for example, delay 30
        // at time 1,000,000 ms stores 1,030,000.
        delay = System.currentTimeMillis() + delay * 1000;
        sp.edit().putLong("com.lanretro.nag.query.retryafter", delay).apply();
    }

    public final long getRetryAfter() {
        final SharedPreferences sp = context.getSharedPreferences("NAG_query_datastore",
                Context.MODE_PRIVATE);
        // Returns 0 when no deadline was stored, which is a time already in the past.
        return sp.getLong("com.lanretro.nag.query.retryafter", 0L);
    }
}
