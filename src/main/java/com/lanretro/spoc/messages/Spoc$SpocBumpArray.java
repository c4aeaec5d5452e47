/*
 * Holds an immutable list of bump messages as repeated field 1 and converts it to and from the
 * protobuf wire format. The parsing constructor appends each embedded bump to a fresh list and
 * then wraps it as unmodifiable, and the getters hand out that list directly. isInitialized passes
 * only when every contained bump passes its own check. The serialized size is the sum of each
 * element's tagged, length-prefixed encoding plus any unknown fields, computed once and memoized.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.lanretro.spoc.messages.SpocBumpArray}
 */
public final class Spoc$SpocBumpArray extends
        GeneratedMessage implements Spoc$SpocBumpArrayOrBuilder{
    private static final long serialVersionUID = 0L;

    // Use Spoc$SpocBumpArray.newBuilder() to construct.
    Spoc$SpocBumpArray(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields collected by the builder stay with the built message so writeTo emits
        // them again.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static initializer, which then sets defaults through initFields.
     */
    private Spoc$SpocBumpArray(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Default with an empty bump list, so getBumpCount returns 0 on it.
     */
    private static final Spoc$SpocBumpArray defaultInstance;
    public static Spoc$SpocBumpArray getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Spoc$SpocBumpArray getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Tags the parser did not recognise, rewritten by writeTo after the bumps.
     */
    private final UnknownFieldSet unknownFields;

    public final MessageLite getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

    public final MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
    }

    public final MessageLite.Builder toBuilder_2() {
        return toBuilder();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    Spoc$SpocBumpArray(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts bump_ as the shared empty list, so a message with no field-1 entries allocates no
        // list.
        initFields();
        // Bit 0x01 records that bump_ now points at a private ArrayList instead of the shared
        // empty list, so the list is allocated once and wrapped in finally only if it was
        // replaced.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are copied into unknownFields; a false return stops
                        // parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is 1<<3 | 2, one length-delimited bump. Each occurrence appends one
                    // element in wire order, so three such tags give a list of three.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            bump_ = new ArrayList<Spoc$SpocBump>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // The nested bump is parsed with the same extension registry; an error
                        // inside it ends this parse as well.
                        bump_.add(input.readMessage(Spoc$SpocBump.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly built array is attached so a caller can see the bumps read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped so every failure surfaces as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so a partly filled list handed back with the unfinished
            // message is already read-only.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                bump_ = Collections.unmodifiableList(bump_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Spoc.spocBumpArrayDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflection access is bound on first use to this class and its builder.
        return Spoc.spocBumpArrayFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Spoc$SpocBumpArray.class, Spoc$SpocBumpArray$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser.
     */
    public static Parser<Spoc$SpocBumpArray> PARSER =
            new SpocBumpArrayParser();

    @Override
    public final Parser<Spoc$SpocBumpArray> getParserForType() {
        return PARSER;
    }

    // repeated .com.lanretro.spoc.messages.SpocBump bump = 1;
    public static final int BUMP_FIELD_NUMBER = 1;
    /**
     * After parsing this is either the shared empty list or an unmodifiable wrapper; the getters
     * return it without copying, so callers cannot add to or remove from it.
     */
    List<Spoc$SpocBump> bump_;
    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
     */
    public final List<Spoc$SpocBump> getBumpList() {
        return bump_;
    }
    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
     */
    public final List<? extends Spoc$SpocBumpOrBuilder>
    getBumpOrBuilderList() {
        return bump_;
    }
    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
     */
    public final int getBumpCount() {
        return bump_.size();
    }
    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
     */
    public final Spoc$SpocBump getBump(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getBumpCount() - 1.
        return bump_.get(index);
    }
    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
     */
    public final Spoc$SpocBumpOrBuilder getBumpOrBuilder(
            int index) {
        return bump_.get(index);
    }

    private void initFields() {
        bump_ = Collections.emptyList();
    }
    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Stops at the first bump lacking entity or channel and records false; an empty list
        // counts as initialized.
        for (int i = 0; i < getBumpCount(); i++) {
            if (!getBump(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before writing.
        getSerializedSize();
        // Each element is written as its own field-1 record, in list order, which a later parse
        // reads back in the same order.
        for (int i = 0; i < bump_.size(); i++) {
            output.writeMessage(1, bump_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // A bump whose body is 5 bytes costs 1 tag byte + 1 length byte + 5 = 7, so two such bumps
        // give 14 before unknown fields are added.
        for (int i = 0; i < bump_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, bump_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Defers to GeneratedMessage for Java serialization of this message.
        return super.writeReplace();
    }

    public static Spoc$SpocBumpArray parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Spoc$SpocBumpArray parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Spoc$SpocBumpArray parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Spoc$SpocBumpArray parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Spoc$SpocBumpArray parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Spoc$SpocBumpArray parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several arrays can sit back to back in one stream.
     */
    public static Spoc$SpocBumpArray parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Spoc$SpocBumpArray parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Spoc$SpocBumpArray parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Spoc$SpocBumpArray parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Spoc$SpocBumpArray$Builder newBuilder() {
        return Spoc$SpocBumpArray$Builder.create();
    }
    public final Spoc$SpocBumpArray$Builder newBuilderForType() {
        return newBuilder();
    }
    public static Spoc$SpocBumpArray$Builder newBuilder(Spoc$SpocBumpArray prototype) {
        // Copies the prototype's bumps into a fresh builder; toBuilder applies this to the current
        // message.
        return newBuilder().mergeFrom(prototype);
    }
    public final Spoc$SpocBumpArray$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Spoc$SpocBumpArray$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        Spoc$SpocBumpArray$Builder builder = new Spoc$SpocBumpArray$Builder(parent);
        return builder;
    }

    static {
        // Built with the no-init constructor, then given the empty bump list by initFields.
        defaultInstance = new Spoc$SpocBumpArray(true);
        defaultInstance.initFields();
    }
}
