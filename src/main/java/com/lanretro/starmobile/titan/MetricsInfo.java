/*
 * Carries two numbers, a fixed32 hash and a uint32 count, with presence bits 0x1 and 0x2. The
 * stream constructor reads them, getSerializedSize caches their encoded length and writeTo writes
 * only the present ones. isInitialized is true only when both are set. SignatureResponse embeds it
 * as metrics and uses builderFrom to merge a repeated occurrence.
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

public final class MetricsInfo extends GeneratedMessageLite implements VersionInfoOrBuilder {
    private static final MetricsInfo defaultInstance;

    static {
        defaultInstance = new MetricsInfo();
        defaultInstance.initFields();
    }

    public static Parser<MetricsInfo> parser = new VersionInfoParser();
    int bitField0;
    /**
     * Holds the raw 32 bits of a fixed32 field; the sign of the Java int carries no meaning.
     */
    int hash;
    int count;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private MetricsInfo() {}

    private MetricsInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    MetricsInfo(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private MetricsInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();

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
                // Tag 13 is field 1 with wire type 5 (1 << 3 | 5), so the hash is read as four
                // little-endian bytes, not as a varint.
                case 13: {
                    bitField0 |= 0x00000001;
                    hash = input.readFixed32();
                    break;
                }
                // Tag 16 is field 2 as a varint (2 << 3 | 0).
                case 16: {
                    bitField0 |= 0x00000002;
                    count = input.readUInt32();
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

    MetricsInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * New builder preloaded with msg, used when a second metrics field has to be merged into the
     * first.
     */
    public static VersionInfoBuilder builderFrom(MetricsInfo msg) {
        return newBuilder().mergeFromVersion(msg);
    }

    public static MetricsInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Zeroes both numbers without setting any presence bit.
     */
    private void initFields() {
        hash = 0;
        count = 0;
    }

    public static VersionInfoBuilder newBuilder() {
        return VersionInfoBuilder.create();
    }

    public final boolean hasHash() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public final boolean hasCount() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<MetricsInfo> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            // Always 5 bytes, one tag byte plus four data bytes, whatever the hash.
            size += com.google.protobuf.CodedOutputStream.computeFixed32Size(1, hash);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            // A varint count takes 1 to 5 data bytes; 100 needs 1 and 300 needs 2, so the field
            // costs 2 or 3 bytes in all.
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, count);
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

        // Both fields are required; missing either one caches 0.
        if (!hasHash()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCount()) {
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
        return newBuilder().mergeFromVersion(this);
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
            output.writeFixed32(1, hash);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            output.writeUInt32(2, count);
        }

    }
}
