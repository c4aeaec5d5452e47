package com.lanretro.featurelib;

/**
 * Marker interface for hosts of feature fragments.
 */
public interface FeatureHost {
}
