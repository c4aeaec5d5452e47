/*
 * Holds an immutable, repeated list of LogMessage entries under protobuf field 1 and converts it
 * to and from the protocol buffer wire format. Bytes come in through the static parseFrom and
 * parseDelimitedFrom overloads, which all hand off to PARSER. Decoding ends in the stream
 * constructor, which reads each field-1 record into messages_. Output goes through
 * getSerializedSize and writeTo, which walk messages_ in order and then append any unrecognized
 * fields kept from parsing. Validity and size results are cached in two memo fields, and edits go
 * through a builder obtained from newBuilder or toBuilder.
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

public final class Logging$LogArray extends GeneratedMessage implements Logging$LogArrayOrBuilder {
    private static final long      serialVersionUID =     0L;
    /**
     * Every static parse method and getParserForType go through this one parser, so replacing it
     * changes how all of them decode.
     */
    public  static       Parser<Logging$LogArray>  PARSER           = new LogArrayParser();
    private static final Logging$LogArray defaultInstance     = new Logging$LogArray(true);
    public  static final int MESSAGES_FIELD_NUMBER   =     1;
    /**
     * Repeated field 1, in wire order. When the parsing constructor finishes it holds either the
     * shared empty list or an unmodifiable wrapper, so the getters below return it directly.
     */
    List<Logging$LogMessage>       messages_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means some entry failed its check, and
     * 1 means every entry passed.
     */
    private       byte                    memoizedIsInitialized;
    /**
     * Byte count cached by getSerializedSize; -1 means it has not been computed yet.
     */
    private       int                     memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;

    Logging$LogArray(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Reads records until the stream ends, sorting each one into messages_ or into the
     * unknown-field set that writeTo later re-emits.
     */
    Logging$LogArray(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;

        // Starts from the shared empty list, so input with no field-1 records allocates no list at
        // all.
        this.messages_ = Collections.emptyList();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        // bit 0 is set once messages_ holds a mutable list
        int mutableBits = 0;

        try {
            boolean done = false;

            while (!done) {
                try {
                    // A tag of 0 means the input is exhausted, which ends the loop.
                    int tag = input.readTag();
                    if (tag != 0) {
                        // 10 is field number 1 with wire type 2 (length-delimited): (1 << 3) | 2 =
                        // 10.
                        if (tag == 10) {
                            // The ArrayList is created lazily on the first entry because the
                            // immutable empty list cannot accept add.
                            if ((mutableBits & 1) != 1) {
                                this.messages_ = new ArrayList<>();
                                mutableBits |= 1;
                            }

                            this.messages_.add(input.readMessage(Logging$LogMessage.PARSER, extensionRegistry));
                            continue;
                        }

                        // Unrecognized fields are kept so they survive a parse and write round
                        // trip. A false return, such as for an end-group tag, stops parsing.
                        if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            continue;
                        }
                    }

                    done = true;
                }
                catch (InvalidProtocolBufferException e) {
                    // Attaching this lets a caller recover the entries read before the failure.
                    throw e.setUnfinishedMessage(this);
                }
                catch (IOException e) {
                    // Other I/O failures are rewrapped, so callers only need to handle
                    // InvalidProtocolBufferException.
                    throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                }
            }
        }
        finally {
            // This block runs on success and on failure alike, so even a partially parsed message
            // exposes a read-only list and a built unknown-field set.
            if ((mutableBits & 1) == 1) {
                this.messages_ = Collections.unmodifiableList(this.messages_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }

    }

    /**
     * Used only for defaultInstance. messages_ stays null here until the static block at the end
     * of the class assigns the empty list.
     */
    private Logging$LogArray(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Logging$LogArray getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Logging.logArrayDescriptor;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static Logging$LogArray$Builder newBuilder() {
        return Logging$LogArray$Builder.create();
    }

    public static Logging$LogArray$Builder newBuilder(Logging$LogArray prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static Logging$LogArray parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Logging$LogArray parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Logging$LogArray parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Logging$LogArray parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Logging$LogArray parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Logging$LogArray parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Logging$LogArray parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Logging$LogArray parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Logging$LogArray parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Logging$LogArray parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public final Parser<Logging$LogArray> getParserForType() {
        return PARSER;
    }

    @Override
    public final Logging$LogArray getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Logging.logArrayFieldAccessorTable.ensureFieldAccessorsInitialized(Logging$LogArray.class, Logging$LogArray$Builder.class);
    }

    @Override
    public final List<Logging$LogMessage> getMessagesList() {
        return this.messages_;
    }

    @Override
    public final List<? extends Logging$LogMessageOrBuilder> getMessagesOrBuilderList() {
        return this.messages_;
    }

    @Override
    public final int getMessagesCount() {
        return this.messages_.size();
    }

    @Override
    public final Logging$LogMessage getMessages(int index) {
        return this.messages_.get(index);
    }

    @Override
    public final Logging$LogMessageOrBuilder getMessagesOrBuilder(int index) {
        return this.messages_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // A cached 0 or 1 is returned without rechecking any entry.
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            // Entries are checked in order and the first failure stops the scan. An empty list
            // counts as initialized.
            for(int i = 0; i < this.getMessagesCount(); ++i) {
                if (!this.getMessages(i).isInitialized()) {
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
        // Computes and caches this message's size before any bytes are written; the returned value
        // itself is discarded.
        this.getSerializedSize();

        // Each entry becomes its own field-1 record in list order, which is the same order in
        // which the parsing constructor appends them.
        for(int i = 0; i < this.messages_.size(); ++i) {
            output.writeMessage(1, this.messages_.get(i));
        }

        // Unknown fields are written after all known entries.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;

            // Each entry costs its tag, a length varint and its body, so an entry of 5 bytes adds
            // 1 + 1 + 5 = 7.
            for(int i = 0; i < this.messages_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(1, this.messages_.get(i));
            }

            // Unknown fields kept from parsing count toward the total, matching what writeTo
            // emits.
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
    public final Logging$LogArray$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final Logging$LogArray$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Logging$LogArray$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new Logging$LogArray$Builder(parent);
    }

    static {
        // Static initializers run in textual order, so this runs after defaultInstance is
        // constructed above and replaces its null list with an empty one.
        defaultInstance.messages_ = Collections.emptyList();
    }
}
