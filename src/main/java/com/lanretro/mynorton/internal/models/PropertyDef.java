package com.lanretro.mynorton.internal.models;

/**
 * Describes a stored property: its value type and its key.
 */
public final class PropertyDef {
    /**
     * Type code matching the list in PreferenceBackedModel: 1 to 5.
     */
    final int type;
    final String key;
    PropertyDef(int type, String key) {
        this.type = type;
        this.key  = key;
    }
}
