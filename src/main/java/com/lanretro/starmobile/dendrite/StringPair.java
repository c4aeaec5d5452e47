/*
 * Immutable protobuf-lite message with two optional string fields, name (field 1) and value (field
 * 2), each encoded as length-delimited bytes with presence bits 1 and 2. The parser constructor
 * fills the fields with raw ByteStrings, while the defaults start as empty Strings. The private
 * byte getters convert a String to UTF-8 once and store the resulting ByteString in its place.
 * SampleRecord uses toBuilder(prototype) to merge a repeated nested StringPair with an earlier
 * one.
 */
package com.lanretro.starmobile.dendrite;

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

public final class StringPair extends GeneratedMessageLite implements UriDataOrBuilder {
    public static Parser<StringPair> parser = new UriDataParser();
    private static final StringPair defaultInstance = new StringPair();
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSerializedSize = -1;
    int bitField0;
    /**
     * Holds either a String or a ByteString; getNameBytes treats anything that is not a String as
     * a ByteString.
     */
    Object name;
    Object value;

    static {
        defaultInstance.initFields();
    }

    private StringPair() {
    }

    private StringPair(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // Tag 10 is field 1 and tag 18 is field 2, both wire type 2 (length-delimited),
                // following (field << 3) | type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.bitField0 |= 1;
                        // Bytes are stored as read, without UTF-8 decoding; a repeated field 1
                        // replaces the earlier value.
                        this.name = input.readBytes();
                        break;
                    case 18:
                        this.bitField0 |= 2;
                        this.value = input.readBytes();
                        break;
                    default:
                        // Unknown fields are consumed and dropped; a false return from
                        // parseUnknownField stops the loop.
                        if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets a caller recover the fields decoded before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    // Entry point for the parser.
    StringPair(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private StringPair(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Entry point for the builder.
    StringPair(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static StringPair getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns a builder that already holds the prototype's set fields, ready to take a later
     * occurrence merged on top.
     */
    public static UriDataBuilder toBuilder(StringPair prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final StringPair getDefaultInstanceForType() {
        return defaultInstance;
    }

    private ByteString getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        // Converts once and overwrites the field, so later calls return the cached ByteString
        // without encoding again.
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.name = copyFromUtf8;
        return copyFromUtf8;
    }

    private ByteString getValueBytes() {
        Object obj = this.value;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.value = copyFromUtf8;
        return copyFromUtf8;
    }

    private void initFields() {
        // Empty Strings, not ByteStrings; they are converted only if a size or write call finds
        // the field's bit set.
        this.name = "";
        this.value = "";
    }

    public static UriDataBuilder newBuilder() {
        return UriDataBuilder.create();
    }

    @Override
    public final Parser<StringPair> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int i = 0;
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        if ((this.bitField0 & 1) == 1) {
            // Example: name "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4. An unset
            // field costs nothing even if it holds a non-empty value.
            i = CodedOutputStream.computeBytesSize(1, getNameBytes()) + 0;
        }
        if ((this.bitField0 & 2) == 2) {
            i += CodedOutputStream.computeBytesSize(2, getValueBytes());
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            // No field is checked, so the result is always true.
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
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
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache and, through the byte getters, replaces any set String field with
        // its ByteString before writing.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeBytes(1, getNameBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeBytes(2, getValueBytes());
        }
    }
}
