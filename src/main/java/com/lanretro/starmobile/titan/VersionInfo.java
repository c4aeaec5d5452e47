/*
 * Carries a fixed32 checksum and two uint32 numbers, major and minor, with presence bits 0x1, 0x2
 * and 0x4 in field order. The stream constructor reads them, getSerializedSize caches the encoded
 * length and writeTo writes the present fields in order. isInitialized requires checksum and major
 * and leaves minor optional. SignatureResponse embeds it as version and uses cloneBuilder to merge
 * a repeated occurrence.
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

public final class VersionInfo extends GeneratedMessageLite implements CountersOrBuilder {
    private static final VersionInfo defaultInstance;

    static {
        defaultInstance = new VersionInfo();
        defaultInstance.initFields();
    }

    public static Parser<VersionInfo> parser = new CountersParser();
    int bitField0;
    /**
     * Holds the raw 32 bits of a fixed32 field; the sign of the Java int carries no meaning.
     */
    int checksum;
    int major;
    int minor;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private VersionInfo() {}

    private VersionInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    VersionInfo(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private VersionInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                // Tag 13 is field 1 with wire type 5 (1 << 3 | 5), four fixed bytes.
                case 13: {
                    bitField0 |= 0x00000001;
                    checksum = input.readFixed32();
                    break;
                }
                // Tags 16 and 24 are fields 2 and 3 as varints.
                case 16: {
                    bitField0 |= 0x00000002;
                    major = input.readUInt32();
                    break;
                }
                case 24: {
                    bitField0 |= 0x00000004;
                    minor = input.readUInt32();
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

    VersionInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Builder preloaded with msg.
     */
    public static CountersBuilder builderFrom(VersionInfo msg) {
        return newBuilder().mergeCounters(msg);
    }

    public static VersionInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Zeroes all three numbers; presence bits stay clear.
     */
    private void initFields() {
        checksum = 0;
        major = 0;
        minor = 0;
    }

    public static CountersBuilder newBuilder() {
        return CountersBuilder.create();
    }

    /**
     * Copies this instance into a new builder; toBuilder and SignatureResponse's merge of a
     * repeated version field both use it.
     */
    public final CountersBuilder cloneBuilder() {
        return newBuilder().mergeCounters(this);
    }

    public final boolean hasChecksum() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public final boolean hasMajor() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<VersionInfo> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            // Always 5 bytes, a tag plus four data bytes.
            size += com.google.protobuf.CodedOutputStream.computeFixed32Size(1, checksum);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            // A uint32 varint takes 1 to 5 data bytes, so major 2 costs 1 + 1 = 2 bytes in all.
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, major);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(3, minor);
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

        // checksum and major are required; minor has no presence accessor and no check.
        if (!hasChecksum()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMajor()) {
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
            output.writeFixed32(1, checksum);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            output.writeUInt32(2, major);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            output.writeUInt32(3, minor);
        }

    }
}
