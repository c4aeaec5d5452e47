/*
 * Immutable protobuf message that carries an ordered list of Accounts$MachineV2 records under
 * field 1, plus any unknown fields met while parsing. Instances come either from
 * Accounts$MachineListV2$Builder, whose unknown fields are adopted, or from the stream
 * constructor, which reads the wire format and freezes the collected list in its finally block.
 * The static parseFrom overloads delegate to PARSER. Output goes through getSerializedSize, which
 * memoizes the total, and writeTo, which writes the entries and then the unknown fields. A shared
 * default instance with an empty list serves as the type's prototype.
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

import java.util.List;

/**
 * Protobuf type {@code com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineListV2}
 */
public final class Accounts$MachineListV2 extends
        GeneratedMessage
        implements Accounts$MachineListV2OrBuilder {
    // Use Accounts$MachineListV2.newBuilder() to construct.
    Accounts$MachineListV2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Takes over the unknown fields gathered by the builder, so tags this schema does not know
        // survive a round trip through the builder.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static initializer below; it leaves machines_ unset, which the static
     * block then fills.
     */
    private Accounts$MachineListV2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final Accounts$MachineListV2 defaultInstance;

    static {
        defaultInstance = new Accounts$MachineListV2(true);
        // Without this, machines_ would stay null on the default instance and getMachinesCount
        // would fail; with it the count reads 0.
        defaultInstance.machines_ = java.util.Collections.emptyList();
    }

    public static Accounts$MachineListV2 getDefaultInstance() {
        return defaultInstance;
    }

    public Accounts$MachineListV2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input, appending each field-1 record to machines_ and copying
     * every other tag into the unknown-field set.
     */
    Accounts$MachineListV2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the shared immutable empty list, so a stream with no field-1 records yields
        // an empty list without allocating one.
        machines_ = java.util.Collections.emptyList();
        // Bit 0 records whether a private ArrayList has replaced the empty list yet; the flag only
        // lives for the duration of the parse.
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input or of the enclosing
                    // length-delimited region, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField returns false on an end-group tag, which also stops
                        // the loop.
                        if (!parseUnknownField(input, unknownFields,
                                               extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 is field 1 with wire type 2, i.e. (1 << 3) | 2, a length-delimited
                    // MachineV2; repeated occurrences become separate entries in arrival order.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            // The mutable list is created on the first record only, since the
                            // shared empty list cannot be added to.
                            machines_ = new java.util.ArrayList<Accounts$MachineV2>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        machines_.add(input.readMessage(Accounts$MachineV2.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partially built message lets callers see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped, so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike; the list is wrapped only if this parse created
            // it, because the empty default is already immutable.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                machines_ = java.util.Collections.unmodifiableList(machines_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Accounts.machineListV2Descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Accounts.machineListV2FieldAccessorTable
               .ensureFieldAccessorsInitialized(
                   Accounts$MachineListV2.class, Accounts$MachineListV2$Builder.class);
    }

    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload and
     * getParserForType.
     */
    public static Parser<Accounts$MachineListV2> PARSER =
        new MachineListV2Parser();

    @Override
    public Parser<Accounts$MachineListV2> getParserForType() {
        return PARSER;
    }

    // repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;
    public static final int MACHINES_FIELD_NUMBER = 1;
    /**
     * The getters below return this list itself rather than a copy.
     */
    List<Accounts$MachineV2> machines_;

    /**
     * <code>repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;</code>
     */
    public List<Accounts$MachineV2> getMachinesList() {
        return machines_;
    }

    /**
     * <code>repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;</code>
     */
    public List<? extends Accounts$MachineV2OrBuilder>
    getMachinesOrBuilderList() {
        return machines_;
    }

    /**
     * <code>repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;</code>
     */
    public int getMachinesCount() {
        return machines_.size();
    }

    /**
     * <code>repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;</code>
     */
    public Accounts$MachineV2 getMachines(int index) {
        return machines_.get(index);
    }

    /**
     * <code>repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;</code>
     */
    public Accounts$MachineV2OrBuilder getMachinesOrBuilder(
        int index) {
        return machines_.get(index);
    }

    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // The message has no required fields of its own, so it is initialized exactly when every
        // listed MachineV2 is; an empty list gives true.
        for (int i = 0; i < getMachinesCount(); i++) {
            if (!getMachines(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size memo before writing; writeMessage prefixes each entry with that entry's
        // own serialized size.
        getSerializedSize();

        // Entries are written in list order, each as field 1, followed by any unknown fields kept
        // from parsing.
        for (int i = 0; i < machines_.size(); i++) {
            output.writeMessage(1, machines_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed; once set it is returned without recounting.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;

        // computeMessageSize adds the tag and length prefix to each entry's size; e.g. a 20-byte
        // entry costs 1 tag byte + 1 length byte + 20 = 22.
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
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Accounts$MachineListV2 parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$MachineListV2 parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$MachineListV2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$MachineListV2 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$MachineListV2 parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$MachineListV2 parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$MachineListV2 parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Accounts$MachineListV2 parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Accounts$MachineListV2 parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$MachineListV2 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$MachineListV2$Builder newBuilder() {
        return Accounts$MachineListV2$Builder.create();
    }

    public Accounts$MachineListV2$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Accounts$MachineListV2$Builder newBuilder(Accounts$MachineListV2 prototype) {
        // Starts an empty builder and merges the prototype's list and unknown fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public Accounts$MachineListV2$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Accounts$MachineListV2$Builder newBuilderForType(
        BuilderParent parent) {
        // The parent lets a nested builder report changes upward when this message sits inside
        // another message's builder.
        Accounts$MachineListV2$Builder builder = new Accounts$MachineListV2$Builder(parent);
        return builder;
    }

}
