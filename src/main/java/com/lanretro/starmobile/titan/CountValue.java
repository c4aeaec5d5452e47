/*
 * Holds one optional int32 value as a protobuf lite message, with bit 0x1 of bitField0 recording
 * whether it was set. The stream constructor fills an instance from wire bytes. getSerializedSize
 * computes and caches the encoded length, and writeTo writes only a set field, so the default
 * instance encodes to zero bytes. isInitialized is true only once the value is present, and
 * ScanSettings runs that check on each of its counters.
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

public final class CountValue extends GeneratedMessageLite implements VerdictOrBuilder {
    private static final CountValue defaultInstance;

    static {
        defaultInstance = new CountValue();
        // The default instance is built without the stream constructor, so value is zeroed here
        // while bitField0 stays 0 and hasValue returns false for it.
        defaultInstance.value = 0;
    }

    public static Parser<CountValue> parser = new PayloadParser();
    int bitField0;
    int value;
    /**
     * -1 means not yet computed; any other value is the cached byte length, which holds only while
     * the message is not changed after the first size call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Three-state cache for isInitialized: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    private CountValue() {}

    private CountValue(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    CountValue(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private CountValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        value = 0;

        boolean done = false;
        try {
            while (!done) {

                // readTag returns 0 at end of input, which ends the loop; a tag is the field
                // number shifted left three bits, plus the wire type.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    // Unknown fields are read past and copied into a fresh output stream that
                    // nothing keeps, so they are dropped, not kept for re-serialization.
                    // parseUnknownField returns false on an end-group tag, which also stops the
                    // loop.
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint.
                case 8: {
                    bitField0 |= 0x00000001;
                    value = input.readInt32();
                    break;
                }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets callers see whatever fields were read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are rewrapped, so parsing only ever throws
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    CountValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static CountValue getDefaultInstance() {
        return defaultInstance;
    }

    public static VerdictBuilder newBuilder() {
        return VerdictBuilder.create();
    }

    public final boolean hasValue() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<CountValue> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            // computeInt32Size counts one tag byte plus the varint; a negative int32 is
            // sign-extended to ten data bytes, so value -1 costs 11 bytes while 5 costs 2.
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, value);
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

        if (!hasValue()) {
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
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Called first so the size cache is filled before any bytes are written.
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001) {
            output.writeInt32(1, value);
        }

    }
}
