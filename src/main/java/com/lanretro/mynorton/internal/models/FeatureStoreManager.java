/*
 * Saves feature states, one SharedPreferences file per feature id, and notifies observers.
 * applyFeatures matches each state's getId() against dataStores and saves it to that file, while
 * clear wipes every file. Both then broadcast, and observers re-read a FeatureSnapshot through
 * FeatureStoreSupplier, which walks the same list.
 */
package com.lanretro.mynorton.internal.models;

import android.content.Context;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class FeatureStoreManager implements DataStore{
    final Context context;

    // the list of feature state in data store
    // We store feature state into separate data store instead of a single data store
    final List<FeatureDataStore> dataStores = Arrays.asList(
            new FeatureDataStore(this, 10,
                "device_security_datastore"),
            new FeatureDataStore(this, 20,
                "dark_web_monitoring"),
            new FeatureDataStore(this, 30,
                "identity_protection_datastore"),
            new FeatureDataStore(this, 40,
                "credit_score_datastore"),
            new FeatureDataStore(this, 50,
                "secure_vpn_datastore"),
            new FeatureDataStore(this, 60,
                "online_backup_datastore"),
            new FeatureDataStore(this, 70,
                "password_manager_datastore"),
            new FeatureDataStore(this, 80,
                "parent_contorls_datastore")
        );
    /**
     * Creates notifiers for writes and observables for reads.
     */
    private final ObservableStoreFactory<FeatureSnapshot> snapshots;

    public FeatureStoreManager(Context context) {
        this.context = context;
        // dataStores is set by field initialisation before this body runs, so the supplier created
        // here can walk it.
        snapshots = new ObservableStoreFactory<>(this.context, FeatureSnapshot.class,
            new FeatureStoreSupplier(this));
    }

    public final void applyFeatures(Collection<FeatureState> features) {
        for (final FeatureState feature : features) {
            final int fid = feature.getId();

            FeatureDataStore store = null;
            // The first entry with a matching id wins.
            for (final FeatureDataStore dataStore : dataStores) {
                if (fid == dataStore.featureId) {
                    store = dataStore;
                    break;
                }
            }

            // An unlisted id throws Error; features earlier in the collection stay saved and no
            // broadcast is sent.
            if (store == null) {
                throw new Error("unknown feature id");
            }

            // For example, id 40 is saved to credit_score_datastore.
            feature.saveTo(store.owner.context.getSharedPreferences(store.prefsName,
                Context.MODE_PRIVATE));
        }

        // An empty collection writes nothing and broadcasts nothing.
        if (!features.isEmpty()) {
            snapshots.createNotifier().broadcast();
        }
    }

    /**
     * get the snapshot of feature state
     * @return a snapshot of feature state
     */
    public final ObservableObject<FeatureSnapshot> observe() {
        return snapshots.createObservable();
    }

    @Override
    public final void clear() {
        for (final FeatureDataStore dataStore : dataStores) {
            // commit is synchronous, so the files are empty before the broadcast.
            dataStore.owner.context.getSharedPreferences(dataStore.prefsName,
                Context.MODE_PRIVATE).edit().clear().commit();
        }
        snapshots.createNotifier().broadcast();
    }
}
