/*
 * Immutable protocol buffer message for a datastore node: a path string, a deleted flag, a
 * repeated list of Value messages, an unsigned 64-bit nodeModified number and a repeated list of
 * ChildNodeMeta entries. Bytes enter through PARSER, which calls the private stream constructor.
 * That constructor fills the fields, records which optional fields were present in bitField0_, and
 * freezes the lists. Builders produce instances through the package constructor, and newBuilder
 * and toBuilder hand off to DataStoreV2$Node$Builder. isInitialized and getSerializedSize cache
 * their results, and writeTo calls getSerializedSize first so sizes are ready before any bytes are
 * written.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataStoreV2$Node extends
        GeneratedMessage
        implements DataStoreV2$NodeOrBuilder {
    // Use Node.newBuilder() to construct.
    DataStoreV2$Node(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields collected by the builder are kept, so writing this message out again
        // reproduces fields this class does not recognise.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static initializer to build the default instance; field defaults are
     * applied afterwards by initFields.
     */
    private DataStoreV2$Node(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final DataStoreV2$Node defaultInstance;

    public static DataStoreV2$Node getDefaultInstance() {
        return defaultInstance;
    }

    public DataStoreV2$Node getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input. A tag is (fieldNumber << 3) | wireType, so 10 is field 1
     * length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited, 40 is field 5 varint
     * and 50 is field 6 length-delimited.
     */
    private DataStoreV2$Node(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so any field missing from the input keeps its empty or zero
        // value.
        initFields();
        // tracks which repeated fields have been given a mutable list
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
                        // parseUnknownField stores unrecognised fields in the builder and returns
                        // false on an end-group tag, which stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // The raw bytes are stored and UTF-8 decoding is left to getPath.
                        bitField0_ |= 0x00000001;
                        path_ = input.readBytes();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        deleted_ = input.readBool();
                        break;
                    }
                    case 26: {
                        // On the first element, the shared immutable empty list is swapped for a
                        // new ArrayList; later elements are appended, even if other fields come
                        // between them on the wire.
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                            values_ = new ArrayList<DataStoreV2$Value>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        values_.add(input.readMessage(DataStoreV2$Value.PARSER, extensionRegistry));
                        break;
                    }
                    case 40: {
                        // In bitField0_, 0x04 is nodeModified's presence bit; repeated fields have
                        // no presence bit.
                        bitField0_ |= 0x00000004;
                        nodeModified_ = input.readUInt64();
                        break;
                    }
                    case 50: {
                        if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                            childNodes_ = new ArrayList<DataStoreV2$ChildNodeMeta>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        childNodes_.add(input.readMessage(DataStoreV2$ChildNodeMeta.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partially parsed message is attached to the exception so callers can inspect
            // what was read.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped as a protocol buffer exception carrying the partial
            // message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on failure too, so a partial message still exposes unmodifiable lists and
            // built unknown fields.
            if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                values_ = Collections.unmodifiableList(values_);
            }
            if ((mutable_bitField0_ & 0x00000010) == 0x00000010) {
                childNodes_ = Collections.unmodifiableList(childNodes_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return DataStoreV2.NodeDescriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return DataStoreV2.NodeFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DataStoreV2$Node.class, DataStoreV2$Node$Builder.class);
    }

    /**
     * parsePartialFrom does no required-field check; the AbstractParser parseFrom methods check
     * isInitialized afterwards and throw if path is missing.
     */
    public static Parser<DataStoreV2$Node> PARSER =
            new AbstractParser<DataStoreV2$Node>() {
                public DataStoreV2$Node parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new DataStoreV2$Node(input, extensionRegistry);
                }
            };

    @Override
    public Parser<DataStoreV2$Node> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x01 path, 0x02 deleted, 0x04 nodeModified.
     */
    int bitField0_;
    public static final int PATH_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the getters convert between the two and cache the
     * result.
     */
    Object path_;

    public boolean hasPath() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * The decoded String is cached only if the bytes are valid UTF-8. For invalid bytes the
     * original ByteString is kept for re-serialisation and is decoded again on each call.
     */
    public String getPath() {
        Object ref = path_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                path_ = s;
            }
            return s;
        }
    }

    /**
     * Encodes the cached String once and caches the bytes; a later getPath decodes again and
     * caches the String back.
     */
    public ByteString
    getPathBytes() {
        Object ref = path_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            path_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DELETED_FIELD_NUMBER = 2;
    boolean deleted_;

    public boolean hasDeleted() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Returns false when the field is absent; use hasDeleted to tell absent from explicitly false.
     */
    public boolean getDeleted() {
        return deleted_;
    }

    public static final int VALUES_FIELD_NUMBER = 3;

    List<DataStoreV2$Value> values_;

    /**
     * After parsing this is the unmodifiable list built in the constructor, or the empty default
     * list if no element was read.
     */
    public List<DataStoreV2$Value> getValuesList() {
        return values_;
    }

    /**
     * The same list is returned, since each Value is also a ValueOrBuilder.
     */
    public List<? extends DataStoreV2$ValueOrBuilder>
    getValuesOrBuilderList() {
        return values_;
    }

    public int getValuesCount() {
        return values_.size();
    }

    /**
     * An index outside 0 to getValuesCount() - 1 throws IndexOutOfBoundsException from the list.
     */
    public DataStoreV2$Value getValues(int index) {
        return values_.get(index);
    }

    public DataStoreV2$ValueOrBuilder getValuesOrBuilder(
            int index) {
        return values_.get(index);
    }

    public static final int NODE_MODIFIED_FIELD_NUMBER = 5;
    long nodeModified_;

    public boolean hasNodeModified() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Returns 0 when absent; check hasNodeModified to tell the cases apart.
     */
    public long getNodeModified() {
        return nodeModified_;
    }

    public static final int CHILD_NODES_FIELD_NUMBER = 6;

    List<DataStoreV2$ChildNodeMeta> childNodes_;

    public List<DataStoreV2$ChildNodeMeta> getChildNodesList() {
        return childNodes_;
    }

    public List<? extends DataStoreV2$ChildNodeMetaOrBuilder>
    getChildNodesOrBuilderList() {
        return childNodes_;
    }

    public int getChildNodesCount() {
        return childNodes_.size();
    }

    public DataStoreV2$ChildNodeMeta getChildNodes(int index) {
        return childNodes_.get(index);
    }

    public DataStoreV2$ChildNodeMetaOrBuilder getChildNodesOrBuilder(
            int index) {
        return childNodes_.get(index);
    }

    /**
     * Sets each field's default, which is also what getters return for absent fields.
     */
    private void initFields() {
        path_ = "";
        deleted_ = false;
        values_ = Collections.emptyList();
        nodeModified_ = 0L;
        childNodes_ = Collections.emptyList();
    }
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // path is the only required field; each nested Value and ChildNodeMeta must also report
        // itself initialized.
        if (!hasPath()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getValuesCount(); i++) {
            if (!getValues(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getChildNodesCount(); i++) {
            if (!getChildNodes(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first caches the nested message sizes that writeMessage needs for its
        // length prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // getPathBytes is used so a String path is UTF-8 encoded once and then cached.
            output.writeBytes(1, getPathBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBool(2, deleted_);
        }
        for (int i = 0; i < values_.size(); i++) {
            output.writeMessage(3, values_.get(i));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt64(5, nodeModified_);
        }
        for (int i = 0; i < childNodes_.size(); i++) {
            output.writeMessage(6, childNodes_.get(i));
        }
        // Unknown fields are written last, after the known fields in field-number order.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Worked example: path "a" costs 1 tag byte + 1 length byte + 1 data byte = 3, and deleted
     * adds 1 tag byte + 1 value byte = 2, so a message with only those fields is 5 bytes.
     */
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getPathBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBoolSize(2, deleted_);
        }
        for (int i = 0; i < values_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, values_.get(i));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeUInt64Size(5, nodeModified_);
        }
        for (int i = 0; i < childNodes_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(6, childNodes_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        // Cached after the first call; -1 marks the value as not yet computed.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the superclass's replacement form rather than writing these
     * fields directly.
     */
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException on
     * malformed input or a missing path.
     */
    public static DataStoreV2$Node parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataStoreV2$Node parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$Node parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataStoreV2$Node parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$Node parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static DataStoreV2$Node parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes; returns null if the stream is already
     * at its end.
     */
    public static DataStoreV2$Node parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static DataStoreV2$Node parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DataStoreV2$Node parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static DataStoreV2$Node parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataStoreV2$Node$Builder newBuilder() {
        // Starts from an empty builder; build() on it needs a path to pass the required-field
        // check.
        return DataStoreV2$Node$Builder.create();
    }

    public DataStoreV2$Node$Builder newBuilderForType() {
        return newBuilder();
    }

    public static DataStoreV2$Node$Builder newBuilder(DataStoreV2$Node prototype) {
        // The prototype's fields are merged into a fresh builder, so changes to the builder do not
        // affect the prototype.
        return newBuilder().mergeFrom(prototype);
    }

    public DataStoreV2$Node$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected DataStoreV2$Node$Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is informed when this nested builder changes, so an enclosing builder can
        // track edits.
        DataStoreV2$Node$Builder builder = new DataStoreV2$Node$Builder(parent);
        return builder;
    }

    static {
        // The default instance is created without parsing and then given default field values;
        // getDefaultInstance returns this shared object.
        defaultInstance = new DataStoreV2$Node(true);
        defaultInstance.initFields();
    }
}
