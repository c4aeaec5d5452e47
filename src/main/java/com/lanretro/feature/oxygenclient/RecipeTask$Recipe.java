/*
 * Holds an immutable protocol buffer message with four string fields (type id, instance id, name,
 * description) and two repeated message fields (recipe data tuples and tasks), and converts it to
 * and from the wire format. Parsing runs through PARSER into the stream constructor, which reads
 * tags until end of input, records presence bits in bitField0_, and then freezes the lists. String
 * fields are stored as either String or ByteString, and their getters swap one form for the other
 * on demand. getSerializedSize caches the byte count that writeTo relies on, and isInitialized
 * caches whether both ids and every nested element are present.
 */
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

public final class RecipeTask$Recipe extends GeneratedMessage implements RecipeTask$RecipeOrBuilder {
    RecipeTask$Recipe(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so that fields this schema does not know are written
        // back out by writeTo.
        unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static block calls this; the flag is ignored, and the field values come from the
     * initFields call that follows it.
     */
    private RecipeTask$Recipe(boolean noInit) { unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final RecipeTask$Recipe defaultInstance;
    public static RecipeTask$Recipe getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the same shared instance as getDefaultInstance, through the instance method the
     * protobuf interfaces call.
     */
    public RecipeTask$Recipe getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Holds tags that the parsing loop did not recognise; getSerializedSize counts them and
     * writeTo emits them.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private RecipeTask$Recipe(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets defaults first, so absent fields read as empty strings and empty lists rather than
        // null.
        initFields();
        // Tracks which repeated lists this constructor has replaced with its own ArrayList,
        // because the shared empty list from initFields cannot be added to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type, so 10 is field 1 with wire type 2
                // (length-delimited), 18 is field 2, and so on up to 50 for field 6; 0 means end
                // of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags go into the local unknown-field builder; a false
                        // return marks an end-group tag and stops the loop.
                        if (!parseUnknownField(input, unknownFields,extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Stores the raw bytes without a UTF-8 check, leaving decoding to getTypeId;
                    // if field 1 appears twice, the later value overwrites the earlier one.
                    case 10: {
                        bitField0_ |= 0x00000001;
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
                        // The first field 5 entry swaps the immutable empty list for a mutable
                        // one, and later entries are appended in arrival order.
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                            recipeData_ = new ArrayList<RecipeTask$NamedProtoUnionTuple>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        recipeData_.add(input.readMessage(RecipeTask$NamedProtoUnionTuple.PARSER, extensionRegistry));
                        break;
                    }
                    case 50: {
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            tasks_ = new ArrayList<RecipeTask$Task>();
                            mutable_bitField0_ |=
                                    0x00000020;
                        }
                        tasks_.add(input.readMessage(RecipeTask$Task.PARSER,extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Wraps other I/O errors in the same exception type, so callers only have to handle
            // one kind.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so a partial message still ends up with read-only
            // lists and built unknown fields.
            if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                recipeData_ = Collections.unmodifiableList(recipeData_);
            }
            if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                tasks_ = Collections.unmodifiableList(tasks_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // Points at the schema descriptor held by RecipeTask, which reflection and the text format
        // use.
        return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Recipe_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and its builder on first use.
        return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Recipe_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        RecipeTask$Recipe.class, RecipeTask$Recipe$Builder.class);
    }
    /**
     * Presence bits for the scalar fields: 0x1 type id, 0x2 instance id, 0x4 name, 0x8
     * description. The repeated fields have no bit and rely on list size instead.
     */
    int bitField0_;

    /**
     * Every static parse method goes through this parser; the AbstractParser parseFrom variants
     * then reject a result whose isInitialized is false.
     */
    public static Parser<RecipeTask$Recipe> PARSER =
            new AbstractParser<RecipeTask$Recipe>() {
                public RecipeTask$Recipe parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new RecipeTask$Recipe(input, extensionRegistry);
                }
            };
    @Override
    public Parser<RecipeTask$Recipe> getParserForType() {
        return PARSER;
    }
    public static final int TYPE_ID_FIELD_NUMBER = 1;
    Object typeId_;
    public boolean hasTypeId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
     * Invalid bytes are therefore decoded again, with replacement characters, on each call, while
     * getTypeIdBytes keeps returning the original bytes.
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
     * Encodes a cached String to UTF-8 and caches the bytes in its place, so that
     * getSerializedSize and writeTo measure and write the same ByteString.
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
    /**
     * Uses the same lazy UTF-8 conversion and conditional caching as getTypeId.
     */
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
    /**
     * Re-encodes and caches the bytes in the same way as getTypeIdBytes.
     */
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
    /**
     * Uses the same lazy decoding as getTypeId; an absent name returns the empty string from
     * initFields.
     */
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
    /**
     * Uses the same lazy decoding as getTypeId; hasDescription, not an empty result, tells whether
     * the field was sent.
     */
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

    public static final int RECIPE_DATA_FIELD_NUMBER = 5;
    List<RecipeTask$NamedProtoUnionTuple> recipeData_;
    /**
     * Returns the stored list itself: unmodifiable after parsing, or the shared empty list when
     * field 5 never appeared.
     */
    public List<RecipeTask$NamedProtoUnionTuple> getRecipeDataList() {
        return recipeData_;
    }
    public List<? extends RecipeTask$NamedProtoUnionTupleOrBuilder>
    getRecipeDataOrBuilderList() {
        // Returns the same list, typed as read-only views for callers that accept either messages
        // or builders.
        return recipeData_;
    }
    public int getRecipeDataCount() {
        return recipeData_.size();
    }
    public RecipeTask$NamedProtoUnionTuple getRecipeData(int index) {
        // Throws IndexOutOfBoundsException for any index outside 0 to getRecipeDataCount() - 1.
        return recipeData_.get(index);
    }
    public RecipeTask$NamedProtoUnionTupleOrBuilder getRecipeDataOrBuilder(
            int index) {
        return recipeData_.get(index);
    }

    public static final int TASKS_FIELD_NUMBER = 6;
    List<RecipeTask$Task> tasks_;
    public List<RecipeTask$Task> getTasksList() {
        // Returns the stored list itself, which follows the same rules as getRecipeDataList.
        return tasks_;
    }
    public List<? extends RecipeTask$TaskOrBuilder>
    getTasksOrBuilderList() {
        return tasks_;
    }
    public int getTasksCount() {
        return tasks_.size();
    }
    public RecipeTask$Task getTasks(int index) {
        return tasks_.get(index);
    }
    public RecipeTask$TaskOrBuilder getTasksOrBuilder(
            int index) {
        return tasks_.get(index);
    }

    /**
     * Runs for both the default instance and each parse, so getters never return null; because an
     * absent string reads as empty, only the has methods show presence.
     */
    private void initFields() {
        typeId_ = "";
        instanceId_ = "";
        name_ = "";
        description_ = "";
        recipeData_ = Collections.emptyList();
        tasks_ = Collections.emptyList();
    }
    /**
     * Uses -1 for not yet computed, 0 for false and 1 for true; no field changes after
     * construction, so the answer is computed only once.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Fields 1 and 2 must be present, while name and description are not checked.
        if (!(hasTypeId())) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!(hasInstanceId())) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Every nested element must be initialized too; for example, with three tasks where the
        // second lacks a required field, the check stops at the second task and returns false.
        for (int i = 0; i < getRecipeDataCount(); i++) {
            if (!getRecipeData(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getTasksCount(); i++) {
            if (!getTasks(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called only for its side effect: it fills the size caches of this message and its nested
        // messages, which writeMessage reads for each length prefix.
        getSerializedSize();
        // Writes fields in field-number order, each only when its presence bit is set, then
        // repeated entries in list order, and unknown fields last.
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
        for (int i = 0; i < recipeData_.size(); i++) {
            output.writeMessage(5, recipeData_.get(i));
        }
        for (int i = 0; i < tasks_.size(); i++) {
            output.writeMessage(6, tasks_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; the value is cached because the content never changes after
     * construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each bytes field costs its tag, a length varint and the data; for example, a
            // five-character ASCII type id takes 1 + 1 + 5 = 7 bytes.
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
        for (int i = 0; i < recipeData_.size(); i++) {
            // Each nested message adds its tag, its length prefix and its own serialized size,
            // which is computed and cached inside that message.
            size += CodedOutputStream
                    .computeMessageSize(5, recipeData_.get(i));
        }
        for (int i = 0; i < tasks_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(6, tasks_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Delegates to the protobuf base class, which replaces this object in Java serialization
        // with a form holding the message's wire bytes.
        return super.writeReplace();
    }
    public static RecipeTask$Recipe parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RecipeTask$Recipe parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecipeTask$Recipe parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RecipeTask$Recipe parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecipeTask$Recipe parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static RecipeTask$Recipe parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length before the message bytes and returns null if the stream ends before
     * the first byte.
     */
    public static RecipeTask$Recipe parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static RecipeTask$Recipe parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RecipeTask$Recipe parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static RecipeTask$Recipe parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RecipeTask$Recipe$Builder newBuilder() { return RecipeTask$Recipe$Builder.create(); }
    public RecipeTask$Recipe$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's fields into a new builder; toBuilder uses this, so later edits never
     * touch the original instance.
     */
    public static RecipeTask$Recipe$Builder newBuilder(RecipeTask$Recipe prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public RecipeTask$Recipe$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected RecipeTask$Recipe$Builder newBuilderForType(
            BuilderParent parent) {
        // Attaches the builder to a parent builder, so changes made while it is nested are
        // reported upward.
        RecipeTask$Recipe$Builder builder = new RecipeTask$Recipe$Builder(parent);
        return builder;
    }

    static {
        // Created in the static initializer so that getDefaultInstance never returns null; it has
        // no presence bits set, so its isInitialized returns false.
        defaultInstance = new RecipeTask$Recipe(true);
        defaultInstance.initFields();
    }
}
