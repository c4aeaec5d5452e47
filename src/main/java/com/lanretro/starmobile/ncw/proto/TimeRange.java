/*
 * Defines an immutable protobuf-lite message holding two optional int64 values, startTime (field
 * 1) and endTime (field 2). The stream constructor reads tags until end of input, setting bit 0x1
 * or 0x2 in bitField0 for each field seen; getSerializedSize and writeTo then include only fields
 * whose bit is set. The serialized size is computed once and cached, and builders come from
 * CacheSettingBuilder.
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

public final class TimeRange
        extends GeneratedMessageLite implements CacheSettingOrBuilder {
    public static Parser<TimeRange> PARSER =
            new CacheSettingParser();
    private static final TimeRange defaultInstance;
    /**
     * Has-bits: 0x1 for startTime, 0x2 for endTime.
     */
    int bitField0;
    long endTime;
    /**
     * Cached isInitialized result; -1 until first checked, and only ever set to 1 here.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    long startTime;

    static {
        defaultInstance = new TimeRange();
        defaultInstance.initFields();
    }

    private TimeRange() {
    }

    private TimeRange(GeneratedMessageLite.Builder paramBuilder) {
        super(paramBuilder);
    }

    // Package-visible entry used by the builder.
    TimeRange(GeneratedMessageLite.Builder paramBuilder, byte paramByte) {
        this(paramBuilder);
    }

    private TimeRange(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
            throws InvalidProtocolBufferException {
        // Zeroes both values; the has-bits stay clear until a matching tag is read.
        initFields();
        int j = 0;
        try {
            while (j == 0) {
                int k = paramCodedInputStream.readTag();
                switch (k) {
                    case 0:
                        j = 1;
                        break;
                    // Tag 8 is field 1 as a varint and tag 16 is field 2; a repeated tag
                    // overwrites the earlier value.
                    case 8:
                        this.bitField0 |= 0x1;
                        this.startTime = paramCodedInputStream.readInt64();
                        break;
                    case 16:
                        this.bitField0 |= 0x2;
                        this.endTime = paramCodedInputStream.readInt64();
                        break;
                    default:
                        // Unknown fields are skipped and not kept; a false return ends the loop.
                        if (!parseUnknownField(paramCodedInputStream, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), paramExtensionRegistryLite, k)) {
                            j = 1;
                        }
                }
            }
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
            // The partial message is attached so a caller can see any value decoded before the
            // error.
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException) {
            throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        } finally {
            // With no repeated fields, nothing else needs freezing after parsing.
            makeExtensionsImmutable();
        }
    }

    // Package-visible entry used by the parser.
    TimeRange(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte paramByte)
            throws InvalidProtocolBufferException {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    public static TimeRange getDefaultInstance() {
        return defaultInstance;
    }

    public static CacheSettingBuilder newBuilder() {
        return CacheSettingBuilder.create();
    }

    public static CacheSettingBuilder newBuilder(TimeRange paramCacheSetting) {
        return newBuilder().mergeFrom(paramCacheSetting);
    }

    private void initFields() {
        this.startTime = 0L;
        this.endTime = 0L;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<TimeRange> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        // The fields cannot change after construction, so the first computed size is reused.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            int k = this.memoizedSerializedSize;
            return k;
        }
        int j = 0;
        if ((0x1 & this.bitField0) == 1) {
            // Each present field costs one tag byte plus its varint: startTime 1 alone gives 1 + 1
            // = 2 bytes, endTime 300 adds 1 + 2 = 3, and any negative value takes a ten-byte
            // varint.
            j = 0 + CodedOutputStream.computeInt64Size(1, this.startTime);
        }
        if ((0x2 & this.bitField0) == 2) {
            j += CodedOutputStream.computeInt64Size(2, this.endTime);
        }
        this.memoizedSerializedSize = j;
        int k = this.memoizedSerializedSize;
        return k;
    }

    @Override
    public final boolean isInitialized() {
        int i = this.memoizedIsInitialized;
        if (i != -1) {
            if (this.memoizedIsInitialized == 1) {
                return true;
            }
            return false;
        }
        // No field is required, so the check always succeeds.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
            throws IOException {
        // Fills the size cache before writing.
        getSerializedSize();
        // Only fields whose has-bit is set are written, so a value explicitly read as 0 is written
        // back while an absent one is not.
        if ((0x1 & this.bitField0) == 1) {
            paramCodedOutputStream.writeInt64(1, this.startTime);
        }
        if ((0x2 & this.bitField0) == 2) {
            paramCodedOutputStream.writeInt64(2, this.endTime);
        }
    }
}
