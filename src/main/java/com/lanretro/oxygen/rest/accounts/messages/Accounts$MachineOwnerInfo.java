/*
 * Defines a protobuf message that pairs a user record (field 1) with machine info (field 2), both
 * declared required. A message is made either from a builder or by the stream constructor, which
 * decodes wire bytes tag by tag. Whether each field is present is kept as a bit in bitField0_, and
 * hasUser, hasMachine, isInitialized, writeTo and getSerializedSize all read those bits.
 * isInitialized and getSerializedSize store their first result and return it on every later call,
 * so they will not notice later changes to the fields. The static parseFrom and parseDelimitedFrom
 * overloads hand their input to PARSER.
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

/**
 * Protobuf type {@code com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineOwnerInfo}
 */
public final class Accounts$MachineOwnerInfo extends
        GeneratedMessage
        implements Accounts$MachineOwnerInfoOrBuilder {
    // Use Accounts$MachineOwnerInfo.newBuilder() to construct.
    Accounts$MachineOwnerInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The builder's unknown fields are kept so that writeTo can write them back out along with
        // the known fields.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Builds the bare object that the static block stores as defaultInstance; its fields are
     * filled afterwards by initFields.
     */
    private Accounts$MachineOwnerInfo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final Accounts$MachineOwnerInfo defaultInstance;

    static {
        // The default instance gets both sub-messages set to their types' defaults but no presence
        // bits, so hasUser and hasMachine return false and isInitialized returns false.
        defaultInstance = new Accounts$MachineOwnerInfo(true);
        defaultInstance.initFields();
    }

    private void initFields() {
        // Both fields start as default instances rather than null, so getUser and getMachine
        // return a usable object even when the field is absent.
        user_ = Accounts$User.getDefaultInstance();
        machine_ = Accounts$MachineInfo.getDefaultInstance();
    }

    public static Accounts$MachineOwnerInfo getDefaultInstance() {
        return defaultInstance;
    }

    public Accounts$MachineOwnerInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. A tag is the
     * field number shifted left 3, ORed with the wire type 2 for length-delimited data: 10 = (1 <<
     * 3) | 2 is user and 18 = (2 << 3) | 2 is machine. Any other tag goes to the unknown-field
     * set.
     */
    Accounts$MachineOwnerInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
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
                        Accounts$User$Builder subBuilder = null;
                        // If user has already been read, the new occurrence is merged into the
                        // earlier one rather than replacing it. For example, two user entries that
                        // set different subfields end with both subfields set.
                        if (((bitField0_ & 0x00000001) == 0x00000001)) {
                            subBuilder = user_.toBuilder();
                        }
                        user_ = input.readMessage(Accounts$User.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(user_);
                            user_ = subBuilder.buildPartial();
                        }
                        // The presence bit is set only after a successful read, so a failed read
                        // leaves hasUser false.
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        Accounts$MachineInfo$Builder subBuilder = null;
                        // For machine, a second occurrence merges into the first in the same way
                        // as for user.
                        if (((bitField0_ & 0x00000002) == 0x00000002)) {
                            subBuilder = machine_.toBuilder();
                        }
                        machine_ = input.readMessage(Accounts$MachineInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(machine_);
                            machine_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly built message to the exception so that callers can see what had
            // been decoded before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped in the protobuf exception type, so parse callers
            // handle only one checked exception.
            throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs in finally, so the unknown fields are also stored on the unfinished message
            // carried by a thrown exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Accounts.machineOwnerInfoDescriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Accounts.machineOwnerInfoFieldAccessorTable
               .ensureFieldAccessorsInitialized(
                   Accounts$MachineOwnerInfo.class, Accounts$MachineOwnerInfo$Builder.class);
    }

    public static Parser<Accounts$MachineOwnerInfo> PARSER =
        new MachineOwnerInfoParser();

    @Override
    public Parser<Accounts$MachineOwnerInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 means user is present and bit 0x2 means machine is present; the other bits are not
     * read here.
     */
    int bitField0_;
    // required .com.lanretro.oxygen.rest.accounts.messages.Accounts.User user = 1;
    public static final int USER_FIELD_NUMBER = 1;
    Accounts$User user_;

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.User user = 1;</code>
     */
    public boolean hasUser() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.User user = 1;</code>
     */
    public Accounts$User getUser() {
        return user_;
    }

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.User user = 1;</code>
     */
    public Accounts$UserOrBuilder getUserOrBuilder() {
        return user_;
    }

    // required .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineInfo machine = 2;
    public static final int MACHINE_FIELD_NUMBER = 2;
    Accounts$MachineInfo machine_;

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineInfo machine = 2;</code>
     */
    public boolean hasMachine() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineInfo machine = 2;</code>
     */
    public Accounts$MachineInfo getMachine() {
        return machine_;
    }

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineInfo machine = 2;</code>
     */
    public Accounts$MachineInfoOrBuilder getMachineOrBuilder() {
        return machine_;
    }

    /**
     * Holds -1 before the first check, 0 for false and 1 for true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Both required fields must be present and each must itself be initialized. Checking stops
        // at the first failure, so a missing user returns false without machine being looked at.
        if (!hasUser()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMachine()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!getUser().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!getMachine().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the fields in field-number order, and only those whose presence bit is set.
     */
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Working out the full size first means the sizes needed for the nested length prefixes
        // are already cached when writeMessage writes them.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, user_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, machine_);
        }
        // Unknown fields come after the known ones, so data this type does not recognise still
        // survives a read and a rewrite.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Each present field costs one tag byte, a length varint and its body. For example, a 20-byte
     * user body adds 1 + 1 + 20 = 22 bytes.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, user_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, machine_);
        }
        size += getUnknownFields().getSerializedSize();
        // The cached size is never cleared, so it is computed only once per instance.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object, not through this
        // class's fields directly.
        return super.writeReplace();
    }

    public static Accounts$MachineOwnerInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        // Every parseFrom overload passes its input, and its extension registry when one is given,
        // straight to PARSER.
        return PARSER.parseFrom(data);
    }

    public static Accounts$MachineOwnerInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$MachineOwnerInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$MachineOwnerInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$MachineOwnerInfo parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$MachineOwnerInfo parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$MachineOwnerInfo parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        // Delimited parsing reads a varint length prefix and then only that many bytes, so several
        // messages can be read one after another from a single stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Accounts$MachineOwnerInfo parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Accounts$MachineOwnerInfo parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$MachineOwnerInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$MachineOwnerInfo$Builder newBuilder() {
        // Returns a builder with no fields set; both required fields must be set before
        // isInitialized returns true.
        return Accounts$MachineOwnerInfo$Builder.create();
    }

    public Accounts$MachineOwnerInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Accounts$MachineOwnerInfo$Builder newBuilder(Accounts$MachineOwnerInfo prototype) {
        // Copies the prototype's present fields and unknown fields into a fresh builder via
        // mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    public Accounts$MachineOwnerInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Accounts$MachineOwnerInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The parent passed in lets the builder report changes when it is used as a nested builder
        // inside another message's builder.
        Accounts$MachineOwnerInfo$Builder builder = new Accounts$MachineOwnerInfo$Builder(parent);
        return builder;
    }

}
