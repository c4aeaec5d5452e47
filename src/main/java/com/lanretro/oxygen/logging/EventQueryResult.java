/*
 * Carries one queryEvents batch: the entity id and token its rows share, parsed messages keyed by
 * row id, and the source database.
 */
package com.lanretro.oxygen.logging;

import android.util.SparseArray;

import com.lanretro.oxygen.logging.messages.Logging$LogMessage;

/**
 * Record set for query command of events.
 */
final class EventQueryResult {
    final EventDatabase database;

    public String entityId;
    public String token;
    SparseArray<Logging$LogMessage> messages;

    EventQueryResult(EventDatabase database) {
        this.database = database;
    }
}
