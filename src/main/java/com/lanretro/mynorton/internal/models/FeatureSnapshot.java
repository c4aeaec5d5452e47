package com.lanretro.mynorton.internal.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Represents a snapshot of feature state. Use One of {@code findXXX} methods
 * to get the particular feature status.
 */
public class FeatureSnapshot {
    private final Collection<FeatureState> features;

    public FeatureSnapshot(Collection<FeatureState> features) {
        this.features = features;
    }

    /**
     * The featureId argument is ignored; this always looks for id 50, and returns null when no
     * such feature is held.
     */
    public final FeatureState findSecureVpnFeature(int featureId) {
        for (final FeatureState f: features) {
            if (f.getId() == 50) {
                return f;
            }
        }
        return null;
    }

    /**
     * get all features in sorted order
     * @return a list of features in sorted order
     */
    public final Collection<FeatureState> getSortedFeatures() {
        // Sorts a copy, so the collection held by the snapshot keeps its order; the order is by
        // ascending feature id.
        final List<FeatureState> sortedFeatures = new ArrayList<>(features);
        Collections.sort(sortedFeatures);
        return sortedFeatures;
    }
}
