/*
 * Defines an immutable protobuf message with three optional fields: a behavior enum, a leak enum
 * and a nested privacy-details message. Its presence is tracked in the bits of bitField0_. Bytes
 * enter through PARSER, which runs the private stream constructor to read tags into the fields and
 * keep unrecognized data in unknownFields. writeTo and getSerializedSize emit only the fields
 * whose presence bit is set, followed by the unknown data, so a parse-then-write round trip keeps
 * unrecognized input. New instances come from the builder; the shared default instance is built
 * once in the static block with every field at its default and no presence bit set.
 */
package com.lanretro.starmobile.protobuf;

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

/**
 * Protobuf type {@code partnerservice.GreywareBehavior}
 */
public final class PartnerService$GreywareBehavior extends
        GeneratedMessage
        implements PartnerService$GreywareBehaviorOrBuilder {
    // Use GreywareBehavior.newBuilder() to construct.
    PartnerService$GreywareBehavior(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The builder's unknown fields are taken over so that data it kept from parsing or merging
        // is written out again by writeTo.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; fields stay unset here until the static block calls
     * initFields.
     */
    private PartnerService$GreywareBehavior(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final PartnerService$GreywareBehavior defaultInstance;
    public static PartnerService$GreywareBehavior getDefaultInstance() {
        return defaultInstance;
    }

    public PartnerService$GreywareBehavior getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Holds tags that the parser did not map to a field, including enum numbers with no matching
     * constant.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private PartnerService$GreywareBehavior(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first so that any field absent from the input reads as its default, while
        // its presence bit stays clear.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as number << 3 | type, so 8 is field
                // 1 as a varint, 16 is field 2 as a varint and 26 is field 3 length-delimited;
                // readTag returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField returns false on an end-group tag, which also ends
                        // this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        int rawValue = input.readEnum();
                        PartnerService$GreywareBehavior$Behavior value = PartnerService$GreywareBehavior$Behavior.valueOf(rawValue);
                        // An enum number with no matching constant, such as a value added by a
                        // newer schema, is kept as a raw varint under its field number instead of
                        // being dropped, and the presence bit stays clear.
                        if (value == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            bitField0_ |= 0x00000001;
                            behaviorName_ = value;
                        }
                        break;
                    }
                    case 16: {
                        int rawValue = input.readEnum();
                        PartnerService$GreywareBehavior$Leak value = PartnerService$GreywareBehavior$Leak.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(2, rawValue);
                        } else {
                            bitField0_ |= 0x00000002;
                            leak_ = value;
                        }
                        break;
                    }
                    case 26: {
                        PartnerService$PrivacyDetails$Builder subBuilder = null;
                        // If field 3 already appeared earlier in the same input, the earlier value
                        // is kept for merging, following the protobuf rule that repeated
                        // occurrences of a singular message field are merged.
                        if (((bitField0_ & 0x00000004) == 0x00000004)) {
                            subBuilder = privacyDetails_.toBuilder();
                        }
                        privacyDetails_ = input.readMessage(PartnerService$PrivacyDetails.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            // Fields from the new occurrence override or extend the earlier one;
                            // buildPartial is used so that merging never fails on validation.
                            subBuilder.mergeFrom(privacyDetails_);
                            privacyDetails_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so that callers can inspect what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rethrown as the protobuf parse exception, so callers only
            // handle one exception type.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message ends up with a built
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return PartnerService.internal_static_partnerservice_GreywareBehavior_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return PartnerService.internal_static_partnerservice_GreywareBehavior_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PartnerService$GreywareBehavior.class, PartnerService$GreywareBehavior$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates here, so all of them
     * share the stream constructor's handling of tags and unknown data.
     */
    public static Parser<PartnerService$GreywareBehavior> PARSER =
            new AbstractParser<PartnerService$GreywareBehavior>() {
                public PartnerService$GreywareBehavior parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PartnerService$GreywareBehavior(input, extensionRegistry);
                }
            };

    @Override
    public Parser<PartnerService$GreywareBehavior> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 for behaviorName_, 0x2 for leak_ and 0x4 for privacyDetails_; a has
     * method tests its bit, while a getter returns the stored value even when the bit is clear.
     */
    int bitField0_;
    public static final int BEHAVIOR_NAME_FIELD_NUMBER = 1;
    PartnerService$GreywareBehavior$Behavior behaviorName_;
    public boolean hasBehaviorName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public PartnerService$GreywareBehavior$Behavior getBehaviorName() {
        return behaviorName_;
    }

    public static final int LEAK_FIELD_NUMBER = 2;
    PartnerService$GreywareBehavior$Leak leak_;
    public boolean hasLeak() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public PartnerService$GreywareBehavior$Leak getLeak() {
        return leak_;
    }

    public static final int PRIVACY_DETAILS_FIELD_NUMBER = 3;
    PartnerService$PrivacyDetails privacyDetails_;
    public boolean hasPrivacyDetails() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public PartnerService$PrivacyDetails getPrivacyDetails() {
        return privacyDetails_;
    }
    /**
     * Returns the message itself, which also serves as its own read-only view.
     */
    public PartnerService$PrivacyDetailsOrBuilder getPrivacyDetailsOrBuilder() {
        return privacyDetails_;
    }

    /**
     * Sets each field to its default: the IN_CONTEXT_ADS and INTERNET constants and the nested
     * message's default instance.
     */
    private void initFields() {
        behaviorName_ = PartnerService$GreywareBehavior$Behavior.IN_CONTEXT_ADS;
        leak_ = PartnerService$GreywareBehavior$Leak.INTERNET;
        privacyDetails_ = PartnerService$PrivacyDetails.getDefaultInstance();
    }
    /**
     * Caches the check as -1 unknown, 0 false or 1 true; no field is checked here, so the first
     * call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called first so that this message's size is computed and cached before anything is
        // written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, behaviorName_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeEnum(2, leak_.getNumber());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, privacyDetails_);
        }
        // Unknown data goes last, so unrecognized tags read earlier are written back after the
        // known fields.
        getUnknownFields().writeTo(output);
    }

    /**
     * Caching the size is sound only because the message never changes after construction; -1
     * means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each enum costs one tag byte plus its varint number, so both enums with numbers below
        // 128 plus a nested message of 5 bytes give 2 + 2 + (1 tag + 1 length + 5) = 11.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeEnumSize(1, behaviorName_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeEnumSize(2, leak_.getNumber());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeMessageSize(3, privacyDetails_);
        }
        // Unknown fields count toward the size because writeTo emits them as well.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization of this message is handed to the replacement object supplied by the
        // superclass.
        return super.writeReplace();
    }

    public static PartnerService$GreywareBehavior parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PartnerService$GreywareBehavior parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PartnerService$GreywareBehavior parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PartnerService$GreywareBehavior parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PartnerService$GreywareBehavior parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static PartnerService$GreywareBehavior parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static PartnerService$GreywareBehavior parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static PartnerService$GreywareBehavior parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PartnerService$GreywareBehavior parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static PartnerService$GreywareBehavior parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builders are the only public way to make a non-default instance, since the constructors are
     * package-private or private.
     */
    public static PartnerService$GreywareBehavior$Builder newBuilder() { return PartnerService$GreywareBehavior$Builder.create(); }
    public PartnerService$GreywareBehavior$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies every set field and the unknown fields of the prototype into a fresh builder, which
     * toBuilder uses to make an editable copy.
     */
    public static PartnerService$GreywareBehavior$Builder newBuilder(PartnerService$GreywareBehavior prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public PartnerService$GreywareBehavior$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected PartnerService$GreywareBehavior$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The parent argument is not passed to the new builder.
        PartnerService$GreywareBehavior$Builder builder = new PartnerService$GreywareBehavior$Builder();
        return builder;
    }

    static {
        // The no-init constructor leaves bitField0_ at zero, and initFields then fills in the
        // defaults, so the shared instance reports no field as present.
        defaultInstance = new PartnerService$GreywareBehavior(true);
        defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:partnerservice.GreywareBehavior)
}
