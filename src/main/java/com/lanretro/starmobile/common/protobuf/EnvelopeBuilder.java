package com.lanretro.starmobile.common.protobuf;

import com.google.protobuf.MessageLite;

/**
 * A helper class holding the parts written in front of an encrypted message.
 *
 */
public final class EnvelopeBuilder {
    /**
     * Package-private so the writer reads the parts directly rather than through getters.
     */
    byte[] payload;
    int format;
    long timestamp;
    private MessageLite message;

    public final MessageLite getMessage() {
        return this.message;
    }

    /**
     * The argument is ignored, so every envelope records format 2.
     */
    public final EnvelopeBuilder setFormat(int format) {
        // the format is always stored as 2
        this.format = 2;
        return this;
    }

    public final EnvelopeBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public final EnvelopeBuilder setMessage(MessageLite message) {
        this.message = message;
        return this;
    }

    public final EnvelopeBuilder setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }
}
