/*
 * Defines an immutable protocol buffer message that holds one repeated field of MachineComponent
 * messages under field number 1, and keeps any unrecognized fields so they survive a round trip.
 * Bytes enter through the static parseFrom and parseDelimitedFrom methods, which all delegate to
 * PARSER, while the package-private stream constructor reads tags until input ends. Output goes
 * through writeTo, which relies on the sizes cached by getSerializedSize. Validation and size
 * results are cached in memo fields, which holds only because an instance never changes once
 * constructed. To change a message, copy it into a Builder with toBuilder or newBuilder(prototype)
 * and build a new instance.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Accounts$MachineInventory extends
        GeneratedMessage implements Accounts$MachineInventoryOrBuilder {
    /**
     * The superclass takes the builder's state, and the unknown fields are taken from the builder
     * so they outlive a parse, edit and serialize cycle.
     */
    Accounts$MachineInventory(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag is ignored and only sets this constructor apart from the others. It leaves
     * components_ unset, so the static block must assign it before the default instance is used.
     */
    private Accounts$MachineInventory(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * A shared empty message, assigned once in the static block when the class loads; both
     * default-instance getters return this same object.
     */
    private static final Accounts$MachineInventory defaultInstance;

    public static Accounts$MachineInventory getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Accounts$MachineInventory getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag by tag. A tag packs the field number and wire type as (field << 3) | type, so
     * field 1 with length-delimited type 2 gives 10. Tag 0 means end of input. Any other tag is
     * stored as an unknown field, and the loop ends if parseUnknownField returns false.
     */
    Accounts$MachineInventory(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        components_ = Collections.emptyList();
        // Bit 0 records whether components_ has been swapped from the shared empty list for a
        // private ArrayList, since adding to Collections.emptyList() would throw.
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
                        // field 1, length-delimited message
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            components_ = new ArrayList<Accounts$MachineComponent>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        components_.add(input.readMessage(Accounts$MachineComponent.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message so callers can see what was parsed before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so this constructor throws only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message holds a read-only
            // list. The check skips wrapping when field 1 never appeared and the immutable empty
            // list is still in place.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                components_ = Collections.unmodifiableList(components_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Accounts.machineInventoryDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Supports reflection-based field access; the table's accessors are set up on first call
        // with this class and its Builder.
        return Accounts.machineInventoryFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Accounts$MachineInventory.class, Accounts$MachineInventory$Builder.class);
    }

    /**
     * A single parser shared by every static parse overload below.
     */
    public static Parser<Accounts$MachineInventory> PARSER = new MachineInventoryParser();

    @Override
    public final Parser<Accounts$MachineInventory> getParserForType() {
        return PARSER;
    }

    public static final int COMPONENTS_FIELD_NUMBER = 1;
    /**
     * Holds components in wire order; a repeated entry is kept as a separate element.
     */
    List<Accounts$MachineComponent> components_;

    @Override
    public final List<Accounts$MachineComponent> getComponentsList() {
        return components_;
    }

    @Override
    public final List<? extends Accounts$MachineComponentOrBuilder>
    getComponentsOrBuilderList() {
        // Returns the same list as getComponentsList under a wider element type; no copy is made.
        return components_;
    }

    @Override
    public final int getComponentsCount() {
        return components_.size();
    }

    @Override
    public final Accounts$MachineComponent getComponents(int index) {
        // Throws IndexOutOfBoundsException when index is below 0 or not below
        // getComponentsCount().
        return components_.get(index);
    }

    @Override
    public final Accounts$MachineComponentOrBuilder getComponentsOrBuilder(
            int index) {
        return components_.get(index);
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Has no required fields of its own, so it is initialized only if every component is; an
        // empty list yields true.
        for (int i = 0; i < getComponentsCount(); i++) {
            if (!getComponents(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called first so that sizes are cached before writeMessage emits length prefixes.
        getSerializedSize();
        for (int i = 0; i < components_.size(); i++) {
            // Each component is written as its own field-1 entry, matching what the parsing
            // constructor reads back.
            output.writeMessage(1, components_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each entry costs a tag byte, a varint length and the component's own size. A 5-byte
        // component adds 1 + 1 + 5 = 7, so two such components and no unknown fields give 14.
        for (int i = 0; i < components_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, components_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of these
        // fields.
        return super.writeReplace();
    }

    public static Accounts$MachineInventory parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$MachineInventory parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$MachineInventory parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$MachineInventory parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$MachineInventory parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$MachineInventory parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, so that several messages can share
     * one stream.
     */
    public static Accounts$MachineInventory parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Accounts$MachineInventory parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Accounts$MachineInventory parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$MachineInventory parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$MachineInventory$Builder newBuilder() {
        return Accounts$MachineInventory$Builder.create();
    }

    @Override
    public final Accounts$MachineInventory$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Merges the prototype's fields into a fresh builder; toBuilder uses this to give an editable
     * copy while leaving this instance unchanged.
     */
    public static Accounts$MachineInventory$Builder newBuilder(Accounts$MachineInventory prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Accounts$MachineInventory$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent builder, for use when this message is edited as part of
     * an enclosing one.
     */
    @Override
    protected final Accounts$MachineInventory$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        Accounts$MachineInventory$Builder builder = new Accounts$MachineInventory$Builder(parent);
        return builder;
    }

    static {
        // The private constructor leaves components_ unset, so the empty list is filled in here.
        defaultInstance = new Accounts$MachineInventory(true);
        defaultInstance.components_ = Collections.emptyList();
    }
}
