/*
 * Defines an immutable protocol buffer message that carries a repeated list of Machine messages as
 * field 1, together with any fields it does not recognize. Parsing starts at the static parseFrom
 * family, which all forward to PARSER. The stream constructor consumes tags until the input ends
 * and then freezes the list. writeTo emits each machine as a field-1 entry after getSerializedSize
 * has cached the sizes, and isInitialized checks every machine. Both results are memoized, which
 * is valid only because fields are never reassigned after construction. Edits go through Builder
 * copies made by toBuilder or newBuilder(prototype).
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

public final class Accounts$MachineList extends
        GeneratedMessage implements Accounts$MachineListOrBuilder {
    /**
     * The superclass absorbs the builder's state; unknown fields are copied over explicitly so
     * they are written out again later.
     */
    Accounts$MachineList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The boolean only picks this overload. machines_ stays unset here, and the static block fills
     * it in.
     */
    private Accounts$MachineList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * The one empty instance, created during class initialization and returned by both
     * default-instance getters.
     */
    private static final Accounts$MachineList defaultInstance;

    public static Accounts$MachineList getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Accounts$MachineList getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Loops over tags until readTag returns 0 at end of input. Tag 10 is (1 << 3) | 2, meaning
     * field 1, length-delimited, and is read as a nested Machine. Every other tag goes to
     * parseUnknownField, and a false result stops the loop.
     */
    Accounts$MachineList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        machines_ = Collections.emptyList();
        // Bit 0 is set once machines_ has been replaced by a private ArrayList; appending to the
        // immutable empty list would throw.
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
                            machines_ = new ArrayList<Accounts$Machine>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        machines_.add(input.readMessage(Accounts$Machine.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The exception carries the partial message so a caller can recover what was read so
            // far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are converted, so callers only need to handle
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The finally block also runs when parsing fails, so the partial message never exposes
            // a mutable list. If no machine was read, the empty list is already immutable and is
            // left alone.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                machines_ = Collections.unmodifiableList(machines_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Accounts.machineListDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Gives reflection-based access to fields; the accessors are set up for this class and its
        // Builder on first use.
        return Accounts.machineListFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Accounts$MachineList.class, Accounts$MachineList$Builder.class);
    }

    /**
     * Backs all static parse methods of this class.
     */
    public static Parser<Accounts$MachineList> PARSER = new MachineListParser();

    @Override
    public final Parser<Accounts$MachineList> getParserForType() {
        return PARSER;
    }

    public static final int MACHINES_FIELD_NUMBER = 1;
    /**
     * Machines in the order they were read; two entries with equal content remain two elements.
     */
    List<Accounts$Machine> machines_;

    @Override
    public final List<Accounts$Machine> getMachinesList() {
        return machines_;
    }

    @Override
    public final List<? extends Accounts$MachineOrBuilder>
    getMachinesOrBuilderList() {
        // Exposes the same list object as getMachinesList under a wider element type.
        return machines_;
    }

    @Override
    public final int getMachinesCount() {
        return machines_.size();
    }

    @Override
    public final Accounts$Machine getMachines(int index) {
        // An index outside 0 to getMachinesCount() - 1 raises IndexOutOfBoundsException.
        return machines_.get(index);
    }

    @Override
    public final Accounts$MachineOrBuilder getMachinesOrBuilder(
            int index) {
        return machines_.get(index);
    }

    /**
     * Tri-state cache: -1 unknown, 0 not initialized, 1 initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Stops at the first machine that is not initialized; with no machines the result is true.
        for (int i = 0; i < getMachinesCount(); i++) {
            if (!getMachines(i).isInitialized()) {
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
        // Warms the size cache so the length prefixes written below reuse the stored sizes.
        getSerializedSize();
        for (int i = 0; i < machines_.size(); i++) {
            // One field-1 record per machine, in list order, which the stream constructor reads
            // back.
            output.writeMessage(1, machines_.get(i));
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
        if (size != -1) return size;

        size = 0;
        // Every entry adds one tag byte, a varint length and the machine's size. A 3-byte machine
        // costs 1 + 1 + 3 = 5, so three of them with no unknown fields total 15.
        for (int i = 0; i < machines_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, machines_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization uses the superclass's replacement form and not these fields directly.
        return super.writeReplace();
    }

    public static Accounts$MachineList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$MachineList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$MachineList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$MachineList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$MachineList parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$MachineList parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length first and then exactly that many bytes, so a stream may hold several
     * messages back to back.
     */
    public static Accounts$MachineList parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Accounts$MachineList parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Accounts$MachineList parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$MachineList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$MachineList$Builder newBuilder() {
        return Accounts$MachineList$Builder.create();
    }

    @Override
    public final Accounts$MachineList$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype into a new builder through mergeFrom; toBuilder relies on this and
     * leaves this instance unchanged.
     */
    public static Accounts$MachineList$Builder newBuilder(Accounts$MachineList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Accounts$MachineList$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Returns a builder attached to a parent builder, for when this message is edited inside an
     * enclosing one.
     */
    @Override
    protected final Accounts$MachineList$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        Accounts$MachineList$Builder builder = new Accounts$MachineList$Builder(parent);
        return builder;
    }

    static {
        // Supplies the empty list that the private constructor does not set.
        defaultInstance = new Accounts$MachineList(true);
        defaultInstance.machines_ = Collections.emptyList();
    }
}
