/*
 * Mutable builder for TimestampMessage, whose single long timestamp is tracked by presence bit 0x1
 * in bits. Merges set the value and bit together, clear() resets both, and buildTimestamp() copies
 * them into a new message. build() rejects a message without a timestamp, and stream merges parse
 * a TimestampMessage and then merge it in.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder for {@link TimestampMessage} messages.
 */
public final class TimestampBuilder extends GeneratedMessageLite.Builder<TimestampMessage, TimestampBuilder>
        implements TimestampOrBuilder {
    private int bits;
    private long value;


    /**
     * Constructs an empty builder.
     */
    TimestampBuilder() {
        super();
    }

    /**
     * Creates an empty builder.
     */
    static TimestampBuilder create() {
        return new TimestampBuilder();
    }

    private TimestampBuilder clearFields() {
        super.clear();
        // Zeroes the value together with its bit, so a cleared builder reports no timestamp.
        value = 0L;
        bits = (bits & ~0x00000001);
        return this;
    }

    private TimestampBuilder copy() {
        // Clones through a built snapshot, so the copy is independent of this builder.
        return new TimestampBuilder().mergeTimestamp(buildTimestamp());
    }

    @SuppressWarnings("deprecation")
    @Override
    public TimestampBuilder clear() {
        return clearFields();
    }

    @SuppressWarnings("deprecation")
    @Override
    public TimestampBuilder clone() {
        return copy();
    }

    @SuppressWarnings("deprecation")
    @Override
    public TimestampMessage getDefaultInstanceForType() {
        return TimestampMessage.getDefaultInstance();
    }

    @SuppressWarnings("deprecation")
    @Override
    public TimestampMessage build() {
        TimestampMessage result = buildTimestamp();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public TimestampMessage buildPartial() {
        return buildTimestamp();
    }

    /**
     * Builds the message without checking required fields.
     */
    public TimestampMessage buildTimestamp() {
        final TimestampMessage result = new TimestampMessage(this, (byte) 0);
        // Collapses presence to 1 or 0; only bit 0x1 is ever set in bits, so this equals bits &
        // 0x1.
        int bitField0 = ((bits & 0x00000001) == 0x00000001) ? 1 : 0;
        result.timestamp = value;
        result.bitField0 = bitField0;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        // The timestamp is required: a fresh or cleared builder returns false, and build() then
        // throws.
        return (bits & 0x00000001) == 0x00000001;
    }

    @Override
    public TimestampBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        TimestampMessage parsedMessage = null;
        try {
            parsedMessage = TimestampMessage.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // What was parsed before the error is still merged in the finally block, then the
            // exception propagates.
            parsedMessage = (TimestampMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeTimestamp(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public TimestampBuilder mergeFrom(TimestampMessage other) {
        return mergeTimestamp(other);
    }

    public TimestampBuilder mergeTimestamp(TimestampMessage other) {
        // Skips the shared default by identity; a present timestamp overwrites the previous one,
        // so the last merged message wins, e.g. merging 5 and then 9 leaves 9.
        if (other == TimestampMessage.getDefaultInstance()) {
            return this;
        }
        if (other.hasTimestamp()) {
            long timestamp = other.timestamp;
            bits |= 0x00000001;
            value = timestamp;
        }
        return this;
    }
}
