/*
 * Groups ten result fields: uint32 code and severity, zigzag-encoded sint32 offset and rank, a
 * bool flag, two text fields kept as String or ByteString, and three nested messages, MetricsInfo
 * metrics, VersionInfo version and TimestampMessage timestamp. Presence bits 0x1 to 0x200 follow
 * field numbers 1 to 10, and parsing, sizing and writing all test the same bits. A nested field
 * seen twice on the wire is merged into its earlier value through that type's builder.
 * isInitialized requires offset and severity and checks each nested message only when present;
 * ScanReport requires this message as its header.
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

public final class SignatureResponse extends GeneratedMessageLite implements SignatureResponseOrBuilder {
    private static final SignatureResponse defaultInstance;

    static {
        defaultInstance = new SignatureResponse();
        defaultInstance.initFields();
    }

    public static Parser<SignatureResponse> parser = new SignatureResponseParser();
    int bitField0;
    /**
     * Field 1, bit 0x1, read as a uint32 into a Java int.
     */
    int code;
    /**
     * Field 2, bit 0x2, zigzag-encoded; see getSerializedSize.
     */
    public int offset;
    int severity;
    MetricsInfo metrics;
    VersionInfo version;
    TimestampMessage timestamp;
    int rank;
    boolean flagged;
    Object summary;
    /**
     * Shares its name with the local tag variable in the constructor, which is why that
     * constructor writes this.tag.
     */
    Object tag;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private SignatureResponse() {}

    private SignatureResponse(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    SignatureResponse(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private SignatureResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();

        boolean done = false;
        try {
            while (!done) {
                // This local shadows the tag field for the whole loop.
                int tag;
                tag = input.readTag();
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
                case 8: {
                    bitField0 |= 0x00000001;
                    code = input.readUInt32();
                    break;
                }
                case 16: {
                    bitField0 |= 0x00000002;
                    // readSInt32 undoes zigzag encoding: wire value 1 becomes -1, 2 becomes 1 and
                    // 3 becomes -2.
                    offset = input.readSInt32();
                    break;
                }
                case 24: {
                    bitField0 |= 0x00000004;
                    severity = input.readUInt32();
                    break;
                }
                // Tag 34 is field 4 with wire type 2; an earlier metrics value seeds a builder and
                // the new one is merged into it.
                case 34: {
                    VersionInfoBuilder subBuilder = null;
                    if ((bitField0 & 0x00000008) == 0x00000008) {
                        subBuilder = MetricsInfo.builderFrom(metrics);
                    }
                    metrics = input.readMessage(MetricsInfo.parser, extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFromVersion(metrics);
                        // The merged result replaces the freshly parsed value.
                        metrics = subBuilder.buildVersion();
                    }
                    bitField0 |= 0x00000008;
                    break;
                }
                case 42: {
                    CountersBuilder subBuilder2 = null;
                    if ((bitField0 & 0x00000010) == 0x00000010) {
                        // version's own cloneBuilder copies the earlier value, with the same merge
                        // pattern as metrics.
                        subBuilder2 = version.cloneBuilder();
                    }
                    version = input.readMessage(VersionInfo.parser, extensionRegistry);
                    if (subBuilder2 != null) {
                        subBuilder2.mergeCounters(version);
                        version = subBuilder2.buildCounters();
                    }
                    bitField0 |= 0x00000010;
                    break;
                }
                case 50: {
                    TimestampBuilder subBuilder1 = null;
                    if ((bitField0 & 0x00000020) == 0x00000020) {
                        // The same merge pattern, through timestamp's cloneBuilder.
                        subBuilder1 = timestamp.cloneBuilder();
                    }
                    timestamp = input.readMessage(TimestampMessage.parser, extensionRegistry);
                    if (subBuilder1 != null) {
                        subBuilder1.mergeTimestamp(timestamp);
                        timestamp = subBuilder1.buildTimestamp();
                    }
                    bitField0 |= 0x00000020;
                    break;
                }
                // Tag 56 is field 7 as a varint; rank is zigzag-encoded like offset.
                case 56: {
                    bitField0 |= 0x00000040;
                    rank = input.readSInt32();
                    break;
                }
                case 64: {
                    bitField0 |= 0x00000080;
                    // Tag 64 is field 8; readBool treats any nonzero varint as true.
                    flagged = input.readBool();
                    break;
                }
                case 74: {
                    bitField0 |= 0x00000100;
                    summary = input.readBytes();
                    break;
                }
                case 82: {
                    bitField0 |= 0x00000200;
                    // this.tag names the field; the bare tag here is the local that holds the wire
                    // tag.
                    this.tag = input.readBytes();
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

    SignatureResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static SignatureResponseBuilder builderFrom(SignatureResponse msg) {
        return newBuilder().mergeFromResponse(msg);
    }

    public static SignatureResponse getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Converts a String summary to UTF-8 once and stores the ByteString back; getTagBytes does the
     * same for tag.
     */
    private com.google.protobuf.ByteString getSummaryBytes() {
        java.lang.Object ref = summary;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            summary = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    private com.google.protobuf.ByteString getTagBytes() {
        java.lang.Object ref = tag;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            tag = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Nested fields start at their types' default instances so none is null; the text fields start
     * as String and become ByteString on first sizing or writing.
     */
    private void initFields() {
        code = 0;
        offset = 0;
        severity = 0;
        metrics = MetricsInfo.getDefaultInstance();
        version = VersionInfo.getDefaultInstance();
        timestamp = TimestampMessage.getDefaultInstance();
        rank = 0;
        flagged = false;
        summary = "";
        tag = "";
    }

    public static SignatureResponseBuilder newBuilder() {
        return SignatureResponseBuilder.create();
    }

    /**
     * hasOffset and hasSeverity back the two required checks; the three nested presence tests
     * decide whether the nested checks run.
     */
    public final boolean hasOffset() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public final boolean hasSeverity() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    public final boolean hasMetrics() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    public final boolean hasVersion() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }

    public final boolean hasTimestamp() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<SignatureResponse> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, code);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            // Zigzag keeps small negatives short: offset -1 maps to 1 and costs one tag byte plus
            // one data byte, where a plain int32 would need ten data bytes.
            size += com.google.protobuf.CodedOutputStream.computeSInt32Size(2, offset);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(3, severity);
        }
        if ((bitField0 & 0x00000008) == 0x00000008) {
            // Adds the tag, a varint length and the nested message's own size.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, metrics);
        }
        if ((bitField0 & 0x00000010) == 0x00000010) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, version);
        }
        if ((bitField0 & 0x00000020) == 0x00000020) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, timestamp);
        }
        if ((bitField0 & 0x00000040) == 0x00000040) {
            size += com.google.protobuf.CodedOutputStream.computeSInt32Size(7, rank);
        }
        if ((bitField0 & 0x00000080) == 0x00000080) {
            // A bool always costs 2 bytes, the tag and a single 0 or 1 byte.
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(8, flagged);
        }
        if ((bitField0 & 0x00000100) == 0x00000100) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(9, getSummaryBytes());
        }
        if ((bitField0 & 0x00000200) == 0x00000200) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(10, getTagBytes());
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

        // offset and severity are required; code, rank, flagged and the text fields are not.
        if (!hasOffset()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSeverity()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // metrics, when present, needs both hash and count.
        if (hasMetrics()) {
            if (!metrics.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // version, when present, needs checksum and major.
        if (hasVersion()) {
            if (!version.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // timestamp, when present, needs its value set.
        if (hasTimestamp()) {
            if (!timestamp.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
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
        return newBuilder().mergeFromResponse(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Filling the size cache first also turns summary and tag into ByteStrings before they are
        // written.
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001) {
            output.writeUInt32(1, code);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            output.writeSInt32(2, offset);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            output.writeUInt32(3, severity);
        }
        if ((bitField0 & 0x00000008) == 0x00000008) {
            output.writeMessage(4, metrics);
        }
        if ((bitField0 & 0x00000010) == 0x00000010) {
            output.writeMessage(5, version);
        }
        if ((bitField0 & 0x00000020) == 0x00000020) {
            output.writeMessage(6, timestamp);
        }
        if ((bitField0 & 0x00000040) == 0x00000040) {
            output.writeSInt32(7, rank);
        }
        if ((bitField0 & 0x00000080) == 0x00000080) {
            output.writeBool(8, flagged);
        }
        if ((bitField0 & 0x00000100) == 0x00000100) {
            output.writeBytes(9, getSummaryBytes());
        }
        if ((bitField0 & 0x00000200) == 0x00000200) {
            output.writeBytes(10, getTagBytes());
        }

    }
}
