/*
 * Wraps a repeated list of Field entries (protobuf field 1) as an immutable message and handles
 * its wire encoding in both directions. All static parseFrom and parseDelimitedFrom overloads
 * delegate to PARSER, whose decoding ends in the stream constructor that collects each field-1
 * record into detailFields_. getSerializedSize and writeTo walk detailFields_ in order and then
 * add the unknown fields kept from parsing. Two memo fields cache the validity check and the
 * encoded size, while modified copies are made through a builder from newBuilder or toBuilder.
 */
package com.lanretro.oxygen.logging.messages;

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

public final class Logging$LogDetail extends GeneratedMessage implements Logging$LogDetailOrBuilder {
    private static final long      serialVersionUID =     0L;
    /**
     * Shared decoder behind every static parse overload and getParserForType, so swapping it
     * alters all of them at once.
     */
    public  static       Parser<Logging$LogDetail>  PARSER           = new LogDetailParser();
    private static final Logging$LogDetail defaultInstance     = new Logging$LogDetail(true);
    public  static final int DETAIL_FIELDS_FIELD_NUMBER   =     1;
    /**
     * Repeated field 1 in the order it was read. After the parsing constructor it is either the
     * shared empty list or an unmodifiable wrapper, which lets the getters hand it out without
     * copying.
     */
    List<Logging$Field>            detailFields_;
    /**
     * Tri-state cache for isInitialized: -1 means unknown, 0 means some Field entry failed, and 1
     * means all passed.
     */
    private       byte                    memoizedIsInitialized;
    /**
     * Memo for getSerializedSize; -1 marks it as not yet computed.
     */
    private       int                     memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;

    Logging$LogDetail(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Consumes tags until the stream ends, routing field-1 records into detailFields_ and anything
     * else into the unknown-field set.
     */
    Logging$LogDetail(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;

        // An input without any field-1 records keeps this shared empty list and never allocates.
        this.detailFields_ = Collections.emptyList();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        // bit 0 is set once detailFields_ holds a mutable list
        int mutableBits = 0;

        try {
            boolean done = false;

            while (!done) {
                try {
                    // readTag returns 0 at end of input, which falls through to end the loop.
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Tag 10 combines field number 1 with wire type 2 for length-delimited
                        // data: (1 << 3) | 2 = 10.
                        if (tag == 10) {
                            // The first matching record swaps the immutable empty list for a
                            // growable ArrayList. The bit prevents a second swap that would drop
                            // entries already read.
                            if ((mutableBits & 1) != 1) {
                                this.detailFields_ = new ArrayList<>();
                                mutableBits |= 1;
                            }

                            this.detailFields_.add(input.readMessage(Logging$Field.PARSER, extensionRegistry));
                            continue;
                        }

                        // Records with other tags are stored so writeTo can emit them again. A
                        // false return, as for an end-group tag, ends the loop.
                        if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            continue;
                        }
                    }

                    done = true;
                }
                catch (InvalidProtocolBufferException e) {
                    // Marking this as the unfinished message gives the caller access to the Field
                    // entries decoded so far.
                    throw e.setUnfinishedMessage(this);
                }
                catch (IOException e) {
                    // A plain IOException is converted, so every failure reaches callers as
                    // InvalidProtocolBufferException.
                    throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                }
            }
        }
        finally {
            // This block runs whether parsing succeeded or threw, so a partial message still ends
            // up with a read-only list.
            if ((mutableBits & 1) == 1) {
                this.detailFields_ = Collections.unmodifiableList(this.detailFields_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }

    }

    /**
     * Builds only defaultInstance. detailFields_ is left null here and filled in by the static
     * block at the bottom of the class.
     */
    private Logging$LogDetail(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Logging$LogDetail getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Logging.logDetailDescriptor;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static Logging$LogDetail$Builder newBuilder() {
        return Logging$LogDetail$Builder.create();
    }

    public static Logging$LogDetail$Builder newBuilder(Logging$LogDetail prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static Logging$LogDetail parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Logging$LogDetail parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Logging$LogDetail parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Logging$LogDetail parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Logging$LogDetail parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Logging$LogDetail parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Logging$LogDetail parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Logging$LogDetail parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Logging$LogDetail parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Logging$LogDetail parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public final Parser<Logging$LogDetail> getParserForType() {
        return PARSER;
    }

    @Override
    public final Logging$LogDetail getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Logging.logDetailFieldAccessorTable.ensureFieldAccessorsInitialized(Logging$LogDetail.class, Logging$LogDetail$Builder.class);
    }

    @Override
    public final List<Logging$Field> getDetailFieldsList() {
        return this.detailFields_;
    }

    @Override
    public final List<? extends Logging$FieldOrBuilder> getDetailFieldsOrBuilderList() {
        return this.detailFields_;
    }

    @Override
    public final int getDetailFieldsCount() {
        return this.detailFields_.size();
    }

    @Override
    public final Logging$Field getDetailFields(int index) {
        return this.detailFields_.get(index);
    }

    @Override
    public final Logging$FieldOrBuilder getDetailFieldsOrBuilder(int index) {
        return this.detailFields_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // Once computed, the stored 0 or 1 answers every later call.
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            // Scans the entries in order and stops at the first uninitialized one. With no entries
            // the result is true.
            for(int i = 0; i < this.getDetailFieldsCount(); ++i) {
                if (!this.getDetailFields(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size memo before writing; its return value is not used here.
        this.getSerializedSize();

        // Each Field is written as a separate field-1 record, preserving list order for the
        // parsing constructor to restore.
        for(int i = 0; i < this.detailFields_.size(); ++i) {
            output.writeMessage(1, this.detailFields_.get(i));
        }

        // Unknown fields are appended after the known records.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;

            // Each entry adds its one-byte tag, a varint length and its body, so a Field of 3
            // bytes contributes 1 + 1 + 3 = 5.
            for(int i = 0; i < this.detailFields_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(1, this.detailFields_.get(i));
            }

            // Includes the retained unknown fields so the total matches exactly what writeTo
            // produces.
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final Logging$LogDetail$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final Logging$LogDetail$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Logging$LogDetail$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new Logging$LogDetail$Builder(parent);
    }

    static {
        // Runs after the field initializer that created defaultInstance, giving it an empty list
        // in place of null.
        defaultInstance.detailFields_ = Collections.emptyList();
    }
}
