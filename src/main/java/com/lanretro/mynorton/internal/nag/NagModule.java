/*
 * Keeps the application Context and creates the network layer's dependencies: a ClientStateStore
 * and a NagTokenManager for a given Context, and a NagHttpStack for Volley. Each static provider
 * returns a new instance on every call.
 */
package com.lanretro.mynorton.internal.nag;

import android.content.Context;

import com.lanretro.mynorton.internal.models.ClientStateStore;

class NagModule {
    private final Context context;

    NagModule(Context context) {
        this.context = context;
    }

    final Context getContext() {
        return this.context;
    }

    static ClientStateStore provideDeviceStore(Context context) {
        return new ClientStateStore(context);
    }

    static NagTokenManager provideTokenManager(Context context) {
        return new NagTokenManager(context);
    }

    static com.android.volley.toolbox.BaseHttpStack provideHttpStack() {
        return new NagHttpStack();
    }
}
