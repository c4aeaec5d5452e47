/*
 * Protocol buffer lite message with two strings (fields 1 and 4) and two int32 values (fields 2
 * and 3), each optional and tracked by one bit in bitField. The stream constructor reads tag after
 * tag, stores each known field and sets its bit. writeTo and getSerializedSize then emit or count
 * only the fields whose bit is set, so an unset field costs no bytes. The string fields hold a
 * String or a ByteString and are encoded to UTF-8 on first output. The serialized size and the
 * required-name check are each computed once and memoized.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class PackageInfo2 extends
        com.google.protobuf.GeneratedMessageLite
        implements ConfigOrBuilder {
    public static Parser<PackageInfo2> PARSER = new BundleParser();

    private static final PackageInfo2 defaultInstance = new PackageInfo2();

    static {
        // The default instance gets its empty-string and zero values here, because the no-arg
        // constructor sets nothing.
        defaultInstance.initFields();
    }

    private PackageInfo2() {
    }

    private PackageInfo2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so any field absent from the input keeps its empty or zero value.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // A tag is (field number << 3) | wire type: 10 is field 1 length-delimited, 16 is
                // field 2 varint, 24 is field 3 varint, 34 is field 4 length-delimited, and 0
                // means end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField |= 1;
                        name = input.readBytes();
                        break;
                    case 16:
                        bitField |= 2;
                        version = input.readInt32();
                        break;
                    case 24:
                        bitField |= 4;
                        size = input.readInt32();
                        break;
                    case 34:
                        bitField |= 8;
                        label = input.readBytes();
                        break;
                    default:
                        // Unknown tags are consumed into a throwaway stream, so they are not kept
                        // on the message; a false return ends the loop.
                        if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Both failure paths attach the partly filled message to the exception before
            // rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * Package-private overload that forwards to the private stream constructor; the byte argument
     * is ignored and only tells the signatures apart.
     */
    PackageInfo2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private PackageInfo2(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    PackageInfo2(com.google.protobuf.GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static PackageInfo2 getDefaultInstance() {
        return defaultInstance;
    }

    public static ConfigBuilder newBuilder() {
        return ConfigBuilder.create();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    int bitField;
    Object name;

    /**
     * A String value is encoded to UTF-8 once and the ByteString is stored back into name, so
     * later calls skip the encoding; after parsing, the field already holds a ByteString.
     */
    private com.google.protobuf.ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) name);
            name = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    int version;

    int size;

    Object label;

    private com.google.protobuf.ByteString getLabelBytes() {
        Object ref = label;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) label);
            label = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    private void initFields() {
        name = "";
        version = 0;
        size = 0;
        label = "";
    }

    public final boolean hasName() {
        return ((bitField & 1) == 1);
    }

    /**
     * -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // name is the only field this check needs; the other three may be absent.
        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Called to fill the size memo; its return value is not used here.
        getSerializedSize();
        if (((bitField & 1) == 1)) {
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField & 2) == 2)) {
            output.writeInt32(2, version);
        }
        if (((bitField & 4) == 4)) {
            output.writeInt32(3, size);
        }
        if (((bitField & 8) == 8)) {
            output.writeBytes(4, getLabelBytes());
        }
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        // The local size shadows the int field of the same name, which is why field 3 below is
        // read as this.size.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField & 1) == 1)) {
            // computeBytesSize counts the tag, the length varint and the bytes, so a 5-byte UTF-8
            // name adds 1 + 1 + 5 = 7.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if (((bitField & 2) == 2)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, version);
        }
        if (((bitField & 4) == 4)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, this.size);
        }
        if (((bitField & 8) == 8)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(4, getLabelBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization hook that delegates to the superclass replacement object.
        return super.writeReplace();
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Returns a fresh builder with this message passed to mergeConfig.
        return newBuilder().mergeConfig(this);
    }

    @Override
    public final com.google.protobuf.Parser<PackageInfo2> getParserForType() {
        return PARSER;
    }

}
