/*
 * Defines a protobuf message holding two optional unsigned 64-bit values, field 2
 * (ttlDataStoreRead) and field 3 (ttlDataStoreWrite), each with its own presence bit in
 * bitField0_. Instances come either from a builder, whose unknown fields are carried over, or from
 * the stream constructor, which the static PARSER and every parseFrom overload route to.
 * Serializing writes only the fields whose bit is set, followed by any unknown fields kept from
 * parsing, and caches the computed size. A shared default instance with both values zero and no
 * bits set is built once in the static block.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class Accounts$ExtendedSessionAccess extends
        GeneratedMessage
        implements Accounts$ExtendedSessionAccessOrBuilder {
    // Use Accounts$ExtendedSessionAccess.newBuilder() to construct.
    Accounts$ExtendedSessionAccess(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to build the default instance; the value fields stay at Java
     * defaults until initFields runs.
     */
    private Accounts$ExtendedSessionAccess(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final Accounts$ExtendedSessionAccess defaultInstance;

    public static Accounts$ExtendedSessionAccess getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Accounts$ExtendedSessionAccess getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until the end of input, setting a field's presence bit as its value is
     * read and collecting every unrecognised field into a separate set.
     */
    Accounts$ExtendedSessionAccess(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which the case 0 branch turns into
                // loop exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Taken for any tag not listed below, whatever its place in the switch. The
                    // field is kept in unknownFields so writeTo emits it again; a false return, as
                    // for an end-group tag, stops reading.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 16 is field 2 with varint wire type (2 << 3 | 0). If the field appears
                    // twice, the later value overwrites the earlier one.
                    case 16: {
                        bitField0_ |= 0x00000001;
                        ttlDataStoreRead_ = input.readUInt64();
                        break;
                    }
                    // Tag 24 is field 3 with varint wire type (3 << 3 | 0).
                    case 24: {
                        bitField0_ |= 0x00000002;
                        ttlDataStoreWrite_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so callers can inspect what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so unknownFields is always assigned, even when
            // parsing throws.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Accounts.extendedSessionAccessDescriptor;
    }

    @Override
    protected final FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Accounts.extendedSessionAccessFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Accounts$ExtendedSessionAccess.class,
                        Accounts$ExtendedSessionAccess$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates to this parser.
     */
    public static Parser<Accounts$ExtendedSessionAccess> PARSER =
            new ExtendedSessionAccessParser();

    @Override
    public final Parser<Accounts$ExtendedSessionAccess>
    getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks ttlDataStoreRead_ as present and 0x2 marks ttlDataStoreWrite_. The getters
     * return the stored value either way, so a 0 may mean either unset or explicitly zero;
     * hasTtlDataStoreRead and hasTtlDataStoreWrite tell the two cases apart.
     */
    int bitField0_;
    public static final int TTLDATASTOREREAD_FIELD_NUMBER = 2;
    /**
     * A uint64 is held in a signed long, so wire values above Long.MAX_VALUE read back as negative
     * numbers.
     */
    long ttlDataStoreRead_;

    /**
     * <code>optional uint64 ttlDataStoreRead = 2;</code>
     */
    @Override
    public final boolean hasTtlDataStoreRead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional uint64 ttlDataStoreRead = 2;</code>
     */
    @Override
    public final long getTtlDataStoreRead() {
        return ttlDataStoreRead_;
    }

    public static final int TTLDATASTOREWRITE_FIELD_NUMBER = 3;
    long ttlDataStoreWrite_;

    /**
     * <code>optional uint64 ttlDataStoreWrite = 3;</code>
     */
    @Override
    public final boolean hasTtlDataStoreWrite() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional uint64 ttlDataStoreWrite = 3;</code>
     */
    @Override
    public final long getTtlDataStoreWrite() {
        return ttlDataStoreWrite_;
    }

    private void initFields() {
        ttlDataStoreRead_ = 0L;
        ttlDataStoreWrite_ = 0L;
    }

    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // The message has no required fields, so the first call caches 1 and every later call
        // returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        // Only fields whose presence bit is set are written, in the order field 2, field 3, then
        // the retained unknown fields.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(2, ttlDataStoreRead_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt64(3, ttlDataStoreWrite_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each present field costs one tag byte plus its varint. For example, ttlDataStoreRead_ =
        // 300 takes 1 + 2 = 3 bytes, and an explicitly set ttlDataStoreWrite_ = 0 takes 1 + 1 = 2
        // bytes, giving 5 before unknown fields.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt64Size(2, ttlDataStoreRead_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt64Size(3, ttlDataStoreWrite_);
        }
        size += getUnknownFields().getSerializedSize();
        // Once cached, the size is never recomputed, so it stays correct only while the fields are
        // not changed after the first call.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Accounts$ExtendedSessionAccess parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$ExtendedSessionAccess parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$ExtendedSessionAccess parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$ExtendedSessionAccess parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$ExtendedSessionAccess parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$ExtendedSessionAccess parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so several messages can be read one after
     * another from the same stream.
     */
    public static Accounts$ExtendedSessionAccess parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Accounts$ExtendedSessionAccess parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Accounts$ExtendedSessionAccess parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$ExtendedSessionAccess parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$ExtendedSessionAccess$Builder newBuilder() {
        return Accounts$ExtendedSessionAccess$Builder.create();
    }

    @Override
    public final Accounts$ExtendedSessionAccess$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Accounts$ExtendedSessionAccess$Builder newBuilder(
            Accounts$ExtendedSessionAccess prototype) {
        // Starts from a fresh builder and merges in the prototype's values, giving a builder
        // preloaded with a copy of that message's contents.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Accounts$ExtendedSessionAccess$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Accounts$ExtendedSessionAccess$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        Accounts$ExtendedSessionAccess$Builder builder = new Accounts$ExtendedSessionAccess$Builder(parent);
        return builder;
    }

    static {
        // initFields sets both values to 0; bitField0_ stays 0, so both has-methods return false
        // on the default instance.
        defaultInstance = new Accounts$ExtendedSessionAccess(true);
        defaultInstance.initFields();
    }
}
