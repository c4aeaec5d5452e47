/*
 * Holds one uint64 value in a Java long, with presence bit 0x1. The stream constructor reads it,
 * getSerializedSize caches its encoded length and writeTo writes it only when set. isInitialized
 * is true only when the value is present. SignatureResponse embeds it as timestamp and merges a
 * repeated occurrence through cloneBuilder.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TimestampMessage extends GeneratedMessageLite implements TimestampOrBuilder {
    private static final TimestampMessage defaultInstance;

    static {
        defaultInstance = new TimestampMessage();
        // The default instance sets the value to zero directly; with bitField0 at 0, hasTimestamp
        // is false for it.
        defaultInstance.timestamp = 0L;
    }

    public static Parser<TimestampMessage> parser = new TimestampParser();
    int bitField0;
    /**
     * Holds the raw 64 bits; a wire value above Long.MAX_VALUE shows up negative here and is
     * written back unchanged.
     */
    long timestamp;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private TimestampMessage() {}

    private TimestampMessage(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    TimestampMessage(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private TimestampMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Zeroes the value before parsing; presence stays clear until tag 8 is read.
        timestamp = 0L;

        boolean done = false;
        try {
            while (!done) {

                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint.
                case 8: {
                    bitField0 |= 0x00000001;
                    timestamp = input.readUInt64();
                    break;
                }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    TimestampMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Builder preloaded with msg.
     */
    public static TimestampBuilder builderFrom(TimestampMessage msg) {
        return newBuilder().mergeTimestamp(msg);
    }

    public static TimestampMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static TimestampBuilder newBuilder() {
        return TimestampBuilder.create();
    }

    /**
     * Copies this message into a new builder; SignatureResponse uses it to merge a repeated
     * timestamp field.
     */
    public final TimestampBuilder cloneBuilder() {
        return newBuilder().mergeTimestamp(this);
    }

    public final boolean hasTimestamp() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<TimestampMessage> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            // A uint64 varint takes 1 to 10 data bytes: 127 needs 1, 128 needs 2, and any value
            // with the top bit set needs 10.
            size += com.google.protobuf.CodedOutputStream.computeUInt64Size(1, timestamp);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // The single field is required.
        if (!hasTimestamp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return cloneBuilder();
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Fills the size cache before writing.
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001) {
            output.writeUInt64(1, timestamp);
        }

    }
}
