/*
 * Thin wrapper over one LifecycleStore, each method delegating a single call. PopulatorTask calls
 * needsPopulation, then markPopulated, then storeFacts in that order; TaskExecutor reads
 * hasUnsentEvents and getEvent.
 */
package com.lanretro.android.lifecycle;

import android.content.Context;
import android.support.annotation.NonNull;

final class EventQueue {

    private LifecycleStore eventStore;

    EventQueue(@NonNull Context context) {
        eventStore = new LifecycleStore(context);
    }

    final void addEvent(@NonNull String eventName) {
        Event event = new Event(eventName, Event.EventStatus.INCOMPLETE);
        if (eventStore.enqueueEvent(event)) {
            return;
        }
        // A false result from the store becomes an IllegalStateException.
        throw new IllegalStateException("Failed to add Event");
    }

    final boolean hasPendingEvents() {
        return eventStore.hasEvents();
    }

    final boolean isNewInstall() {
        // Side effect: deletes every stored event; true only when the store reports zero
        // deletions.
        return eventStore.deleteAllEvents() == 0;
    }

    final Event getEvent() {
        return eventStore.peekEvent();
    }

    final boolean needsPopulation() {
        return eventStore.hasPendingEvents();
    }

    final void markPopulated() {
        eventStore.stampIncompleteEvents();
    }

    final boolean hasUnsentEvents() {
        return eventStore.isFirstEventComplete();
    }

    final void storeFacts(Facts facts) {
        eventStore.completeStampedEvents(facts);
    }
}
