/*
 * Persists LicenseData in the license_datastore preference file and notifies observers after each
 * save or clear; observables re-read the file through LicenseSupplier.
 */
package com.lanretro.mynorton.internal.models;

import android.content.Context;
import android.content.SharedPreferences;

public final class LicenseStore implements DataStore {
    @SuppressWarnings("WeakerAccess")
    final SharedPreferences preferences;
    private final Context context;
    private final ObservableStoreFactory<LicenseData> snapshots;

    public LicenseStore(Context context) {
        // Keeping the application context rather than the caller's keeps an Activity from being
        // held by the store.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("license_datastore",
            Context.MODE_PRIVATE);
        snapshots = new ObservableStoreFactory<>(this.context, LicenseData.class,
            new LicenseSupplier(this));
    }

    /**
     * Apply new status to license store.
     * @param status OTP status
     */
    public final void save(LicenseData status) {
        status.saveTo(preferences);
        // Broadcast comes after saveTo so observers re-reading the file see the new data.
        snapshots.createNotifier().broadcast();
    }

    public final ObservableObject<LicenseData> observe() {
        return snapshots.createObservable();
    }

    @Override
    public final void clear() {
        // commit is synchronous, so the file is empty before observers are told.
        preferences.edit().clear().commit();
        snapshots.createNotifier().broadcast();
    }
}
