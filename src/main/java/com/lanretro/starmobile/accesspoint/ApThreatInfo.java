/*
 * Describes one threat seen at an access point and handles protobuf parsing and encoding for it.
 * It has a text name, two unsigned counts and a fixed 64-bit value. Parsing sets each field and
 * its presence bit; the has methods expose those bits, and getSerializedSize and writeTo emit only
 * fields whose bit is set. threatName is held as a String or a ByteString and converted lazily in
 * both directions. getThreatName decodes and getThreatNameBytes encodes, each caching its result
 * in the same field. ApReputation reads these as list elements through PARSER.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ApThreatInfo extends GeneratedMessage
        implements ApThreatInfoOrBuilder {
    public static Parser<ApThreatInfo> PARSER = new BssidQueryParser();
    private static final ApThreatInfo defaultInstance = new ApThreatInfo();
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 threatName, 2 recentHours, 4 detectionDeviceCount, 8 latestDetectionTime.
     */
    int bitField0;
    /**
     * Holds a String or a ByteString. Parsing stores raw bytes, and the getters switch the
     * representation on demand.
     */
    Object threatName;
    public int recentHours;
    public int detectionDeviceCount;
    /**
     * Read with readFixed64, so it always takes eight bytes on the wire whatever its value, and is
     * stored as a signed long.
     */
    public long latestDetectionTime;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    private ApThreatInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private ApThreatInfo() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Tags are field number << 3 | wire type. 10 is field 1 length-delimited, 16 and 24 are fields
     * 2 and 3 as varints, and 33 is field 4 as a fixed 64-bit value. A field repeated on the wire
     * keeps its last value.
     */
    ApThreatInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    this.bitField0 |= 1;
                    // No UTF-8 check happens here; decoding waits until getThreatName is called.
                    this.threatName = input.readBytes();
                } else if (tag == 16) {
                    this.bitField0 |= 2;
                    this.recentHours = input.readUInt32();
                } else if (tag == 24) {
                    this.bitField0 |= 4;
                    this.detectionDeviceCount = input.readUInt32();
                } else if (tag == 33) {
                    this.bitField0 |= 8;
                    this.latestDetectionTime = input.readFixed64();
                } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the partial message attached to the exception
            // carries its unknown fields.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    public static ApThreatInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Stores the UTF-8 bytes back into threatName. A later getThreatName call therefore decodes
     * them again, so the field can alternate between the two forms.
     */
    private ByteString getThreatNameBytes() {
        Object ref = this.threatName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.threatName = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        this.threatName = "";
        this.recentHours = 0;
        this.detectionDeviceCount = 0;
        this.latestDetectionTime = 0L;
    }

    private ApThreatInfoBuilder toBuilderInternal() {
        return ApThreatInfoBuilder.create().mergeFrom(this);
    }

    /**
     * Decodes stored bytes as UTF-8 whenever the field is not yet a String. The decoded String
     * replaces the bytes only when they are valid UTF-8. Invalid input still returns a lossy
     * decoding, but the original bytes stay in the field, so re-encoding writes them unchanged.
     */
    public final String getThreatName() {
        Object ref = this.threatName;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.threatName = s;
            }

            return s;
        }
    }

    /**
     * The has methods read bitField0, which separates a field that was absent from one sent with
     * its default. For example, recentHours of 0 on the wire makes hasRecentHours true.
     */
    public final boolean hasThreatName() {
        return (this.bitField0 & 1) == 1;
    }

    public final boolean hasRecentHours() {
        return (this.bitField0 & 2) == 2;
    }

    public final boolean hasDetectionDeviceCount() {
        return (this.bitField0 & 4) == 4;
    }

    public final boolean hasLatestDetectionTime() {
        return (this.bitField0 & 8) == 8;
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Parser<ApThreatInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Example: threatName "ab" with latestDetectionTime set gives (1 tag + 1 length + 2) + (1 tag
     * + 8) = 13 bytes. The fixed64 field always costs 9 bytes.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, this.getThreatNameBytes());
            }

            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.recentHours);
            }

            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.detectionDeviceCount);
            }

            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeFixed64Size(4, this.latestDetectionTime);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public final Message.Builder newBuilderForType() {
        return ApThreatInfoBuilder.create();
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ApThreatInfoBuilder(parent, (byte) 0);
    }

    public final Message.Builder toBuilder() {
        return this.toBuilderInternal();
    }

    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApInsightProto.apThreatInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ApThreatInfo.class, ApThreatInfoBuilder.class);
    }

    /**
     * The cache is only ever set to 1, so this returns true on every call.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * getSerializedSize runs first so the size cache and the byte form of threatName are ready
     * before writing. The field order must match getSerializedSize.
     */
    public final void writeTo(CodedOutputStream output) throws IOException {
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeBytes(1, this.getThreatNameBytes());
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeUInt32(2, this.recentHours);
        }

        if ((this.bitField0 & 4) == 4) {
            output.writeUInt32(3, this.detectionDeviceCount);
        }

        if ((this.bitField0 & 8) == 8) {
            output.writeFixed64(4, this.latestDetectionTime);
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * The extra byte only gives this constructor a distinct signature; its value is ignored.
     */
    ApThreatInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ApThreatInfo(GeneratedMessage.Builder<?> builder, byte unused) {
        this(builder);
    }

    static {
        // The private no-arg constructor leaves threatName null, so this sets the defaults once
        // the static fields above exist.
        defaultInstance.initFields();
    }
}
