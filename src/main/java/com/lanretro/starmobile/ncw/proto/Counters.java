/*
 * Protobuf lite message with three optional int32 fields, first, second and third, numbered 1 to
 * 3. The stream constructor reads them and marks each one present in bitField0. getSerializedSize
 * and writeTo then include a field only when its bit is set, so a field sent as 0 is written back
 * and an absent one is not. The size and the initialized check are cached after their first call.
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

public final class Counters extends GeneratedMessageLite implements DetailOrBuilder {
    public static Parser<Counters> parser = new DetailParser();
    private static final Counters defaultInstance = new Counters();

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits: 0x01 first, 0x02 second, 0x04 third.
     */
    int bitField0;
    int third;
    public int second;
    public int first;

    static {
        defaultInstance.initFields();
    }

    private Counters() {}

    private Counters(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Resets all three values to 0 before the loop, so a field missing from the input reads as
        // 0 with its presence bit clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type; if a tag
                    // repeats, the later value overwrites the earlier one.
                    bitField0 |= 0x01;
                    first = input.readInt32();
                } else if (tag == 16) {
                    bitField0 |= 0x02;
                    second = input.readInt32();
                } else if (tag == 24) {
                    bitField0 |= 0x04;
                    third = input.readInt32();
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
    Counters(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Counters(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    Counters(GeneratedMessageLite.Builder builder, byte marker) {
        this(builder);
    }

    public static Counters getDefaultInstance() {
        return defaultInstance;
    }

    public static DetailBuilder newBuilder() {
        return  DetailBuilder.create();
    }

    private void initFields() {
        first = 0;
        second = 0;
        third = 0;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Counters> getParserForType() {
        return parser;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: with only first set to 5, the size is 1 tag byte plus 1 value byte, 2 in total;
        // a negative value takes a 10-byte varint, so 11.
        if (((bitField0 & 0x01) == 0x01)) {
            size += CodedOutputStream
                    .computeInt32Size(1, first);
        }
        if (((bitField0 & 0x02) == 0x02)) {
            size += CodedOutputStream
                    .computeInt32Size(2, second);
        }
        if (((bitField0 & 0x04) == 0x04)) {
            size += CodedOutputStream
                    .computeInt32Size(3, third);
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
    public MessageLite.Builder newBuilderForType() { return DetailBuilder.create(); }
    @Override
    public MessageLite.Builder toBuilder() { return DetailBuilder.create().mergeDetail(this); }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first; the writes below follow field-number order 1, 2, 3, the same
        // order getSerializedSize counts in.
        getSerializedSize();
        if (((bitField0 & 0x01) == 0x01)) {
            output.writeInt32(1, first);
        }
        if (((bitField0 & 0x02) == 0x02)) {
            output.writeInt32(2, second);
        }
        if (((bitField0 & 0x04) == 0x04)) {
            output.writeInt32(3, third);
        }
    }
}
