/*
 * Holds an immutable, ordered list of poll messages under field 1 and converts it to and from the
 * protocol buffer wire format. The stream constructor parses each field-1 entry with the poll
 * message's own PARSER and appends it, then freezes the list in its finally block; the list
 * getters return that frozen list directly. isInitialized checks each element's required fields,
 * and writeTo and getSerializedSize walk the same list, framing each element with a tag and a
 * length prefix. Both results are cached after the first call.
 */
package com.lanretro.spoc.messages;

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

public final class Spoc$SpocPollArray extends GeneratedMessage
        implements Spoc$SpocPollArrayOrBuilder {
    // Use Spoc$SpocPollArray.newBuilder() to construct.
    Spoc$SpocPollArray(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Spoc$SpocPollArray(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final Spoc$SpocPollArray defaultInstance;

    public static Spoc$SpocPollArray getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Spoc$SpocPollArray getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until input ends or an end-group tag appears; tag 10 is field 1 as a
     * length-delimited message. Entries keep wire order and duplicates are kept, one list element
     * per occurrence.
     */
    Spoc$SpocPollArray(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x1 records that poll_ now holds a fresh ArrayList; without it the first add would
        // hit the immutable empty list set by initFields.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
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
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            poll_ = new ArrayList<Spoc$SpocPoll>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // readMessage reads the element's length prefix and parses exactly that
                        // many bytes; required fields of each element are checked later through
                        // isInitialized.
                        poll_.add(input.readMessage(Spoc$SpocPoll.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The attached message holds the elements parsed before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Freezes the list even when parsing failed, so the unfinished message attached to an
            // exception cannot be changed through getPollList either.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                poll_ = Collections.unmodifiableList(poll_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Spoc.spocPollArrayDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Spoc.spocPollArrayFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Spoc$SpocPollArray.class, Spoc$SpocPollArray$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom method delegates to this parser.
     */
    public static Parser<Spoc$SpocPollArray> PARSER = new SpocPollArrayParser();

    @Override
    public final Parser<Spoc$SpocPollArray> getParserForType() {
        return PARSER;
    }

    // repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;
    public static final int POLL_FIELD_NUMBER = 1;
    /**
     * After parsing or initFields the list is unmodifiable, so getPollList and
     * getPollOrBuilderList return it without copying.
     */
    List<Spoc$SpocPoll> poll_;

    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
     */
    @Override
    public final List<Spoc$SpocPoll> getPollList() {
        return poll_;
    }

    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
     */
    @Override
    public final List<? extends Spoc$SpocPollOrBuilder>
    getPollOrBuilderList() {
        return poll_;
    }

    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
     */
    @Override
    public final int getPollCount() {
        return poll_.size();
    }

    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
     */
    @Override
    public final Spoc$SpocPoll getPoll(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getPollCount() - 1.
        return poll_.get(index);
    }

    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
     */
    @Override
    public final Spoc$SpocPollOrBuilder getPollOrBuilder(
            int index) {
        return poll_.get(index);
    }

    private void initFields() {
        // Shared immutable empty list, so an absent field reads as zero elements rather than null.
        poll_ = Collections.emptyList();
    }

    /**
     * -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // An empty list passes; the first element missing entity or channel fails the whole array.
        for (int i = 0; i < getPollCount(); i++) {
            if (!getPoll(i).isInitialized()) {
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
        // Fills this array's size cache before writing.
        getSerializedSize();
        for (int i = 0; i < poll_.size(); i++) {
            // Each element is written as tag 10, its size as a varint, then its bytes.
            output.writeMessage(1, poll_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Each element costs 1 tag byte + the varint of its size + its size: a 6-byte poll adds 8,
        // so two such polls total 16 before unknown fields.
        size = 0;
        for (int i = 0; i < poll_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, poll_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Spoc$SpocPollArray parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Spoc$SpocPollArray parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Spoc$SpocPollArray parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Spoc$SpocPollArray parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Spoc$SpocPollArray parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Spoc$SpocPollArray parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Spoc$SpocPollArray parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first so consecutive arrays can share one stream; returns
        // null if the stream is already at its end.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Spoc$SpocPollArray parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Spoc$SpocPollArray parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Spoc$SpocPollArray parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Spoc$SpocPollArray$Builder newBuilder() {
        return Spoc$SpocPollArray$Builder.create();
    }

    @Override
    public final Spoc$SpocPollArray$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Spoc$SpocPollArray$Builder newBuilder(Spoc$SpocPollArray prototype) {
        // Merges the prototype's elements and unknown fields into a fresh builder.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Spoc$SpocPollArray$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Spoc$SpocPollArray$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, used when this message is edited as a nested field.
        Spoc$SpocPollArray$Builder builder = new Spoc$SpocPollArray$Builder(parent);
        return builder;
    }

    static {
        // initFields gives the default instance the empty list; the noInit constructor leaves
        // poll_ null.
        defaultInstance = new Spoc$SpocPollArray(true);
        defaultInstance.initFields();
    }

}
