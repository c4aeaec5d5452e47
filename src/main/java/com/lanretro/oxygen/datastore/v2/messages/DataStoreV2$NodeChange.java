/*
 * Protocol buffer message carrying a path string, a repeated list of Value messages and an
 * operation enum, with wire parsing, size computation and serialization. Static parseFrom methods
 * go through PARSER into the stream constructor, which reads tags until end of input, sets
 * presence bits in bitField0_ and freezes the values list. getSerializedSize and writeTo emit
 * fields 1, 2 and 3 in that order and then any unknown fields. isInitialized requires path and
 * operation to be set and each nested value to be initialized, and builders come from newBuilder
 * or toBuilder.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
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

public final class DataStoreV2$NodeChange extends GeneratedMessage
        implements DataStoreV2$NodeChangeOrBuilder {
    // Use NodeChange.newBuilder() to construct.

    DataStoreV2$NodeChange(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so unrecognized data read earlier is written back out
        // by writeTo.
        this.unknownFields = builder.getUnknownFields();
    }

    private DataStoreV2$NodeChange(boolean noInit) {
        // Used only by the static block for the default instance, which then gets its field
        // defaults from initFields.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final DataStoreV2$NodeChange defaultInstance;

    public static DataStoreV2$NodeChange getDefaultInstance() {
        return defaultInstance;
    }

    public DataStoreV2$NodeChange getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    DataStoreV2$NodeChange(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets defaults first, so fields absent from the input read as an empty path, an empty
        // list and OP_READ.
        initFields();
        // Local flag marking whether values_ has been replaced by a fresh ArrayList; its bit 0x2
        // is unrelated to bit 0x2 of bitField0_, which marks the operation.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three ORed with the wire type; 0
                // signals end of input.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    // Unrecognized fields are stored in unknownFields; a false return (an
                    // end-group tag) stops the loop.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // Tag 10 is (1 << 3) | 2, field 1 length-delimited; the path is kept as raw bytes
                // and decoded lazily by getPath.
                case 10: {
                    bitField0_ |= 0x00000001;
                    path_ = input.readBytes();
                    break;
                }
                // Tag 18 is (2 << 3) | 2; the first occurrence swaps the shared empty list for a
                // new ArrayList and later ones append.
                case 18: {
                    if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                        values_ = new ArrayList<DataStoreV2$Value>();
                        mutable_bitField0_ |= 0x00000002;
                    }
                    values_.add(input.readMessage(DataStoreV2$Value.PARSER, extensionRegistry));
                    break;
                }
                // Tag 24 is (3 << 3) | 0, a varint; an enum number with no matching constant is
                // kept as unknown field 3, so it survives a rewrite while hasDsOperation stays
                // false.
                case 24: {
                    int rawValue = input.readEnum();
                    DataStoreV2$DsOperation value = DataStoreV2$DsOperation.valueOf(rawValue);
                    if (value == null) {
                        unknownFields.mergeVarintField(3, rawValue);
                    } else {
                        bitField0_ |= 0x00000002;
                        dsOperation_ = value;
                    }
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message so callers can inspect what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so even a partial message exposes an unmodifiable values list.
            if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                values_ = Collections.unmodifiableList(values_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DataStoreV2.NodeChangeDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DataStoreV2.NodeChangeFieldAccessorTable
                .ensureFieldAccessorsInitialized(DataStoreV2$NodeChange.class,
                        DataStoreV2$NodeChange$Builder.class);
    }

    /**
     * All static parse methods delegate here; parsePartialFrom skips the required-field check that
     * AbstractParser's parseFrom applies afterwards.
     */
    public static Parser<DataStoreV2$NodeChange> PARSER = new AbstractParser<DataStoreV2$NodeChange>() {
        public DataStoreV2$NodeChange parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DataStoreV2$NodeChange(input, extensionRegistry);
        }
    };

    @Override
    public Parser<DataStoreV2$NodeChange> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks path as set and bit 0x2 marks the operation; the repeated values field needs
     * no bit because an empty list means absent.
     */
    int bitField0_;
    public static final int PATH_FIELD_NUMBER = 1;
    Object path_;

    public boolean hasPath() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid, so
     * invalid input is re-decoded on each call and getPathBytes still returns the original bytes.
     */
    public String getPath() {
        Object ref = path_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                path_ = s;
            }
            return s;
        }
    }

    /**
     * Converse caching: a String path is encoded once to UTF-8 and the bytes replace it for later
     * serialization.
     */
    public ByteString getPathBytes() {
        Object ref = path_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            path_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int VALUES_FIELD_NUMBER = 2;
    List<DataStoreV2$Value> values_;

    /**
     * Returns the stored list itself, which after parsing is unmodifiable or the shared empty
     * list.
     */
    public List<DataStoreV2$Value> getValuesList() {
        return values_;
    }

    public List<? extends DataStoreV2$ValueOrBuilder> getValuesOrBuilderList() {
        return values_;
    }

    public int getValuesCount() {
        return values_.size();
    }

    public DataStoreV2$Value getValues(int index) {
        return values_.get(index);
    }

    public DataStoreV2$ValueOrBuilder getValuesOrBuilder(int index) {
        return values_.get(index);
    }

    public static final int DS_OPERATION_FIELD_NUMBER = 3;
    DataStoreV2$DsOperation dsOperation_;

    public boolean hasDsOperation() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public DataStoreV2$DsOperation getDsOperation() {
        // Returns OP_READ when the field is unset, because of initFields; use hasDsOperation to
        // tell the two apart.
        return dsOperation_;
    }

    private void initFields() {
        path_ = "";
        values_ = Collections.emptyList();
        dsOperation_ = DataStoreV2$DsOperation.OP_READ;
    }

    /**
     * -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        if (!hasPath()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDsOperation()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Checked only after both required fields pass; the first uninitialized value ends the
        // scan.
        for (int i = 0; i < getValuesCount(); i++) {
            if (!getValues(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and memoizes sizes for this message before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getPathBytes());
        }
        // Values are written in list order, each as a length-delimited field 2.
        for (int i = 0; i < values_.size(); i++) {
            output.writeMessage(2, values_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeEnum(3, dsOperation_.getNumber());
        }
        // Unknown fields go last, including unrecognized operation numbers kept during parsing.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Cached after the first call. Example: path "ab" with no values and an operation whose number
     * is below 128 gives 1 tag + 1 length + 2 bytes = 4, plus 1 tag + 1 varint = 2, total 6.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, getPathBytes());
        }
        for (int i = 0; i < values_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, values_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeEnumSize(3, dsOperation_.getNumber());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Hands Java serialization to the superclass, which substitutes a form based on the
        // protobuf bytes.
        return super.writeReplace();
    }

    public static DataStoreV2$NodeChange parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DataStoreV2$NodeChange parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DataStoreV2$NodeChange parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DataStoreV2$NodeChange parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DataStoreV2$NodeChange parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static DataStoreV2$NodeChange parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static DataStoreV2$NodeChange parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static DataStoreV2$NodeChange parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static DataStoreV2$NodeChange parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static DataStoreV2$NodeChange parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataStoreV2$NodeChange$Builder newBuilder() {
        return DataStoreV2$NodeChange$Builder.create();
    }

    public DataStoreV2$NodeChange$Builder newBuilderForType() {
        return newBuilder();
    }

    public static DataStoreV2$NodeChange$Builder newBuilder(DataStoreV2$NodeChange prototype) {
        // Copies every field of the prototype, unknown fields included, into a fresh builder.
        return newBuilder().mergeFrom(prototype);
    }

    public DataStoreV2$NodeChange$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected DataStoreV2$NodeChange$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The parent builder lets a nested builder report its changes to the enclosing builder.
        DataStoreV2$NodeChange$Builder builder = new DataStoreV2$NodeChange$Builder(parent);
        return builder;
    }

    static {
        defaultInstance = new DataStoreV2$NodeChange(true);
        // Gives the default instance an empty path, an empty list and OP_READ, with no presence
        // bits set.
        defaultInstance.initFields();
    }
}
