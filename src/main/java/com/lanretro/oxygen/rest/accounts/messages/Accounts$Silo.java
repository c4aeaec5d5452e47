/*
 * Protobuf message that pairs a required machine-info sub-message (field 1) with a required
 * silo-info sub-message (field 2). Wire input is decoded in the stream constructor, which records
 * which fields it saw as bits in bitField0_. Those bits then drive the has-methods, isInitialized,
 * writeTo and getSerializedSize. The static parseFrom overloads hand bytes to PARSER, which
 * reaches that constructor, and builders come from Accounts$Silo$Builder. Fields the schema does
 * not know are kept in unknownFields and written back out unchanged.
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
import java.io.ObjectStreamException;

/**
 * Protobuf message holding both a {@link Accounts$MachineInfo} and a {@link Accounts$SiloInfo}.
 */
public final class Accounts$Silo extends
        GeneratedMessage implements
        Accounts$SiloOrBuilder {
    // Use Accounts$Silo.newBuilder() to construct.
    Accounts$Silo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Copies the builder's unrecognized fields so that re-serializing the built message does
        // not drop them.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only used by the static block to create the default instance; its fields are filled
     * afterwards by initFields.
     */
    private Accounts$Silo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final Accounts$Silo defaultInstance;

    public static Accounts$Silo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Accounts$Silo getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    Accounts$Silo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts both fields at their types' default instances, so the getters never return null
        // even when a field is missing from the input.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs field number and wire type as (number << 3) | type; readTag returns
                // 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField stores unrecognized fields and returns false on an
                        // end-group tag, which also ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    case 10: {
                        Accounts$MachineInfo$Builder subBuilder = null;
                        // If field 1 already appeared earlier in the input, the new occurrence is
                        // merged into the earlier value rather than replacing it, as protobuf
                        // requires for repeated singular message fields.
                        if (((bitField0_ & 0x00000001) == 0x00000001)) {
                            subBuilder = machineInfo_.toBuilder();
                        }
                        machineInfo_ = input.readMessage(Accounts$MachineInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(machineInfo_);
                            machineInfo_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18; it is merged the
                    // same way as field 1.
                    case 18: {
                        Accounts$SiloInfo$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000002) == 0x00000002)) {
                            subBuilder = siloInfo_.toBuilder();
                        }
                        siloInfo_ = input.readMessage(Accounts$SiloInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(siloInfo_);
                            siloInfo_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message to the exception so callers can see what was
            // decoded before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is rethrown as a protobuf parse error carrying the partial
            // message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs in finally so the unknown fields read so far are stored even when parsing
            // fails.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Accounts.siloDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Accounts.siloFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Accounts$Silo.class,
                        Accounts$Silo$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom method below delegates to this parser.
     */
    public static Parser<Accounts$Silo> PARSER = new SiloParser();

    @Override
    public final Parser<Accounts$Silo> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 marks machine info as set, 0x2 marks silo info as set; a value of 3 means
     * both were present.
     */
    int bitField0_;
    // Field 1: machine info, required.
    public static final int MACHINE_INFO_FIELD_NUMBER = 1;
    Accounts$MachineInfo machineInfo_;

    @Override
    public final boolean hasMachineInfo() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public final Accounts$MachineInfo getMachineInfo() {
        return machineInfo_;
    }

    @Override
    public final Accounts$MachineInfoOrBuilder getMachineInfoOrBuilder() {
        // Returns the message itself, because a built message also serves as its own read-only
        // OrBuilder view.
        return machineInfo_;
    }

    // Field 2: silo info, required.
    public static final int SILO_INFO_FIELD_NUMBER = 2;
    Accounts$SiloInfo siloInfo_;

    @Override
    public final boolean hasSiloInfo() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public final Accounts$SiloInfo getSiloInfo() {
        return siloInfo_;
    }

    @Override
    public final Accounts$SiloInfoOrBuilder getSiloInfoOrBuilder() {
        return siloInfo_;
    }

    /**
     * Runs before parsing and for the default instance, so unset fields read as default
     * sub-messages.
     */
    private void initFields() {
        machineInfo_ = Accounts$MachineInfo.getDefaultInstance();
        siloInfo_ = Accounts$SiloInfo.getDefaultInstance();
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Both fields are required, so presence is checked first, then each sub-message's own
        // required fields.
        if (!hasMachineInfo()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSiloInfo()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!getMachineInfo().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!getSiloInfo().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the total size before writing, so later size lookups for this
        // message reuse the cached value.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, machineInfo_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, siloInfo_);
        }
        // Unknown fields are written after the known ones, so they come back out after parsing and
        // re-serialization.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // computeMessageSize counts tag, length prefix and body; a 20-byte machine info adds 1 + 1
        // + 20 = 22 bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, machineInfo_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, siloInfo_);
        }
        size += getUnknownFields().getSerializedSize();
        // The cache assumes the fields do not change after construction.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        // Java serialization is handed to GeneratedMessage's replacement object rather than
        // writing these fields directly.
        return super.writeReplace();
    }

    public static Accounts$Silo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$Silo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$Silo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$Silo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$Silo parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$Silo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can sit back to back in one stream.
     */
    public static Accounts$Silo parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Accounts$Silo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Accounts$Silo parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$Silo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$Silo$Builder newBuilder() {
        return Accounts$Silo$Builder.create();
    }

    @Override
    public final Accounts$Silo$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Accounts$Silo$Builder newBuilder(Accounts$Silo prototype) {
        // Starts from an empty builder and merges the prototype's set fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Accounts$Silo$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Accounts$Silo$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The parent lets a nested builder report changes to the builder that contains it.
        Accounts$Silo$Builder builder = new Accounts$Silo$Builder(parent);
        return builder;
    }

    static {
        // Builds the shared default instance once at class load, with both sub-messages at their
        // defaults and no presence bits set.
        defaultInstance = new Accounts$Silo(true);
        defaultInstance.initFields();
    }
}
