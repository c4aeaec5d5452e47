package com.lanretro.oxygen.logging;

import com.lanretro.oxygen.logging.messages.Logging$LogArray;

/**
 * A batch of events to be saved to the database.
 */
final class EventBatch {
    /**
     * All three fields must be set and the message list non-empty, or EventTask rejects the batch.
     */
    public String entityId;
    public String token;
    public Logging$LogArray messages;
}
