package com.lanretro.starmobile.dendrite;

/**
 * One cached OS property (a row of the osProperty table): its key, its value and when it was
 * recorded. Written from its callers (OsPropertyQuery, OsTamperDatabase, OsTamperSnapshotStore).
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
}
