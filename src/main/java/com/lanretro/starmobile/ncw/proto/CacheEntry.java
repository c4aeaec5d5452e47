/*
 * Holds a protocol buffer lite message with four fields (an int32 kind, an int64 timestamp, a
 * double score and a string label) and converts it to and from the protobuf wire format. The
 * parsing constructor reads tags until the input ends, storing each known field and setting its
 * bit in bitField0. writeTo and getSerializedSize then emit only the fields whose bit is set, and
 * isInitialized demands the kind bit. The label is kept as an Object that starts as a String and
 * is swapped for its UTF-8 ByteString the first time it is encoded.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class CacheEntry extends
        GeneratedMessageLite implements CacheEntryOrBuilder {
    /**
     * Returned by getParserForType for every instance.
     */
    public static Parser<CacheEntry> parser = new CacheEntryParser();

    // Use CacheEntry.newBuilder() to construct.
    private CacheEntry(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Lets the builder class of this package create instances.
    CacheEntry(GeneratedMessageLite.Builder builder, byte unused) {
        // The extra byte only selects this package-visible constructor; its value is not used.
        this(builder);
    }

    private CacheEntry() {}

    private CacheEntry(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Resets every field to its zero value first, so fields absent from the input keep 0 and
        // an empty label.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs field number and wire type as (number << 3) | type, so 8 is field 1
                // varint, 16 is field 2 varint, 25 is field 3 fixed 64-bit and 34 is field 4
                // length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has ended.
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // Presence is tracked by this bit, not by the value, so a kind of 0 read
                        // from input still counts as set.
                        bitField0 |= 0x00000001;
                        kind_ = input.readInt32();
                        break;
                    case 16:
                        bitField0 |= 0x00000002;
                        timestamp_ = input.readInt64();
                        break;
                    case 25:
                        bitField0 |= 0x00000004;
                        score_ = input.readDouble();
                        break;
                    case 34:
                        bitField0 |= 0x00000008;
                        // Stored as the raw ByteString, which getLabelBytes then returns
                        // unchanged.
                        label = input.readBytes();
                        break;
                    default:
                        // Unrecognized fields are read into a throwaway stream, so they are not
                        // kept; a false return stops the loop.
                        if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit path, whether parsing succeeded or threw.
            makeExtensionsImmutable();
        }
    }

    // Lets the parser class of this package create instances.
    CacheEntry(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private static final CacheEntry defaultInstance;
    public static CacheEntry getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<CacheEntry> getParserForType() {
        return parser;
    }

    /**
     * Presence bits: 0x1 kind, 0x2 timestamp, 0x4 score, 0x8 label.
     */
    int bitField0;
    // required int32 kind = 1;
    public int kind_;
    public final boolean hasKind() {
        return (bitField0 & 0x00000001) == 0x00000001;
    }

    // optional int64 timestamp = 2;
    public long timestamp_;
    public final boolean hasTimestamp() {
        return (bitField0 & 0x00000002) == 0x00000002;
    }

    // optional double score = 3;
    public double score_;
    public final boolean hasScore() {
        return (bitField0 & 0x00000004) == 0x00000004;
    }

    // optional string label = 4;
    Object label;
    /**
     * Encodes a String label to UTF-8 once and stores the ByteString back in label, so later size
     * and write calls reuse it.
     */
    private ByteString getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        kind_ = 0;
        timestamp_ = 0L;
        score_ = 0D;
        label = "";
    }
    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // kind is the only required field, so a message without its bit fails even when every
        // other field is set.
        if (!hasKind()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache and the label encoding before any field is written.
        getSerializedSize();
        // Fields go out in field-number order, each only when its presence bit is set.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, kind_);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, timestamp_);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeDouble(3, score_);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getLabelBytes());
        }
    }

    /**
     * -1 marks the size as not yet computed; after the first call the stored value is returned as
     * is.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // Tag byte plus varint: a kind of 5 costs 1 + 1 = 2 bytes, while a negative kind is
            // sign-extended to a 10-byte varint, 11 bytes in all.
            size += CodedOutputStream
                    .computeInt32Size(1, kind_);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt64Size(2, timestamp_);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            // A double is always fixed-width: 1 tag byte plus 8 bytes, so 9.
            size += CodedOutputStream
                    .computeDoubleSize(3, score_);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            // Tag, length prefix and payload: a label of "ab" costs 1 + 1 + 2 = 4 bytes.
            size += CodedOutputStream
                    .computeBytesSize(4, getLabelBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static CacheEntryBuilder newBuilder() {
        return CacheEntryBuilder.create();
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return CacheEntryBuilder.create();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Starts a fresh builder and copies this message's fields into it.
        return CacheEntryBuilder.create().mergeFrom(this);
    }

    static {
        // The no-arg constructor sets no fields, so initFields is called here to give the default
        // instance its zero values.
        defaultInstance = new CacheEntry();
        defaultInstance.initFields();
    }
}
