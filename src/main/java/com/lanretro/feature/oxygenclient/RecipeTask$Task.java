package com.lanretro.feature.oxygenclient;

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
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecipeTask$Task extends GeneratedMessage implements RecipeTask$TaskOrBuilder {
    RecipeTask$Task(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }
    private RecipeTask$Task(boolean noInit) { unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final RecipeTask$Task defaultInstance;
    public static RecipeTask$Task getDefaultInstance() {
        return defaultInstance;
    }

    public RecipeTask$Task getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private RecipeTask$Task(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Read tags until tag 0 (end of input) or until an end-group tag makes
            // parseUnknownField return false.
            while (!done) {
                // A tag is (fieldNumber << 3) | wireType, so field 1 with wire type 2
                // (length-delimited) gives 10 and field 2 gives 18.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Fields this class does not know are kept in unknownFields, so writeTo
                        // emits them again and they survive a round trip.
                        if (!parseUnknownField(input, unknownFields,extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // The presence bit is set even when the bytes are empty, so hasTypeId()
                        // reports whether the field was on the wire, not whether it is non-empty.
                        bitField0_ |= 0x00000001;
                        // Raw bytes are stored without UTF-8 validation; conversion to String is
                        // deferred to getTypeId().
                        typeId_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        instanceId_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        name_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        description_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        // The list starts as the shared immutable empty list from initFields(), so
                        // a fresh ArrayList is made on the first element only; later elements of
                        // field 5 append to it.
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                            taskData_ = new ArrayList<RecipeTask$NamedProtoUnionTuple>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        // A repeated field appears once per element on the wire, so each tag-42
                        // occurrence adds one entry in arrival order.
                        taskData_.add(input.readMessage(RecipeTask$NamedProtoUnionTuple.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // A message that fails mid-parse is attached to the exception, so callers can inspect
            // the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                // Only lists this parse created are wrapped; if the flag is unset the field still
                // holds the immutable empty list.
                taskData_ = Collections.unmodifiableList(taskData_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Task_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Task_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        RecipeTask$Task.class, RecipeTask$Task$Builder.class);
    }
    /**
     * Presence bits: 0x1 typeId, 0x2 instanceId, 0x4 name, 0x8 description. The repeated fields
     * have no presence bit.
     */
    int bitField0_;

    public static Parser<RecipeTask$Task> PARSER =
            new AbstractParser<RecipeTask$Task>() {
                public RecipeTask$Task parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new RecipeTask$Task(input, extensionRegistry);
                }
            };
    @Override
    public Parser<RecipeTask$Task> getParserForType() {
        return PARSER;
    }
    public static final int TYPE_ID_FIELD_NUMBER = 1;
    Object typeId_;
    public boolean hasTypeId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * The field holds either a String or a ByteString. The decoded String replaces the bytes only
     * when the bytes are valid UTF-8, so invalid input is decoded again on every call and its
     * original bytes are kept for writeTo.
     */
    public String getTypeId() {
        Object ref = typeId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                typeId_ = s;
            }
            return s;
        }
    }
    /**
     * The encoded form is cached in place of the String, so writeTo and getSerializedSize do not
     * encode the same value again.
     */
    public ByteString
    getTypeIdBytes() {
        Object ref = typeId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            typeId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    public static final int INSTANCE_ID_FIELD_NUMBER = 2;
    Object instanceId_;
    public boolean hasInstanceId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getInstanceId() {
        Object ref = instanceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                instanceId_ = s;
            }
            return s;
        }
    }
    public ByteString getInstanceIdBytes() {
        Object ref = instanceId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            instanceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    public static final int NAME_FIELD_NUMBER = 3;
    Object name_;
    public boolean hasName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name_ = s;
            }
            return s;
        }
    }
    public ByteString
    getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    Object description_;
    public boolean hasDescription() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getDescription() {
        Object ref = description_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                description_ = s;
            }
            return s;
        }
    }
    public ByteString
    getDescriptionBytes() {
        Object ref = description_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            description_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TASK_DATA_FIELD_NUMBER = 5;
    List<RecipeTask$NamedProtoUnionTuple> taskData_;
    public List<RecipeTask$NamedProtoUnionTuple> getTaskDataList() {
        return taskData_;
    }
    public List<? extends RecipeTask$NamedProtoUnionTupleOrBuilder>
    getTaskDataOrBuilderList() {
        return taskData_;
    }
    public int getTaskDataCount() {
        return taskData_.size();
    }
    public RecipeTask$NamedProtoUnionTuple getTaskData(int index) {
        return taskData_.get(index);
    }
    public RecipeTask$NamedProtoUnionTupleOrBuilder getTaskDataOrBuilder(
            int index) {
        return taskData_.get(index);
    }

    /**
     * These defaults are what getters return for absent fields: empty strings and shared immutable
     * empty lists, never null.
     */
    private void initFields() {
        typeId_ = "";
        instanceId_ = "";
        name_ = "";
        description_ = "";
        taskData_ = Collections.emptyList();
    }
    /**
     * Tri-state cache: -1 means not yet computed, 0 means false, 1 means true. This is safe
     * because the message is immutable after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // typeId and instanceId are required fields. name and description are optional and are not
        // checked.
        if (!(hasTypeId())) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!(hasInstanceId())) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Nested messages must also have their required fields set, so one incomplete child makes
        // the whole task uninitialized.
        for (int i = 0; i < getTaskDataCount(); i++) {
            if (!getTaskData(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The sizes are computed first so that nested message sizes are memoized before
        // writeMessage writes their length prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getTypeIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getInstanceIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getNameBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getDescriptionBytes());
        }
        // Elements are written one tag at a time in list order, which matches the order the
        // parsing constructor reads them back.
        for (int i = 0; i < taskData_.size(); i++) {
            output.writeMessage(5, taskData_.get(i));
        }
        // Unknown fields are written last, after all known fields.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The result is cached because the message cannot change. -1 means not yet computed.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Only fields whose presence bit is set are counted, mirroring writeTo. An explicitly set
        // empty string still costs its tag plus a one-byte length.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getTypeIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getInstanceIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getNameBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getDescriptionBytes());
        }
        for (int i = 0; i < taskData_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(5, taskData_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization is redirected to the superclass replacement, so instances are written
        // in protobuf form rather than by field-by-field serialization.
        return super.writeReplace();
    }
    public static RecipeTask$Task parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RecipeTask$Task parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecipeTask$Task parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RecipeTask$Task parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecipeTask$Task parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static RecipeTask$Task parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message bytes.
     */
    public static RecipeTask$Task parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static RecipeTask$Task parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RecipeTask$Task parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static RecipeTask$Task parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RecipeTask$Task$Builder newBuilder() { return RecipeTask$Task$Builder.create(); }
    public RecipeTask$Task$Builder newBuilderForType() { return newBuilder(); }
    public static RecipeTask$Task$Builder newBuilder(RecipeTask$Task prototype) {
        // A copy starts from an empty builder and merges the prototype in, so present fields and
        // list elements are copied across.
        return newBuilder().mergeFrom(prototype);
    }
    public RecipeTask$Task$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected RecipeTask$Task$Builder newBuilderForType(
            BuilderParent parent) {
        RecipeTask$Task$Builder builder = new RecipeTask$Task$Builder(parent);
        return builder;
    }

    static {
        // This constructor leaves the fields unset, so initFields() must run before the default
        // instance is handed out; otherwise getters would return null.
        defaultInstance = new RecipeTask$Task(true);
        defaultInstance.initFields();
    }
}
