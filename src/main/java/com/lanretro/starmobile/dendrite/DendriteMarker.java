package com.lanretro.starmobile.dendrite;

/**
 * Marker type with no members of its own; everything comes from the key-value store it extends.
 */
public interface DendriteMarker extends com.lanretro.starmobile.common.KeyValueStore {}
