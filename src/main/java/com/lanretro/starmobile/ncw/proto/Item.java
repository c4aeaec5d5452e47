/*
 * Holds a protocol buffer lite message with an optional string name and an optional int32 value,
 * and converts it to and from the protobuf wire format. The parsing constructor loops over tags,
 * storing fields 1 and 2 and setting their presence bits in bitField0. writeTo and
 * getSerializedSize emit only the fields whose bit is set. No field is required, so isInitialized
 * reports true. The name starts as a String and is replaced by its UTF-8 ByteString the first time
 * it is encoded.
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

public final class Item extends
        GeneratedMessageLite implements ItemOrBuilder {
    /**
     * Returned by getParserForType for every instance.
     */
    public static Parser<Item> parser = new ItemParser();

    // Use Item.newBuilder() to construct.
    private Item(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Lets the builder class of this package create instances.
    Item(GeneratedMessageLite.Builder builder, byte unused) {
        // The extra byte only selects this package-visible constructor; its value is not used.
        this(builder);
    }

    private Item() {}

    private Item(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from an empty name and a zero value, so fields missing from the input read as
        // those defaults.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field << 3) | wire type: 10 is field 1 length-delimited and 16 is
                // field 2 varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // The bit is set even when the name read is empty, so an explicitly sent
                        // empty name is written back out.
                        bitField0 |= 0x00000001;
                        name = input.readBytes();
                        break;
                    case 16:
                        bitField0 |= 0x00000002;
                        value = input.readInt32();
                        break;
                    default:
                        // Unrecognized fields are read into a throwaway stream and dropped; a
                        // false return ends the loop.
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
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit path, whether parsing succeeded or threw.
            makeExtensionsImmutable();
        }
    }

    // Lets the parser class of this package create instances.
    Item(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private static final Item defaultInstance;
    public static Item getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<Item> getParserForType() {
        return parser;
    }

    /**
     * Presence bits: 0x1 name, 0x2 value.
     */
    int bitField0;
    // optional string name = 1;
    Object name;
    /**
     * Converts a String name to UTF-8 once and stores the ByteString back in name, so later size
     * and write calls reuse it.
     */
    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional int32 value = 2;
    int value;

    private void initFields() {
        name = "";
        value = 0;
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // With no required field the check cannot fail; the cache just records the true result.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache and the name encoding before either field is written.
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, value);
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
            // Tag, length prefix and payload: a name of "ab" costs 1 + 1 + 2 = 4 bytes.
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            // Tag byte plus varint: a value of 300 needs two varint bytes, so 3 in all.
            size += CodedOutputStream
                    .computeInt32Size(2, value);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static ItemBuilder newBuilder() {
        return ItemBuilder.create();
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return ItemBuilder.create();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Starts a fresh builder and copies this message's fields into it.
        return ItemBuilder.create().mergeFrom(this);
    }

    static {
        // The no-arg constructor sets no fields, so initFields is called here to give the default
        // instance an empty name and a zero value.
        defaultInstance = new Item();
        defaultInstance.initFields();
    }
}
