package com.lanretro.starmobile.dendrite;

/**
 * One row of the OS tamper database's osProperty table: an OS property (OsPropertyKey) and its
 * value when the snapshot was taken.
 */
public final class OsProperty {
    public String key;
    public String value;
    public long timestamp;

    public OsProperty() {
    }

    public OsProperty(String key, String value, long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "OsProperty{" + key + "=" + value + ", " + timestamp + "}";
    }
}
