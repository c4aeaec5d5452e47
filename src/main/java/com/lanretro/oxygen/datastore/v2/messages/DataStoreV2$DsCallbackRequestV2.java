/*
 * Holds one callback request message in protocol buffer form: a repeated list of node changes plus
 * three optional text fields (entity id, source user agent, request id) that are stored as raw
 * bytes or decoded strings. The stream constructor fills the fields and a presence bit mask from
 * wire tags. The getters convert between String and ByteString lazily, caching the converted form.
 * isInitialized and getSerializedSize memoize their answers in private fields, and writeTo relies
 * on getSerializedSize running first. All parseFrom variants go through the shared static PARSER.
 */
package com.lanretro.oxygen.datastore.v2.messages;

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

/**
 * Instances are treated as immutable once built; the only later mutation is the getters swapping
 * cached String/ByteString forms of the same value.
 */
public final class DataStoreV2$DsCallbackRequestV2 extends GeneratedMessage implements DataStoreV2$DsCallbackRequestV2OrBuilder {
    /**
     * Shared empty message whose fields are set by initFields in the static block; returned by
     * both default-instance getters.
     */
    private static final DataStoreV2$DsCallbackRequestV2 defaultInstance;
    public static Parser<DataStoreV2$DsCallbackRequestV2> PARSER;
    private static final long serialVersionUID = 0L;

    static {
        // defaultInstance must exist before PARSER is created.
        defaultInstance = new DataStoreV2$DsCallbackRequestV2(true);
        defaultInstance.initFields();
        PARSER = new DsCallbackRequestV2Parser();
    }

    /**
     * Presence bits for the optional fields: 1 for entityId_, 2 for sourceUserAgent_, 4 for
     * requestId_. The repeated changedNodes_ has no bit; its presence is its size.
     */
    int bitField0_;
    public static final int CHANGED_NODES_FIELD_NUMBER = 1;
    List<DataStoreV2$NodeChange> changedNodes_;
    public static final int ENTITY_ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString, whichever form a getter last cached; sourceUserAgent_
     * and requestId_ work the same way.
     */
    Object entityId_;
    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; any other value is the cached byte count.
     */
    private int memoizedSerializedSize;
    public static final int REQUEST_ID_FIELD_NUMBER = 4;
    Object requestId_;
    public static final int SOURCE_USER_AGENT_FIELD_NUMBER = 3;
    Object sourceUserAgent_;
    private final UnknownFieldSet unknownFields;

    /**
     * Takes only the unknown fields from the builder here; the memo fields start at -1 so the
     * first call computes them.
     */
    DataStoreV2$DsCallbackRequestV2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * In this file it is called only from the static block, which runs initFields right
     * afterwards, so the fields are not left null.
     */
    private DataStoreV2$DsCallbackRequestV2(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static DataStoreV2$DsCallbackRequestV2 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public DataStoreV2$DsCallbackRequestV2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField declines a tag. Any failure
     * is rethrown with the partly filled message attached.
     */
    DataStoreV2$DsCallbackRequestV2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        try {
            initFields();
            // Local bit 1 records that changedNodes_ was swapped from the shared empty list for a
            // fresh ArrayList, so the first entry allocates and the finally block knows to freeze
            // it.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is fieldNumber << 3 | wireType, so wire type 2 (length-delimited)
                    // gives 1*8+2 = 10, 2*8+2 = 18, 3*8+2 = 26 and 4*8+2 = 34.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // Repeated entries are appended in wire order; duplicates are kept.
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.changedNodes_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }
                            this.changedNodes_.add(input.readMessage(DataStoreV2$NodeChange.PARSER, extensionRegistry));
                            break;
                        case 18:
                            // The raw bytes are stored and decoded only when a String getter is
                            // called; if the field appears twice, the later value overwrites the
                            // earlier one.
                            this.bitField0_ |= 1;
                            this.entityId_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 2;
                            this.sourceUserAgent_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 4;
                            this.requestId_ = input.readBytes();
                            break;
                        default:
                            // parseUnknownField stores the field in unknownFields and returns
                            // false only for an end-group tag, which ends the loop.
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches whatever was parsed so far, so callers can inspect the partial message.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so the list exposed by getChangedNodesList is
                // always read-only.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.changedNodes_ = Collections.unmodifiableList(this.changedNodes_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable undeclared) {
            // the constructor declares no checked exceptions, so parse errors are rethrown unchecked
            throw rethrow(undeclared);
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DataStoreV2.DsCallbackRequestV2Descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection-based field access for this class and its builder goes through this table.
        return DataStoreV2.DsCallbackRequestV2FieldAccessorTable.ensureFieldAccessorsInitialized(DataStoreV2$DsCallbackRequestV2.class, DataStoreV2$DsCallbackRequestV2$Builder.class);
    }

    @Override
    public Parser<DataStoreV2$DsCallbackRequestV2> getParserForType() {
        return PARSER;
    }

    @Override
    public List<DataStoreV2$NodeChange> getChangedNodesList() {
        // Returns the internal list without copying; it is either the unmodifiable parsed list or
        // the shared empty list.
        return this.changedNodes_;
    }

    @Override
    public List<? extends DataStoreV2$NodeChangeOrBuilder> getChangedNodesOrBuilderList() {
        return this.changedNodes_;
    }

    @Override
    public int getChangedNodesCount() {
        return this.changedNodes_.size();
    }

    @Override
    public DataStoreV2$NodeChange getChangedNodes(int index) {
        return this.changedNodes_.get(index);
    }

    @Override
    public DataStoreV2$NodeChangeOrBuilder getChangedNodesOrBuilder(int index) {
        return this.changedNodes_.get(index);
    }

    @Override
    public boolean hasEntityId() {
        // True only when field 2 was present; otherwise getEntityId returns the "" set by
        // initFields.
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public String getEntityId() {
        // Decodes bytes on demand. The decoded String replaces the bytes only when they are valid
        // UTF-8, so invalid input keeps its exact bytes for re-serialization. Example: bytes 0x61
        // 0x62 become "ab" and later calls return the cached String.
        Object ref = this.entityId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.entityId_ = s;
        return s;
    }

    @Override
    public ByteString getEntityIdBytes() {
        // Encodes a cached String back to UTF-8 and caches the ByteString, so serializing twice
        // does not re-encode.
        Object ref = this.entityId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.entityId_ = b;
        return b;
    }

    @Override
    public boolean hasSourceUserAgent() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public String getSourceUserAgent() {
        // Same lazy decode-and-cache rule as getEntityId, applied to field 3.
        Object ref = this.sourceUserAgent_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.sourceUserAgent_ = s;
        return s;
    }

    @Override
    public ByteString getSourceUserAgentBytes() {
        Object ref = this.sourceUserAgent_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.sourceUserAgent_ = b;
        return b;
    }

    @Override
    public boolean hasRequestId() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public String getRequestId() {
        // Same lazy decode-and-cache rule as getEntityId, applied to field 4.
        Object ref = this.requestId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.requestId_ = s;
        return s;
    }

    @Override
    public ByteString getRequestIdBytes() {
        Object ref = this.requestId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.requestId_ = b;
        return b;
    }

    /**
     * Defaults: an immutable empty list and empty strings, so getters never see null on a message
     * that has not set them.
     */
    private void initFields() {
        this.changedNodes_ = Collections.emptyList();
        this.entityId_ = "";
        this.sourceUserAgent_ = "";
        this.requestId_ = "";
    }

    @Override
    public final boolean isInitialized() {
        // Only nested node changes can be incomplete, since this message checks no required fields
        // of its own; an empty list yields true.
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            for (int i = 0; i < getChangedNodesCount(); i++) {
                if (!getChangedNodes(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computed first so nested message sizes are memoized before writeMessage writes their
        // length prefixes.
        getSerializedSize();
        int i = 0;
        // Fields are written in field-number order 1 to 4, then any unknown fields kept from
        // parsing.
        while (i < this.changedNodes_.size()) {
            output.writeMessage(1, this.changedNodes_.get(i));
            i++;
        }
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(2, getEntityIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(3, getSourceUserAgentBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(4, getRequestIdBytes());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Example: with only entityId "ab" set, computeBytesSize gives 1 tag byte + 1 length byte
        // + 2 data bytes = 4.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.changedNodes_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.changedNodes_.get(i));
        }
        if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(2, getEntityIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(3, getSourceUserAgentBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(4, getRequestIdBytes());
        }
        // Unknown fields count too, matching what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates Java serialization to the superclass replacement object.
        return super.writeReplace();
    }

    /**
     * This and every overload below only delegate to PARSER.
     */
    public static DataStoreV2$DsCallbackRequestV2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DataStoreV2$DsCallbackRequestV2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DataStoreV2$DsCallbackRequestV2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DataStoreV2$DsCallbackRequestV2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DataStoreV2$DsCallbackRequestV2 parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static DataStoreV2$DsCallbackRequestV2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can be read back from one stream.
     */
    public static DataStoreV2$DsCallbackRequestV2 parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static DataStoreV2$DsCallbackRequestV2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static DataStoreV2$DsCallbackRequestV2 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static DataStoreV2$DsCallbackRequestV2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataStoreV2$DsCallbackRequestV2$Builder newBuilder() {
        return DataStoreV2$DsCallbackRequestV2$Builder.create();
    }

    @Override
    public DataStoreV2$DsCallbackRequestV2$Builder newBuilderForType() {
        return newBuilder();
    }

    public static DataStoreV2$DsCallbackRequestV2$Builder newBuilder(DataStoreV2$DsCallbackRequestV2 prototype) {
        // Copies every field of prototype into a fresh builder via mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public DataStoreV2$DsCallbackRequestV2$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected DataStoreV2$DsCallbackRequestV2$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Used when this message is nested inside another builder, so changes are reported to that
        // parent.
        return new DataStoreV2$DsCallbackRequestV2$Builder(parent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
