/*
 * Builds PlugStatus protobuf-lite messages. Each setter stores a value and a presence bit, and
 * buildPartial copies the values and those bits into a new message. The mergeFrom overloads fold
 * in another message or a coded stream, and they copy only the fields that the source marks
 * present. Bit 1 marks timestamp, bit 2 the type (stored as state) and bit 4 the priority (stored
 * as usage), in both the builder and the message.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ConnectorBuilder extends GeneratedMessageLite.Builder<PlugStatus, ConnectorBuilder>
implements ConnectorOrBuilder {
    // Presence bits of the fields set on this builder
    private int bitField0;
    /**
     * Starts at EventType.Plug, which resetFields also restores; buildPartial copies it even when
     * bit 2 is unset.
     */
    private EventType type = EventType.Plug;
    private long timestamp;
    private int priority;

    ConnectorBuilder() {}

    static ConnectorBuilder create() {
        return new ConnectorBuilder();
    }

    private ConnectorBuilder copy() {
        // Goes through a built message, so the clone gets the same values and presence bits as a
        // separate builder.
        return new ConnectorBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final PlugStatus buildPartial() {
        // Presence word for the message, built bit by bit from the builder's; builder bits 5
        // (timestamp and priority) give 1, then 1 | 4 = 5.
        int i = 1;

        PlugStatus serializable = new PlugStatus(this, (byte) 0);
        int i2 = bitField0;
        if ((i2 & 1) != 1) {
            i = 0;
        }
        serializable.timestamp = timestamp;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        serializable.state = type;
        if ((i2 & 4) == 4) {
            i |= 4;
        }
        serializable.usage = priority;
        serializable.bitField0 = i;
        return serializable;
    }

    private ConnectorBuilder resetFields() {
        super.clear();
        timestamp = 0;
        // -2, -3 and -5 are the complements of bits 1, 2 and 4, so each line drops one field's
        // presence bit and keeps the others.
        bitField0 = (bitField0 & -2);
        type = EventType.Plug;
        bitField0 = (bitField0 & -3);
        priority = 0;
        bitField0 = (bitField0 & -5);
        return this;
    }

    public final ConnectorBuilder setTimestamp(long timestamp) {
        bitField0 |= 1;
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public final ConnectorBuilder mergeFrom(PlugStatus serializable) {
        // The shared default instance has no field present, so merging it would change nothing.
        if (serializable == PlugStatus.getDefaultInstance()) {
            return this;
        }
        if (((serializable.bitField0 & 1) == 1)) {
            setTimestamp(serializable.timestamp);
        }
        if (((serializable.bitField0 & 2) == 2)) {
            setType(serializable.state);
        }
        if (((serializable.bitField0 & 4) == 4)) {
            setPriority(serializable.usage);
        }
        return this;
    }

    public final ConnectorBuilder setType(EventType eventType) {
        if (eventType == null) {
            // Null is rejected before the presence bit is set, so a failed call leaves the builder
            // unchanged.
            throw new NullPointerException();
        }
        bitField0 |= 2;
        type = eventType;
        return this;
    }

    @Override
    public final PlugStatus build() {
        PlugStatus serializable = buildPartial();
        if (!serializable.isInitialized()) {
            throw newUninitializedMessageException(serializable);
        }
        return serializable;
    }

    public final ConnectorBuilder setPriority(int priority) {
        bitField0 |= 4;
        this.priority = priority;
        return this;
    }

    @Override
    public final ConnectorBuilder clone() {
        return copy();
    }

    @Override
    public final boolean isInitialized() {
        // This builder has no fields of its own to check; build still asks the built message
        // through its isInitialized.
        return true;
    }

    // Whatever was parsed is merged in, also when parsing fails part way
    @Override
    public final ConnectorBuilder mergeFrom(CodedInputStream cis, ExtensionRegistryLite ers)
            throws InvalidProtocolBufferException {
        PlugStatus serializable = null;
        try {
            serializable = PlugStatus.parser.parsePartialFrom(cis, ers);
        } catch (InvalidProtocolBufferException e) {
            serializable = (PlugStatus) e.getUnfinishedMessage();
            // The finally block merges the unfinished message before this rethrow leaves the
            // method.
            throw e;
        } finally {
            if (serializable != null) {
                mergeFrom(serializable);
            }
        }
        return this;
    }

    @Override
    public final PlugStatus getDefaultInstanceForType() {
        return PlugStatus.getDefaultInstance();
    }

    @Override
    public final ConnectorBuilder clear() {
        return resetFields();
    }

}
