/*
 * Holds an immutable protobuf message with two optional string fields, label (1) and name (2). It
 * is built either from a builder or by PARSER, whose parsePartialFrom calls the stream
 * constructor; that constructor loops over tags, stores the two known fields as raw bytes, sets
 * their presence bits in bitField0_, and keeps every other field in unknownFields. The getters
 * convert each stored Object between String and ByteString on demand and cache the result. writeTo
 * calls the memoized getSerializedSize and then writes only the fields whose bits are set,
 * followed by the unknown fields.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code com.lanretro.nms.backup.RelatePeople}
 */
public  final class BackupContacts$RelatePeople extends
        GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:com.lanretro.nms.backup.RelatePeople)
        BackupContacts$RelatePeopleOrBuilder {
    // Use RelatePeople.newBuilder() to construct.
    BackupContacts$RelatePeople(GeneratedMessage.Builder<?> builder) {
        // Takes over the builder's unknown fields so they are written back out unchanged.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static block; label_ and name_ stay null until initFields runs there.
     */
    private BackupContacts$RelatePeople(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Empty message shared by both default-instance getters and assigned once in the static block.
     */
    private static final BackupContacts$RelatePeople defaultInstance;
    public static BackupContacts$RelatePeople getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final BackupContacts$RelatePeople getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private BackupContacts$RelatePeople(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first so a missing field reads as "" while its presence bit stays clear.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means end of input. Otherwise the tag is (field << 3) | wire type, so
                // label arrives as 10 (1<<3|2) and name as 18 (2<<3|2).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // An unmatched tag is kept in the unknown-field set, and a false return,
                        // such as for an end-group tag, ends parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Records that label is present and stores it undecoded. A repeated tag
                        // overwrites the earlier value.
                        bitField0_ |= 0x00000001;
                        label_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        name_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The exception carries the partially read message so a caller can inspect what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O errors are converted to the protobuf exception type and carry the same
            // partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Assigned in finally so unknownFields is set whether parsing finished or threw.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return BackupContacts.internal_static_com_lanretro_nms_backup_RelatePeople_descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflection accessors to this class and its builder on first call.
        return BackupContacts.internal_static_com_lanretro_nms_backup_RelatePeople_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        BackupContacts$RelatePeople.class, BackupContacts$RelatePeople$Builder.class);
    }

    /**
     * Shared by all the static parse methods and by getParserForType.
     */
    public static Parser<BackupContacts$RelatePeople> PARSER =
            new AbstractParser<BackupContacts$RelatePeople>() {
                public BackupContacts$RelatePeople parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new BackupContacts$RelatePeople(input, extensionRegistry);
                }
            };

    @Override
    public final Parser<BackupContacts$RelatePeople> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks label as present and 0x2 marks name; presence is tracked separately from the
     * value, which can be "".
     */
    int bitField0_;
    // optional string label = 1;
    public static final int LABEL_FIELD_NUMBER = 1;
    /**
     * Either a String or a ByteString; the getters swap the form.
     */
    Object label_;
    /**
     * <code>optional string label = 1;</code>
     */
    @Override
    public final boolean hasLabel() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string label = 1;</code>
     */
    @Override
    public final String getLabel() {
        Object ref = label_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The decoded String is cached only for valid UTF-8, so invalid bytes remain intact
            // for writing and are decoded again on each call.
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                label_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string label = 1;</code>
     */
    @Override
    public final ByteString
    getLabelBytes() {
        Object ref = label_;
        // The String is encoded once and the bytes replace it in the slot, so serializing reuses
        // the encoding.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string name = 2;
    public static final int NAME_FIELD_NUMBER = 2;
    Object name_;
    /**
     * <code>optional string name = 2;</code>
     */
    @Override
    public final boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string name = 2;</code>
     */
    @Override
    public final String getName() {
        // Same lazy decode and conditional caching as getLabel.
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string name = 2;</code>
     */
    @Override
    public final ByteString
    getNameBytes() {
        // Same one-time encoding and caching as getLabelBytes.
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

    /**
     * Default values for fields never set, used by both the parser and the default instance.
     */
    private void initFields() {
        label_ = "";
        name_ = "";
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // With no required fields, the check always passes and 1 is cached.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // The size is memoized first, and the getters switch the present fields to bytes before
        // writing.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getNameBytes());
        }
        // Unknown fields are written last so they survive a round trip.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: label "x" and name "Bo" give (1+1+1) + (1+1+2) = 7 bytes, each tag and length
        // fitting in one byte.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getNameBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // The cached size is never reset; this is correct only because the message does not change
        // after construction.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization defers to the superclass replacement.
        return super.writeReplace();
    }

    /**
     * Each parse overload forwards to PARSER, and the delimited forms expect a varint length
     * before the message.
     */
    public static BackupContacts$RelatePeople parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BackupContacts$RelatePeople parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BackupContacts$RelatePeople parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BackupContacts$RelatePeople parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BackupContacts$RelatePeople parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static BackupContacts$RelatePeople parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static BackupContacts$RelatePeople parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static BackupContacts$RelatePeople parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static BackupContacts$RelatePeople parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static BackupContacts$RelatePeople parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static BackupContacts$RelatePeople$Builder newBuilder() { return BackupContacts$RelatePeople$Builder.create(); }
    @Override
    public final BackupContacts$RelatePeople$Builder newBuilderForType() { return newBuilder(); }
    public static BackupContacts$RelatePeople$Builder newBuilder(BackupContacts$RelatePeople prototype) {
        // Copies the prototype's set fields and unknown fields into a fresh builder.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final BackupContacts$RelatePeople$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected final BackupContacts$RelatePeople$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The parent lets this builder report changes to an enclosing builder.
        BackupContacts$RelatePeople$Builder builder = new BackupContacts$RelatePeople$Builder(parent);
        return builder;
    }

    static {
        // initFields follows so the default instance returns "" from its getters.
        defaultInstance = new BackupContacts$RelatePeople(true);
        defaultInstance.initFields();
    }

}
