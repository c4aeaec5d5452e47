/*
 * Protobuf lite message with three optional fields: an int64 timestamp (field 1), an EventType
 * state (field 2) and an int32 usage (field 3). Parsing records each field it reads as a presence
 * bit in bitField0, and getSerializedSize and writeTo include only those fields. An enum number
 * that EventType.forNumber does not map is dropped, which leaves state at its default. The size
 * and the initialized check are cached on the first call.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class PlugStatus extends GeneratedMessageLite implements ConnectorOrBuilder {
    public static Parser<PlugStatus> parser = new ConnectorParser();
    private static final PlugStatus defaultInstance = new PlugStatus();

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits: 0x01 timestamp, 0x02 state, 0x04 usage.
     */
    int bitField0;
    int usage;
    /**
     * initFields sets EventType.Plug, and parsing replaces it only with a non-null value; size and
     * write call getNumber on it whenever bit 0x02 is set.
     */
    EventType state;
    long timestamp;

    static {
        defaultInstance.initFields();
    }

    private PlugStatus() {}

    private PlugStatus(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    bitField0 |= 0x01;
                    // Tag 8 is field 1 as a varint, read as a 64-bit value.
                    timestamp = input.readInt64();
                } else if (tag == 16) {
                    // A number forNumber cannot map yields null and is skipped: the presence bit
                    // stays clear, state keeps its previous value and the number is not preserved.
                    EventType value = EventType.forNumber(input.readEnum());
                    if (value != null) {
                        bitField0 |= 0x02;
                        state = value;
                    }
                } else if (tag == 24) {
                    bitField0 |= 0x04;
                    // Tag 24 is field 3 as a varint.
                    usage = input.readInt32();
                } else if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
                    // Other tags are skipped without being kept; a false result from
                    // parseUnknownField stops parsing.
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker byte is ignored; it only gives a package-visible signature separate from the
     * private constructor.
     */
    PlugStatus(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private PlugStatus(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    PlugStatus(GeneratedMessageLite.Builder builder, byte marker) {
        this(builder);
    }

    public static PlugStatus getDefaultInstance() {
        return defaultInstance;
    }

    public static ConnectorBuilder newBuilder() {
        return  ConnectorBuilder.create();
    }

    /**
     * Returns a builder pre-filled from prototype through mergeFrom, so only later changes differ
     * from it.
     */
    public static ConnectorBuilder newBuilder(PlugStatus prototype) {
        return  ConnectorBuilder.create().mergeFrom(prototype);
    }

    private void initFields() {
        timestamp = 0L;
        state = EventType.Plug;
        usage = 0;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<PlugStatus> getParserForType() {
        return parser;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x01) == 0x01)) {
            // Example: a timestamp of 1000 is a two-byte varint plus one tag byte, 3 in total; a
            // negative value takes 10 bytes plus the tag.
            size += CodedOutputStream
                    .computeInt64Size(1, timestamp);
        }
        if (((bitField0 & 0x02) == 0x02)) {
            size += CodedOutputStream
                    .computeEnumSize(2, state.getNumber());
        }
        if (((bitField0 & 0x04) == 0x04)) {
            size += CodedOutputStream
                    .computeInt32Size(3, usage);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // There are no required fields, so every instance reports initialized, and the result is
        // cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public MessageLite.Builder newBuilderForType() { return ConnectorBuilder.create(); }
    @Override
    public MessageLite.Builder toBuilder() { return ConnectorBuilder.create().mergeFrom(this); }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; fields are then written in number order 1, 2, 3,
        // each only if its presence bit is set.
        getSerializedSize();
        if (((bitField0 & 0x01) == 0x01)) {
            output.writeInt64(1, timestamp);
        }
        if (((bitField0 & 0x02) == 0x02)) {
            output.writeEnum(2, state.getNumber());
        }
        if (((bitField0 & 0x04) == 0x04)) {
            output.writeInt32(3, usage);
        }
    }
}
