/*
 * Holds one protobuf message whose only field, caCerts (field 1), is a repeated list of byte
 * strings. The stream constructor appends one entry per occurrence of field 1, keeps other fields
 * as unknown fields, and makes the list read-only when it finishes. writeTo emits each entry under
 * its own tag and then the unknown fields. getSerializedSize derives the length from entry sizes
 * plus one tag byte per entry and memoizes it. The parse methods delegate to PARSER, and builders
 * are made through the builder class.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobConfigProtobuf$iOSBlackCaCertList
        extends GeneratedMessage
        implements iOSBlackCaCertListOrBuilder {
    private MobConfigProtobuf$iOSBlackCaCertList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    // Package-private entry point for the builder class.
    MobConfigProtobuf$iOSBlackCaCertList(GeneratedMessage.Builder<?> builder, byte unused) {
        this(builder);
    }
    private MobConfigProtobuf$iOSBlackCaCertList() { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final MobConfigProtobuf$iOSBlackCaCertList defaultInstance;
    public static MobConfigProtobuf$iOSBlackCaCertList getDefaultInstance() { return defaultInstance; }

    @Override
    public final MobConfigProtobuf$iOSBlackCaCertList getDefaultInstanceForType() { return defaultInstance; }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }
    /**
     * Each tag-10 occurrence appends one byte string in input order, and duplicates are kept. Any
     * other tag goes to unknownFields, and tag 0 or an end-group tag ends the loop.
     */
    MobConfigProtobuf$iOSBlackCaCertList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x1 records whether caCerts has been replaced by a growable ArrayList. Until then it
        // is the immutable empty list from initFields, where add would fail.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Only the first occurrence creates the list; later ones append to it.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            caCerts = new ArrayList<ByteString>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        caCerts.add(input.readBytes());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partial message lets callers see the entries read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Wraps the list read-only only if one was created. With no tag 10 in the input,
            // caCerts stays the empty list set by initFields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                caCerts = Collections.unmodifiableList(caCerts);
            }
            // Runs even when parsing fails, so an unfinished message still carries its unknown
            // fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    // Package-private entry point for the parser class.
    MobConfigProtobuf$iOSBlackCaCertList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() { return MobConfigProtobuf.iosBlackCaCertListDescriptor; }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.iosBlackCaCertListAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$iOSBlackCaCertList.class, iOSBlackCaCertListBuilder.class);
    }

    public static Parser<MobConfigProtobuf$iOSBlackCaCertList> PARSER =
            new iOSBlackCaCertListParser();
    @Override
    public final Parser<MobConfigProtobuf$iOSBlackCaCertList> getParserForType() { return PARSER; }

    public static final int CA_CERTS_FIELD_NUMBER = 1;
    List<ByteString> caCerts;
    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<ByteString> getCaCertsList() { return caCerts; }
    public final int getCaCertsCount() { return caCerts.size(); }
    /**
     * Delegates to List.get, so an index outside 0 to count-1 throws IndexOutOfBoundsException.
     */
    public final ByteString getCaCerts(int index) { return caCerts.get(index); }
    /**
     * Starts with an immutable empty list, so a message with no entries reports a count of 0
     * rather than failing.
     */
    private void initFields() { this.caCerts = Collections.emptyList(); }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // There are no required fields, so the cached status is always true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        getSerializedSize();
        // Writes each entry with its own tag in list order, so an empty byte string still produces
        // an entry of tag plus zero length.
        for (int i = 0; i < caCerts.size(); i++) {
            output.writeBytes(1, caCerts.get(i));
        }
        // Unknown fields come after the known entries, preserving them across a round trip.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            // Worked example: entries of 3 and 200 bytes cost 1+3 and 2+200 without tags (length
            // varint plus data), so dataSize is 206; adding 2 tag bytes gives 208.
            int dataSize = 0;
            for (int i = 0; i < caCerts.size(); i++) {
                dataSize += CodedOutputStream
                        .computeBytesSizeNoTag(caCerts.get(i));
            }
            size += dataSize;
            // Tag 10 fits in a single byte, so tags cost exactly one byte per entry.
            size += 1 * getCaCertsList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization uses the superclass's replacement object, not this object's fields.
        return super.writeReplace();
    }
    /**
     * Every parse overload delegates to PARSER; the delimited forms first read a varint length
     * prefix.
     */
    public static MobConfigProtobuf$iOSBlackCaCertList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MobConfigProtobuf$iOSBlackCaCertList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MobConfigProtobuf$iOSBlackCaCertList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MobConfigProtobuf$iOSBlackCaCertList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MobConfigProtobuf$iOSBlackCaCertList parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static MobConfigProtobuf$iOSBlackCaCertList parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static MobConfigProtobuf$iOSBlackCaCertList parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static MobConfigProtobuf$iOSBlackCaCertList parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MobConfigProtobuf$iOSBlackCaCertList parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static MobConfigProtobuf$iOSBlackCaCertList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static iOSBlackCaCertListBuilder newBuilder() {
        return iOSBlackCaCertListBuilder.create();
    }
    @Override
    public final iOSBlackCaCertListBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Merges the prototype's entries into a fresh builder; toBuilder relies on this.
     */
    public static iOSBlackCaCertListBuilder newBuilder(MobConfigProtobuf$iOSBlackCaCertList prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final iOSBlackCaCertListBuilder toBuilder() { return newBuilder(this); }
    @Override
    protected final iOSBlackCaCertListBuilder newBuilderForType(
            BuilderParent parent) {
        // Passes the parent to the builder so that it is linked to an enclosing builder.
        iOSBlackCaCertListBuilder builder = new iOSBlackCaCertListBuilder(parent, (byte) 0);
        return builder;
    }

    static {
        // Runs once at class load, giving the default instance an empty list and empty unknown
        // fields.
        defaultInstance = new MobConfigProtobuf$iOSBlackCaCertList();
        defaultInstance.initFields();
    }
}
