/*
 * Holds two optional string fields, name and description, and converts them to and from lite
 * protocol buffer bytes. Details and Metric embed it as a nested message. Each field is an Object
 * holding either a String or the ByteString read from the wire, and presenceBits says which fields
 * were present. Sizes are computed once and cached, and writeTo fills that cache before emitting
 * fields 1 and 2 in order.
 */
package com.lanretro.starmobile.accesspoint;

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

public final class Label extends GeneratedMessageLite implements ApInfoOrBuilder {
    public static Parser<Label> parser = new ApInfoParser();
    private static final Label defaultInstance = new Label();
    /**
     * Public and untyped. Callers may see either a String or a ByteString, and getNameBytes may
     * replace a String with its encoded ByteString.
     */
    public Object name;
    public Object description;
    /**
     * 0x1 marks name and 0x2 marks description.
     */
    int presenceBits;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private Label() {
    }

    private Label(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        try {
            initFields();

            boolean done = false;

            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default:
                    // Unknown fields are skipped into a stream that is not kept.
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                // Tag 10 is field 1, length-delimited, and tag 18 below is field 2. A repeated
                // occurrence replaces the earlier value.
                case 10: {
                    this.presenceBits |= 0x00000001;
                    ByteString name = input.readBytes();
                    this.name = name;
                    break;
                }
                case 18: {
                    this.presenceBits |= 0x00000002;
                    ByteString description = input.readBytes();
                    this.description = description;
                    break;
                }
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

    // Package-level access to the private constructor.
    Label(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Label(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Label(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static ApInfoBuilder newBuilder() {
        return new ApInfoBuilder();
    }

    /**
     * Returns a builder seeded from prototype. Details and Metric use it to merge a repeated
     * occurrence of a Label field into the earlier one.
     */
    public static ApInfoBuilder newBuilder(Label prototype) {
        return new ApInfoBuilder().mergeInfo(prototype);
    }

    public static Label getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Encodes a String name to UTF-8 once and writes the ByteString back into the public field. A
     * ByteString is returned as it is.
     */
    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getDescriptionBytes() {
        Object ref = description;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            description = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets String defaults and leaves both presence bits clear.
     */
    private void initFields() {
        this.name = "";
        this.description = "";
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: name "ap" present and description absent gives 1 + 1 + 2 = 4 bytes.
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if ((this.presenceBits & 0x00000002)
                == 0x00000002) {
            size += CodedOutputStream
                    .computeBytesSize(2, getDescriptionBytes());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Label> getParserForType() {
        return parser;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return new ApInfoBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return newBuilder().mergeInfo(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Caches the size before writing. An enclosing message reads the same cached size as the
        // length prefix.
        getSerializedSize();
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getNameBytes());
        }
        if ((this.presenceBits & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getDescriptionBytes());
        }
    }
}
