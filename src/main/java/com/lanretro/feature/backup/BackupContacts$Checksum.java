/*
 * Holds a backup record of three optional 32-bit integers, numbered 1 to 3 on the wire, each
 * paired with a presence bit in bitField0_. Instances come either from a builder or from the
 * private stream constructor that PARSER invokes, and every static parseFrom overload goes through
 * PARSER. Serialization reads the same presence bits, so writeTo and getSerializedSize emit only
 * the fields that were set, followed by any unknown fields kept from parsing. The shared default
 * instance has no bits set and all three values at zero.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Protobuf type {@code com.lanretro.nms.backup.Checksum}
 */
public final class BackupContacts$Checksum extends
        GeneratedMessage implements BackupContacts$ChecksumOrBuilder {
    // Use Checksum.newBuilder() to construct.
    BackupContacts$Checksum(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields held on the builder carry over, so a parse-then-rebuild round trip keeps
        // fields this type does not declare.
        this.unknownFields = builder.getUnknownFields();
    }

    private BackupContacts$Checksum(boolean noInit) {
        // Only the default instance is built this way, so it carries an empty unknown-field set.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final BackupContacts$Checksum defaultInstance;
    static {
        // Built once at class load; initFields zeroes the three values and no presence bit is ever
        // set, so every has method returns false on it.
        defaultInstance = new BackupContacts$Checksum(true);
        defaultInstance.initFields();
    }

    public static BackupContacts$Checksum getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public BackupContacts$Checksum getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet
        getUnknownFields() {
        return this.unknownFields;
    }

    private BackupContacts$Checksum(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Values start at zero, so a field absent from the input reads as zero while its presence
        // bit stays clear.
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop. A tag is the field
                // number times 8 plus the wire type, so 8, 16 and 24 are fields 1, 2 and 3 with
                // varint type 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag is stored in unknownFields, including a known field number
                        // with an unexpected wire type. A false return, such as on an end-group
                        // tag, stops parsing.
                        if (!parseUnknownField(input, unknownFields,
                                            extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // If the same field appears twice, the later value overwrites the earlier
                        // one and the bit simply stays set.
                        bitField0_ |= 0x00000001;
                        checksumForiOS_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        checksumForAndroid_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        checksumForWinphone_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the final field is assigned on every path and a
            // partial message keeps the unknown fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
        return BackupContacts.internal_static_com_lanretro_nms_backup_Checksum_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        // The descriptor and accessor table are shared through BackupContacts; the table's
        // reflective accessors are set up on first use, not at class load.
        return BackupContacts.internal_static_com_lanretro_nms_backup_Checksum_fieldAccessorTable
                .ensureFieldAccessorsInitialized(BackupContacts$Checksum.class, BackupContacts$Checksum$Builder.class);
    }

    /**
     * Every static parse method delegates here. parsePartialFrom skips the initialization check,
     * which this type would pass anyway.
     */
    public static Parser<BackupContacts$Checksum> PARSER = new AbstractParser<BackupContacts$Checksum>() {
        @Override
        public BackupContacts$Checksum parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new BackupContacts$Checksum(input, extensionRegistry);
        }
    };

    @Override
    public Parser<BackupContacts$Checksum> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits are 0x1 for field 1, 0x2 for field 2 and 0x4 for field 3. Parsing or a builder
     * sets them, and the has methods and serialization read them.
     */
    int bitField0_;

    // optional int32 checksumForiOS = 1;
    public static final int CHECKSUMFORIOS_FIELD_NUMBER = 1;
    int checksumForiOS_;

    /**
     * <code>optional int32 checksumForiOS = 1;</code>
     */
    public boolean hasChecksumForiOS() {
        // True only when the field was read or set, even to zero; the getter returns 0 both for an
        // unset field and for a set zero, so use this to tell them apart.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional int32 checksumForiOS = 1;</code>
     */
    public int getChecksumForiOS() {
        return checksumForiOS_;
    }

    // optional int32 checksumForAndroid = 2;
    public static final int CHECKSUMFORANDROID_FIELD_NUMBER = 2;
    int checksumForAndroid_;

    /**
     * <code>optional int32 checksumForAndroid = 2;</code>
     */
    public boolean hasChecksumForAndroid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional int32 checksumForAndroid = 2;</code>
     */
    public int getChecksumForAndroid() {
        return checksumForAndroid_;
    }

    // optional int32 checksumForWinphone = 3;
    public static final int CHECKSUMFORWINPHONE_FIELD_NUMBER = 3;
    int checksumForWinphone_;

    /**
     * <code>optional int32 checksumForWinphone = 3;</code>
     */
    public boolean hasChecksumForWinphone() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional int32 checksumForWinphone = 3;</code>
     */
    public int getChecksumForWinphone() {
        return checksumForWinphone_;
    }

    private void initFields() {
        checksumForiOS_ = 0;
        checksumForAndroid_ = 0;
        checksumForWinphone_ = 0;
    }
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            // The sentinel -1 means not yet computed, and 1 means initialized.
            return isInitialized == 1;
        }

        // No field is required, so the check always succeeds and the result is cached.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        // Fields go out in field-number order and only when their bit is set, so an explicitly set
        // zero is written while an unset field is omitted.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, checksumForiOS_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, checksumForAndroid_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, checksumForWinphone_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The size is cached after the first call.
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // For example, a value of 5 costs one tag byte plus one varint byte, 2 in all. A
            // negative value is sign-extended to a 10-byte varint, 11 bytes in all.
            size += CodedOutputStream
                    .computeInt32Size(1, checksumForiOS_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, checksumForAndroid_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, checksumForWinphone_);
        }
        // Unknown fields kept from parsing count toward the size, matching what writeTo emits
        // after the declared fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object rather than writing
        // these fields directly.
        return super.writeReplace();
    }

    public static BackupContacts$Checksum parseFrom(
        ByteString data)
            throws InvalidProtocolBufferException {
        // Malformed bytes raise InvalidProtocolBufferException. Missing fields never fail, since
        // none are required.
        return PARSER.parseFrom(data);
    }

    public static BackupContacts$Checksum parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BackupContacts$Checksum parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BackupContacts$Checksum parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BackupContacts$Checksum parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static BackupContacts$Checksum parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static BackupContacts$Checksum parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // share one stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static BackupContacts$Checksum parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static BackupContacts$Checksum parseFrom(
        CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static BackupContacts$Checksum parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static BackupContacts$Checksum$Builder newBuilder() {
        return BackupContacts$Checksum$Builder.create();
    }

    @Override
    public BackupContacts$Checksum$Builder newBuilderForType() {
        return newBuilder();
    }

    public static BackupContacts$Checksum$Builder newBuilder(BackupContacts$Checksum prototype) {
        // Starts from an empty builder and merges prototype into it, so later builder changes do
        // not touch prototype.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public BackupContacts$Checksum$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected BackupContacts$Checksum$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // This builder is tied to a parent builder and is used when the message is edited as a
        // nested field of another message.
        return new BackupContacts$Checksum$Builder(parent);
    }
}
