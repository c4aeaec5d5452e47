/*
 * Protocol buffer lite message with two optional string fields, packageName (field 1) and version
 * (field 2), each tracked by one bit in bitField. Parsing reads the length-delimited tags 10 and
 * 18 and consumes any other tag without keeping it. writeTo and getSerializedSize emit or count a
 * field only when its bit is set. Both strings are held as a String or a ByteString and encoded to
 * UTF-8 on first output, with the bytes cached back into the field. Only packageName must be
 * present for isInitialized, and both the size and that check are memoized.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class PackageRef extends
        com.google.protobuf.GeneratedMessageLite
        implements StringPairOrBuilder {
    public static Parser<PackageRef> PARSER = new PackageRefParser();

    private static final PackageRef defaultInstance = new PackageRef();

    static {
        // The default instance gets its empty strings here, because the no-arg constructor sets
        // nothing.
        defaultInstance.initFields();
    }

    private PackageRef() {
    }

    private PackageRef(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so a field missing from the input stays an empty string.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited (wire type 2); 0
                // means end of input.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField |= 1;
                        packageName = input.readBytes();
                        break;
                    case 18:
                        bitField |= 2;
                        version = input.readBytes();
                        break;
                    default:
                        // Unknown tags go to a discarded stream; a false return ends the loop.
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
     * Package-private overload that forwards to the private constructor; the byte argument is
     * ignored.
     */
    PackageRef(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private PackageRef(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    PackageRef(com.google.protobuf.GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static PackageRef getDefaultInstance() {
        return defaultInstance;
    }

    public static StringPairBuilder newBuilder() {
        return StringPairBuilder.create();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    int bitField;
    Object packageName;

    /**
     * A String is encoded to UTF-8 once and the resulting ByteString replaces it in packageName,
     * so repeated size and write calls reuse the bytes.
     */
    private com.google.protobuf.ByteString getPackageNameBytes() {
        Object ref = packageName;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) packageName);
            packageName = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    Object version;

    /**
     * Same encode-and-cache step as getPackageNameBytes, applied to version.
     */
    private com.google.protobuf.ByteString getVersionBytes() {
        Object ref = version;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) version);
            version = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    private void initFields() {
        packageName = "";
        version = "";
    }

    public final boolean hasPackageName() {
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

        // version is optional; only a missing packageName makes the message uninitialized.
        if (!hasPackageName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size memo and encodes the strings; the returned value is not used.
        getSerializedSize();
        if (((bitField & 1) == 1)) {
            output.writeBytes(1, getPackageNameBytes());
        }
        if (((bitField & 2) == 2)) {
            output.writeBytes(2, getVersionBytes());
        }
    }

    /**
     * -1 marks the size as not yet computed.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField & 1) == 1)) {
            // Each string counts its one-byte tag, its length varint and its bytes, so packageName
            // "abc" with version "1.0" totals (1 + 1 + 3) + (1 + 1 + 3) = 10.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, getPackageNameBytes());
        }
        if (((bitField & 2) == 2)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, getVersionBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Returns a fresh builder with this message passed to mergeMessage.
        return newBuilder().mergeMessage(this);
    }

    @Override
    public final com.google.protobuf.Parser<PackageRef> getParserForType() {
        return PARSER;
    }

}
