package com.lanretro.android.lifecycle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

final class Event {
    /* Event name */
    private String name;
    /* Event status */
    private EventStatus status;
    /* Key - Value pairs */
    private Map<String, String> facts;
    /* Timestamp */
    private long timestamp;

    /**
     * Facts start as an empty Facts map; timestamp stays 0 unless the other constructor sets it.
     */
    Event(@NonNull String name, @NonNull EventStatus status) {
        this.name = name;
        this.facts = new Facts();
        this.status = status;
    }

    Event(long timestamp, @NonNull String name, @Nullable Map<String, String> facts, @NonNull EventStatus status) {
        this(name, status);
        this.timestamp = timestamp;
        // A null facts map keeps the empty default, so getFacts never returns null from these
        // constructors.
        if (facts != null) {
            this.facts = facts;
        }
    }

    /**
     * Get the current status of the Event
     *
     * @return {@link EventStatus} of the event
     */
    final EventStatus getStatus() {
        return status;
    }

    /**
     * Fact Object associated with the Event
     *
     * @return {@code Map<String,String>}
     */
    final Map<String, String> getFacts() {
        return facts;
    }

    /**
     * Get name of the Event
     *
     * @return {@link String} which is {@link Event} name
     */
    final String getName() {
        return name;
    }

    /**
     * Lifecycle of a queued event; toString gives the constant's name.
     */
    enum EventStatus {
        INCOMPLETE("INCOMPLETE"),
        STAMPED("STAMPED"),
        COMPLETE("COMPLETE");

        private final String mType;

        EventStatus(String type) {
            mType = type;
        }

        @Override
        public String toString() {
            return mType;
        }

    }
}
