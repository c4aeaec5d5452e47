/*
 * Persists AuthorityStateDto in the private preferences file "authority_state_datastore" and lets
 * observers follow changes. save and clear write the file and then broadcast a local signal named
 * after the DTO class. observe returns an ObservableObject that listens for that signal and reads
 * the state through AuthorityStateSupplier, which calls load.
 */
package com.lanretro.mynorton.internal.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public final class AuthorityStateStore implements DataStore {
    private final Context context;
    private final ObservableStoreFactory<AuthorityStateDto> store;

    public AuthorityStateStore(Context context) {
        // Keeping the application context means the store holds no reference to the activity or
        // service that created it.
        this.context = context.getApplicationContext();
        this.store = new ObservableStoreFactory<>(this.context,
                AuthorityStateDto.class,
                new AuthorityStateSupplier(this));
    }

    public final void save(AuthorityStateDto state) {
        state.saveTo(context.getSharedPreferences("authority_state_datastore", Context.MODE_PRIVATE));

        // Broadcasting after the write lets listeners re-read the new state.
        store.createNotifier().broadcast();

    }

    @NonNull
    public final AuthorityStateDto load() {
        // Each call builds a new DTO, and keys absent from the file stay unset on it.
        SharedPreferences pref = context.getSharedPreferences("authority_state_datastore", Context.MODE_PRIVATE);
        AuthorityStateDto stateDto = new AuthorityStateDto();
        stateDto.loadFrom(pref);
        return stateDto;
    }

    @Override
    public final void clear() {
        context.getSharedPreferences("authority_state_datastore", Context.MODE_PRIVATE)
                .edit().clear().commit();
        store.createNotifier().broadcast();
    }

    @NonNull
    public final ObservableObject<AuthorityStateDto> observe() {
        return store.createObservable();
    }

}
