/*
 * Holds a protocol buffer message whose only field, number 1, is a repeated list of 32-bit
 * integers, read through getFailedIndexList and its count and indexed getters. Instances come
 * either from the stream-reading constructor, which the static parseFrom family reaches through
 * PARSER, or from a builder, and are not changed afterwards. Serialization computes and caches the
 * encoded size, then writes each integer as its own tagged varint, followed by any unknown fields
 * kept from parsing. Descriptor and field-accessor lookups are handed to the Logging holder.
 */
package com.lanretro.oxygen.logging.messages;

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

public final class Logging$LogResult extends GeneratedMessage implements Logging$LogResultOrBuilder {
    /**
     * Shared empty message returned by both default-instance getters; the static block below gives
     * it the immutable empty list.
     */
    private static final Logging$LogResult defaultInstance;
    public static final int FAILED_INDEX_FIELD_NUMBER = 1;
    public static Parser<Logging$LogResult> PARSER = new LogResultParser();
    private static final long serialVersionUID = 0L;
    List<Integer> failedIndex_;
    /**
     * Caches isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Caches getSerializedSize; -1 means not yet computed, so the size is summed at most once per
     * instance.
     */
    private int memoizedSerializedSize;
    /**
     * Fields with numbers this message does not know, kept so that writeTo emits them again
     * unchanged.
     */
    private final UnknownFieldSet unknownFields;
    
    static {
        (defaultInstance = new Logging$LogResult(true)).failedIndex_ = Collections.emptyList();
    }
    
        /**
         * Bridge returning the same object as the typed getDefaultInstanceForType; the two methods
         * below do the same for newBuilderForType and toBuilder.
         */
        public final MessageLite getDefaultInstanceForType_2() {
        return this.getDefaultInstanceForType();
    }
    
        public final MessageLite.Builder newBuilderForType_2() {
        return this.newBuilderForType();
    }
    
        public final MessageLite.Builder toBuilder_2() {
        return this.toBuilder();
    }
    
    /**
     * Builder path: both memo fields start at -1, and the builder's unknown fields are carried
     * into the message.
     */
    Logging$LogResult(final GeneratedMessage.Builder<?> generatedMessage$Builder) {
        super(generatedMessage$Builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = generatedMessage$Builder.getUnknownFields();
    }
    
    /**
     * Only the static block calls this, to make the default instance with an empty unknown-field
     * set.
     */
    private Logging$LogResult(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static Logging$LogResult getDefaultInstance() {
        return Logging$LogResult.defaultInstance;
    }
    
    @Override
    public final Logging$LogResult getDefaultInstanceForType() {
        return Logging$LogResult.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Reads tags until tag 0, which marks the end of input, or until an unknown-field read reports
     * an end-group tag.
     */
    Logging$LogResult(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.failedIndex_ = Collections.emptyList();
        final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        // Bit 1 records that failedIndex_ has been replaced by a growable ArrayList; until then it
        // is the immutable empty list, which would reject add.
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three plus the wire type: 8 is field 1
                // as a single varint (1<<3 | 0), and 10 is field 1 as a length-delimited packed
                // run (1<<3 | 2).
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    case 8: {
                        if ((mutableBits & 1) != 1) {
                            this.failedIndex_ = new ArrayList<Integer>();
                            mutableBits |= 1;
                        }
                        // Repeated occurrences append, so three tag-8 entries holding 4, 7, 4 give
                        // the list [4, 7, 4], keeping duplicates and order.
                        this.failedIndex_.add(codedInputStream.readInt32());
                        break;
                    }
                    case 10: {
                        // packed encoding of the repeated field
                        final int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                        // A packed run of length 0 allocates nothing and leaves the empty list in
                        // place.
                        if ((mutableBits & 1) != 1 && codedInputStream.getBytesUntilLimit() > 0) {
                            this.failedIndex_ = new ArrayList<Integer>();
                            mutableBits |= 1;
                        }
                        while (codedInputStream.getBytesUntilLimit() > 0) {
                            this.failedIndex_.add(codedInputStream.readInt32());
                        }
                        // Restores the outer limit so reading resumes right after the packed
                        // bytes.
                        codedInputStream.popLimit(pushLimit);
                        break;
                    }
                    default: {
                        // Unknown tags are copied into unknownFieldsBuilder; a false return, given
                        // for an end-group tag, stops the loop.
                        if (!this.parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // Attaches the partly read message to the exception; the finally block still freezes
            // the list and sets unknownFields before it propagates.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            // Turns plain I/O failures into the protobuf exception type that the parse methods
            // declare.
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Wraps the list read-only so callers of getFailedIndexList cannot change a parsed
            // message.
            if ((mutableBits & 1) == 1) {
                this.failedIndex_ = Collections.unmodifiableList(this.failedIndex_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return Logging.logResultDescriptor;
    }
    
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Logging.logResultFieldAccessorTable.ensureFieldAccessorsInitialized(Logging$LogResult.class, Logging$LogResult$Builder.class);
    }
    
    @Override
    public final Parser<Logging$LogResult> getParserForType() {
        return Logging$LogResult.PARSER;
    }
    
    @Override
    public final List<Integer> getFailedIndexList() {
        // Returns the stored list itself, not a copy; after parsing it is unmodifiable.
        return this.failedIndex_;
    }
    
    @Override
    public final int getFailedIndexCount() {
        return this.failedIndex_.size();
    }
    
    @Override
    public final int getFailedIndex(final int n) {
        // Unboxes element n; an n outside 0 to count minus 1 throws from List.get.
        return (int)this.failedIndex_.get(n);
    }
    
    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the check always ends in true and caches 1.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size before any bytes are written.
        this.getSerializedSize();
        for (int i = 0; i < this.failedIndex_.size(); ++i) {
            // Each value gets its own tag 8 rather than a packed run, which matches the one tag
            // byte per element counted in getSerializedSize.
            codedOutputStream.writeInt32(1, (int)this.failedIndex_.get(i));
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }
    
    @Override
    public final int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        // Sums only the varint body lengths; tag bytes are added in the return below.
        int n = 0;
        for (int i = 0; i < this.failedIndex_.size(); ++i) {
            n += CodedOutputStream.computeInt32SizeNoTag((int)this.failedIndex_.get(i));
        }
        // Adds one tag byte per element, since tag 8 fits in one byte. Example: values [1, 300]
        // give bodies of 1 + 2 = 3 bytes, plus 2 tag bytes for 5, plus the unknown-field bytes; a
        // negative value costs 10 body bytes because int32 negatives are sign-extended.
        return this.memoizedSerializedSize = n + 0 + this.getFailedIndexList().size() * 1 + this.getUnknownFields().getSerializedSize();
    }
    
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Hands Java serialization to the superclass replacement object.
        return super.writeReplace();
    }
    
    /**
     * Every parseFrom and parseDelimitedFrom overload passes its input straight to PARSER; the
     * delimited forms first read a varint length prefix.
     */
    public static Logging$LogResult parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return Logging$LogResult.PARSER.parseFrom(byteString);
    }
    
    public static Logging$LogResult parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Logging$LogResult.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static Logging$LogResult parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return Logging$LogResult.PARSER.parseFrom(array);
    }
    
    public static Logging$LogResult parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Logging$LogResult.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    public static Logging$LogResult parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return Logging$LogResult.PARSER.parseFrom(inputStream);
    }
    
    public static Logging$LogResult parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Logging$LogResult.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    public static Logging$LogResult parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return Logging$LogResult.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static Logging$LogResult parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Logging$LogResult.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static Logging$LogResult parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return Logging$LogResult.PARSER.parseFrom(codedInputStream);
    }
    
    public static Logging$LogResult parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Logging$LogResult.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static Logging$LogResult$Builder newBuilder() {
        // Fresh builders come from Logging$LogResult$Builder.create.
        return Logging$LogResult$Builder.create();
    }
    
    @Override
    public final Logging$LogResult$Builder newBuilderForType() {
        return newBuilder();
    }
    
    public static Logging$LogResult$Builder newBuilder(final Logging$LogResult logging$LogResult) {
        // Copies the given message's list and unknown fields into a fresh builder; toBuilder calls
        // this with the current message.
        return newBuilder().mergeFrom(logging$LogResult);
    }
    
    @Override
    public final Logging$LogResult$Builder toBuilder() {
        return newBuilder(this);
    }
    
    @Override
    protected final Logging$LogResult$Builder newBuilderForType(final GeneratedMessage.BuilderParent generatedMessage$BuilderParent) {
        // Creates a builder bound to a parent builder so that its changes can be reported upward
        // when this message is nested.
        return new Logging$LogResult$Builder(generatedMessage$BuilderParent);
    }
}
