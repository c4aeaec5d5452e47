/*
 * Holds an immutable protobuf-lite message with two optional length-delimited fields, numbered 1
 * and 2, stored in name_ and value_. Instances come from a builder, from the parse constructor
 * that PARSER drives, or from the shared default instance made in the static block. Each field
 * holds either a String or a ByteString and is encoded to UTF-8 the first time its bytes are
 * needed. bitField0_ records which fields were present, and only those fields are sized and
 * written. getSerializedSize caches its result, and writeTo calls it before writing any field.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class KeyValuePair extends
        GeneratedMessageLite implements
        ItemOrBuilder {
    // Use KeyValuePair.newBuilder() to construct.

    private KeyValuePair(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level entry point for the builder.
    KeyValuePair(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private KeyValuePair() {
    }

    private static final KeyValuePair defaultInstance;

    public static KeyValuePair getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final KeyValuePair getDefaultInstanceForType() {
        return defaultInstance;
    }

    private KeyValuePair(CodedInputStream input,
                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so a field missing from the input reads as an empty string
        // rather than null.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input. Any other tag is the field number shifted
                // left three bits, ORed with the wire type, so 10 is field 1 and 18 is field 2,
                // both length-delimited (wire type 2).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unrecognised tags are skipped into a fresh stream that is not kept, so
                        // writeTo does not write them back. A false return from parseUnknownField
                        // (an end-group tag) also ends the loop.
                        if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10:
                        // Sets the presence bit for field 1 so that writeTo and getSerializedSize
                        // include it. The raw bytes are stored and turned into text only when
                        // needed.
                        bitField0_ |= 0x00000001;
                        name_ = input.readBytes();
                        break;
                    case 18:
                        bitField0_ |= 0x00000002;
                        value_ = input.readBytes();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    // Package-level entry point for the parser.
    KeyValuePair(CodedInputStream input,
                 ExtensionRegistryLite extensionRegistry,
                 byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Parser<KeyValuePair> PARSER = new ItemParser();

    @Override
    public final Parser<KeyValuePair> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    Object name_;

    /**
     * name_ holds a String (from initFields) or a ByteString (from parsing). A String is encoded
     * to UTF-8 once and the ByteString replaces it, so later calls skip the copy.
     */
    private ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    Object value_;

    private ByteString getValueBytes() {
        Object ref = value_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            value_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        name_ = "";
        value_ = "";
    }

    /**
     * -1 means not yet computed, 1 means true and 0 means false. No field is checked, so the first
     * call stores 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called only to fill memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getValueBytes());
        }
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: if only name "ab" is set, the size is 1 tag byte + 1 length byte + 2 data bytes =
     * 4. With no presence bits set, the result is 0.
     */
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getValueBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static ItemBuilder newBuilder() {
        return ItemBuilder.create();
    }

    @Override
    public final ItemBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final ItemBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }


    static {
        // initFields runs so the default instance has "" rather than null in its fields.
        // bitField0_ stays 0, so the default instance serializes to zero bytes.
        defaultInstance = new KeyValuePair();
        defaultInstance.initFields();
    }

}
