package com.lanretro.mynorton.internal.models;

/**
 * Links one feature id to the name of the SharedPreferences file that holds its state.
 */
final class FeatureDataStore {
    /**
     * parent feature store
     */
    final FeatureStoreManager owner;

    /**
     * feature identifier
     */
    final int featureId;

    /**
     * name of SharePreferences for storing current feature
     */
    final String prefsName;

    FeatureDataStore(FeatureStoreManager parent, int id, String name) {
        owner = parent;
        featureId = id;
        prefsName = name;
    }
}
