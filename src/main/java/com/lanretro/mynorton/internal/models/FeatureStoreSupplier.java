/*
 * Builds a FeatureSnapshot on demand by creating each feature in FeatureStoreManager's list from
 * its id and loading it from that feature's preference file.
 */
package com.lanretro.mynorton.internal.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class FeatureStoreSupplier implements ValueSupplier {
    final FeatureStoreManager owner;

    FeatureStoreSupplier(FeatureStoreManager fm) {
        owner = fm;
    }

    @Override
    public final Object get() {
        final List<FeatureState> features = new ArrayList<>();
        for (final FeatureDataStore dataStore : owner.dataStores) {
            // forFeatureId throws Error on an id it has no case for, so every id in dataStores
            // needs one there.
            final FeatureState f = FeatureState.forFeatureId(dataStore.featureId);
            f.loadFrom(dataStore.owner.context.getSharedPreferences(dataStore.prefsName,
                    Context.MODE_PRIVATE));

            // Order follows dataStores; getSortedFeatures sorts by id.
            features.add(f);
        }
        return new FeatureSnapshot(features);
    }
}
