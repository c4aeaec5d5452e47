/*
 * Holds one protobuf value made of an enum type tag and optional slots for each scalar protobuf
 * type, a string, raw bytes, and a repeated list of nested messages of the same class, so values
 * can form trees. Parsing goes through the stream constructor, which sets a presence bit in
 * bitField0_ for each field it reads. The has* accessors test those bits, and writeTo and
 * getSerializedSize emit only the fields whose bit is set. Builders come from newBuilder and
 * toBuilder. The static block creates PARSER before the shared default instance, and size and
 * initialization checks are cached in memo fields.
 */
package com.lanretro.feature.oxygenclient;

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

public final class RecipeTask$ProtoUnion extends GeneratedMessage implements RecipeTask$ProtoUnionOrBuilder {
    private static final RecipeTask$ProtoUnion defaultInstance;
    /**
     * Each field number matches the one passed to the writers in writeTo. The parser's tags are
     * derived from it as (number << 3) | wire type.
     */
    public static final int BOOL_DATA_FIELD_NUMBER = 14;
    public static final int BYTES_DATA_FIELD_NUMBER = 16;
    public static final int DOUBLE_DATA_FIELD_NUMBER = 2;
    public static final int FIXED32_DATA_FIELD_NUMBER = 10;
    public static final int FIXED64_DATA_FIELD_NUMBER = 11;
    public static final int FLOAT_DATA_FIELD_NUMBER = 3;
    public static final int INT32_DATA_FIELD_NUMBER = 4;
    public static final int INT64_DATA_FIELD_NUMBER = 5;
    /**
     * Assigned once in the static block and reused by the parseFrom helpers and for nested list
     * items in the stream constructor.
     */
    public static Parser<RecipeTask$ProtoUnion> PARSER;
    public static final int PROTOUNIONS_FIELD_NUMBER = 17;
    public static final int SFIXED32_DATA_FIELD_NUMBER = 12;
    public static final int SFIXED64_DATA_FIELD_NUMBER = 13;
    public static final int SINT32_DATA_FIELD_NUMBER = 8;
    public static final int SINT64_DATA_FIELD_NUMBER = 9;
    public static final int STRING_DATA_FIELD_NUMBER = 15;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int UINT32_DATA_FIELD_NUMBER = 6;
    public static final int UINT64_DATA_FIELD_NUMBER = 7;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits, one per singular field: bit value 1 is type (field 1), 2 is double (field 2),
     * and so on up to 32768 for bytes (field 16). The repeated list has no bit here, and its
     * length is its presence.
     */
    int bitField0_;
    ByteString bytesData_;
    boolean boolData_;
    double doubleData_;
    int fixed32Data_;
    long fixed64Data_;
    float floatData_;
    int int32Data_;
    long int64Data_;
    /**
     * -1 means not yet computed, 0 means cached false, 1 means cached true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed. Once set, the value is returned unchanged, so it stays correct
     * only while the message is not altered afterwards.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Starts as the empty list from initFields. After parsing at least one item it is an
     * unmodifiable ArrayList.
     */
    List<RecipeTask$ProtoUnion> protoUnions_;
    int sfixed32Data_;
    long sfixed64Data_;
    int sint32Data_;
    long sint64Data_;
    /**
     * Holds either a String or the raw ByteString as read. getStringData and getStringDataBytes
     * convert between the two and cache the result here.
     */
    Object stringData_;
    RecipeTask$ProtoUnion$DataType type_;
    int uint32Data_;
    long uint64Data_;
    private final UnknownFieldSet unknownFields;

    /**
     * Only the unknown-field set is taken from the builder in this constructor.
     */
    RecipeTask$ProtoUnion(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The boolean only selects this overload. It is used for the default instance, whose field
     * values are then set by initFields in the static block.
     */
    private RecipeTask$ProtoUnion(boolean z) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RecipeTask$ProtoUnion getDefaultInstance() {
        return defaultInstance;
    }

    public final RecipeTask$ProtoUnion getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * initFields runs first so that every field the input omits reads as its default rather than a
     * Java zero or null.
     */
    RecipeTask$ProtoUnion(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();

        // Local flag, separate from bitField0_, recording whether protoUnions_ has been replaced
        // by a fresh ArrayList. Without it the first add would hit the immutable empty list set by
        // initFields.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            // Reads tagged fields until the end of input or an end-group tag
            while (!done) {
                // A tag of 0 means the end of input was reached.
                int tag = input.readTag();
                RecipeTask$ProtoUnion$DataType value;
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
                    case 8:
                        int rawValue = input.readEnum();
                        value = RecipeTask$ProtoUnion$DataType.valueOf(rawValue);
                        if (value != null) {
                            this.bitField0_ |= 1;
                            this.type_ = value;
                        } else {
                            // Unrecognized enum numbers are kept as unknown fields
                            unknownFields.mergeVarintField(1, rawValue);
                        }
                        break;
                    // Tag 17 is field 2 with wire type 1 (64-bit): 2 << 3 | 1. Tag 29 below is
                    // field 3 with wire type 5 (32-bit): 3 << 3 | 5 = 29.
                    case 17:
                        this.bitField0_ |= 2;
                        this.doubleData_ = input.readDouble();
                        break;
                    case 29:
                        this.bitField0_ |= 4;
                        this.floatData_ = input.readFloat();
                        break;
                    case 32:
                        this.bitField0_ |= 8;
                        this.int32Data_ = input.readInt32();
                        break;
                    case 40:
                        this.bitField0_ |= 16;
                        this.int64Data_ = input.readInt64();
                        break;
                    case 48:
                        this.bitField0_ |= 32;
                        this.uint32Data_ = input.readUInt32();
                        break;
                    case 56:
                        this.bitField0_ |= 64;
                        this.uint64Data_ = input.readUInt64();
                        break;
                    case 64:
                        this.bitField0_ |= 128;
                        this.sint32Data_ = input.readSInt32();
                        break;
                    case 72:
                        this.bitField0_ |= 256;
                        this.sint64Data_ = input.readSInt64();
                        break;
                    case 85:
                        this.bitField0_ |= 512;
                        this.fixed32Data_ = input.readFixed32();
                        break;
                    case 89:
                        this.bitField0_ |= 1024;
                        this.fixed64Data_ = input.readFixed64();
                        break;
                    case 101:
                        this.bitField0_ |= 2048;
                        this.sfixed32Data_ = input.readSFixed32();
                        break;
                    case 105:
                        this.bitField0_ |= 4096;
                        this.sfixed64Data_ = input.readSFixed64();
                        break;
                    case 112:
                        this.bitField0_ |= 8192;
                        this.boolData_ = input.readBool();
                        break;
                    // Tag 122 = 15 << 3 | 2 (length-delimited). The bytes are stored undecoded,
                    // and UTF-8 decoding is deferred to getStringData.
                    case 122:
                        this.bitField0_ |= 16384;
                        this.stringData_ = input.readBytes();
                        break;
                    case 130:
                        this.bitField0_ |= 32768;
                        this.bytesData_ = input.readBytes();
                        break;
                    // Tag 138 = 17 << 3 | 2. Each occurrence appends one nested message parsed by
                    // the same PARSER, so the nesting depth follows the input.
                    case 138:
                        if ((mutable_bitField0_ & 65536) != 65536) {
                            this.protoUnions_ = new ArrayList();
                            mutable_bitField0_ |= 65536;
                        }
                        // A second occurrence of a singular field above overwrites the earlier
                        // value. This list instead grows by one per occurrence.
                        this.protoUnions_.add(input.readMessage(PARSER, extensionRegistry));
                        break;
                    // parseUnknownField keeps the field in the unknown set and returns true. It
                    // returns false on an end-group tag, which ends the loop.
                    default:
                        if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets the caller see the fields read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            if ((mutable_bitField0_ & 65536) == 65536) {
                this.protoUnions_ = Collections.unmodifiableList(this.protoUnions_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The descriptor and accessor table live in the outer RecipeTask class.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_ProtoUnion_descriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_ProtoUnion_fieldAccessorTable.ensureFieldAccessorsInitialized(RecipeTask$ProtoUnion.class, RecipeTask$ProtoUnion$Builder.class);
    }

    public final Parser<RecipeTask$ProtoUnion> getParserForType() {
        return PARSER;
    }

    /**
     * Each has* method tests one presence bit. The matching getter returns the stored value
     * whether or not the bit is set.
     */
    public final boolean hasType() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns NULL, the initFields default, when the type was not present.
     */
    public final RecipeTask$ProtoUnion$DataType getType() {
        return this.type_;
    }

    public final boolean hasDoubleData() {
        return (this.bitField0_ & 2) == 2;
    }

    public final double getDoubleData() {
        return this.doubleData_;
    }

    public final boolean hasFloatData() {
        return (this.bitField0_ & 4) == 4;
    }

    public final float getFloatData() {
        return this.floatData_;
    }

    public final boolean hasInt32Data() {
        return (this.bitField0_ & 8) == 8;
    }

    public final int getInt32Data() {
        return this.int32Data_;
    }

    public final boolean hasInt64Data() {
        return (this.bitField0_ & 16) == 16;
    }

    public final long getInt64Data() {
        return this.int64Data_;
    }

    public final boolean hasUint32Data() {
        return (this.bitField0_ & 32) == 32;
    }

    public final int getUint32Data() {
        return this.uint32Data_;
    }

    public final boolean hasUint64Data() {
        return (this.bitField0_ & 64) == 64;
    }

    public final long getUint64Data() {
        return this.uint64Data_;
    }

    public final boolean hasSint32Data() {
        return (this.bitField0_ & 128) == 128;
    }

    public final int getSint32Data() {
        return this.sint32Data_;
    }

    public final boolean hasSint64Data() {
        return (this.bitField0_ & 256) == 256;
    }

    public final long getSint64Data() {
        return this.sint64Data_;
    }

    public final boolean hasFixed32Data() {
        return (this.bitField0_ & 512) == 512;
    }

    public final int getFixed32Data() {
        return this.fixed32Data_;
    }

    public final boolean hasFixed64Data() {
        return (this.bitField0_ & 1024) == 1024;
    }

    public final long getFixed64Data() {
        return this.fixed64Data_;
    }

    public final boolean hasSfixed32Data() {
        return (this.bitField0_ & 2048) == 2048;
    }

    public final int getSfixed32Data() {
        return this.sfixed32Data_;
    }

    public final boolean hasSfixed64Data() {
        return (this.bitField0_ & 4096) == 4096;
    }

    public final long getSfixed64Data() {
        return this.sfixed64Data_;
    }

    public final boolean hasBoolData() {
        return (this.bitField0_ & 8192) == 8192;
    }

    public final boolean getBoolData() {
        return this.boolData_;
    }

    public final boolean hasStringData() {
        return (this.bitField0_ & 16384) == 16384;
    }

    /**
     * Decodes stored bytes as UTF-8 and replaces them with the String only when the bytes are
     * valid UTF-8. For invalid bytes the original ByteString stays, each call decodes again, and
     * getStringDataBytes still returns the exact bytes read.
     */
    public final String getStringData() {
        Object ref = this.stringData_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.stringData_ = s;
        }
        return s;
    }

    /**
     * Encodes a cached String back to UTF-8 once and stores the ByteString in its place. writeTo
     * and getSerializedSize both go through here.
     */
    public final ByteString getStringDataBytes() {
        Object ref = this.stringData_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.stringData_ = b;
        return b;
    }

    public final boolean hasBytesData() {
        return (this.bitField0_ & 32768) == 32768;
    }

    public final ByteString getBytesData() {
        return this.bytesData_;
    }

    /**
     * Returns the internal list itself, not a copy. When it comes from parsing or the default
     * instance, it cannot be modified.
     */
    public final List<RecipeTask$ProtoUnion> getProtoUnionsList() {
        return this.protoUnions_;
    }

    public final List<? extends RecipeTask$ProtoUnionOrBuilder> getProtoUnionsOrBuilderList() {
        return this.protoUnions_;
    }

    public final int getProtoUnionsCount() {
        return this.protoUnions_.size();
    }

    public final RecipeTask$ProtoUnion getProtoUnions(int index) {
        return this.protoUnions_.get(index);
    }

    public final RecipeTask$ProtoUnionOrBuilder getProtoUnionsOrBuilder(int index) {
        return this.protoUnions_.get(index);
    }

    /**
     * Sets every field to its protobuf default. The stream constructor and the static block both
     * depend on it.
     */
    private void initFields() {
        this.type_ = RecipeTask$ProtoUnion$DataType.NULL;
        this.doubleData_ = 0.0d;
        this.floatData_ = 0.0f;
        this.int32Data_ = 0;
        this.int64Data_ = 0;
        this.uint32Data_ = 0;
        this.uint64Data_ = 0;
        this.sint32Data_ = 0;
        this.sint64Data_ = 0;
        this.fixed32Data_ = 0;
        this.fixed64Data_ = 0;
        this.sfixed32Data_ = 0;
        this.sfixed64Data_ = 0;
        this.boolData_ = false;
        this.stringData_ = "";
        this.bytesData_ = ByteString.EMPTY;
        this.protoUnions_ = Collections.emptyList();
    }

    /**
     * True only when type is present and every nested item is initialized, checked recursively.
     * For example, a message with type set holding one child without type yields false, and 0 is
     * cached.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        } else if (!hasType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            int i = 0;
            while (i < getProtoUnionsCount()) {
                if (getProtoUnions(i).isInitialized()) {
                    i++;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    /**
     * Computing the size first fills the memoized size of this message and, through
     * computeMessageSize, of each nested item. writeMessage then uses those sizes for the length
     * prefixes.
     */
    public final void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        // Fields are written in ascending number order 1 to 16, then each list item as field 17,
        // then the unknown fields last.
        if ((this.bitField0_ & 1) == 1) {
            output.writeEnum(1, this.type_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeDouble(2, this.doubleData_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeFloat(3, this.floatData_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeInt32(4, this.int32Data_);
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeInt64(5, this.int64Data_);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeUInt32(6, this.uint32Data_);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeUInt64(7, this.uint64Data_);
        }
        if ((this.bitField0_ & 128) == 128) {
            output.writeSInt32(8, this.sint32Data_);
        }
        if ((this.bitField0_ & 256) == 256) {
            output.writeSInt64(9, this.sint64Data_);
        }
        if ((this.bitField0_ & 512) == 512) {
            output.writeFixed32(10, this.fixed32Data_);
        }
        if ((this.bitField0_ & 1024) == 1024) {
            output.writeFixed64(11, this.fixed64Data_);
        }
        if ((this.bitField0_ & 2048) == 2048) {
            output.writeSFixed32(12, this.sfixed32Data_);
        }
        if ((this.bitField0_ & 4096) == 4096) {
            output.writeSFixed64(13, this.sfixed64Data_);
        }
        if ((this.bitField0_ & 8192) == 8192) {
            output.writeBool(14, this.boolData_);
        }
        if ((this.bitField0_ & 16384) == 16384) {
            output.writeBytes(15, getStringDataBytes());
        }
        if ((this.bitField0_ & 32768) == 32768) {
            output.writeBytes(16, this.bytesData_);
        }
        for (int i = 0; i < this.protoUnions_.size(); i++) {
            output.writeMessage(17, this.protoUnions_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Adds the tag-plus-value size of each present field, each nested item and the unknown fields,
     * then caches the total. For example, only type present with an enum number below 128 gives 1
     * tag byte plus 1 varint byte = 2.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeDoubleSize(2, this.doubleData_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeFloatSize(3, this.floatData_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.int32Data_);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt64Size(5, this.int64Data_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeUInt32Size(6, this.uint32Data_);
        }
        if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeUInt64Size(7, this.uint64Data_);
        }
        if ((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeSInt32Size(8, this.sint32Data_);
        }
        if ((this.bitField0_ & 256) == 256) {
            size += CodedOutputStream.computeSInt64Size(9, this.sint64Data_);
        }
        if ((this.bitField0_ & 512) == 512) {
            size += CodedOutputStream.computeFixed32Size(10, this.fixed32Data_);
        }
        if ((this.bitField0_ & 1024) == 1024) {
            size += CodedOutputStream.computeFixed64Size(11, this.fixed64Data_);
        }
        if ((this.bitField0_ & 2048) == 2048) {
            size += CodedOutputStream.computeSFixed32Size(12, this.sfixed32Data_);
        }
        if ((this.bitField0_ & 4096) == 4096) {
            size += CodedOutputStream.computeSFixed64Size(13, this.sfixed64Data_);
        }
        if ((this.bitField0_ & 8192) == 8192) {
            size += CodedOutputStream.computeBoolSize(14, this.boolData_);
        }
        if ((this.bitField0_ & 16384) == 16384) {
            size += CodedOutputStream.computeBytesSize(15, getStringDataBytes());
        }
        if ((this.bitField0_ & 32768) == 32768) {
            size += CodedOutputStream.computeBytesSize(16, this.bytesData_);
        }
        // Each item adds one tag byte, its varint length prefix and its own size.
        for (int i = 0; i < this.protoUnions_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(17, this.protoUnions_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Delegates Java serialization to the superclass's replacement object.
     */
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * All parseFrom and parseDelimitedFrom overloads delegate to PARSER and differ only in input
     * source and extension registry.
     */
    public static RecipeTask$ProtoUnion parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RecipeTask$ProtoUnion parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RecipeTask$ProtoUnion parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RecipeTask$ProtoUnion parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RecipeTask$ProtoUnion parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static RecipeTask$ProtoUnion parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static RecipeTask$ProtoUnion parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static RecipeTask$ProtoUnion parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RecipeTask$ProtoUnion parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static RecipeTask$ProtoUnion parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RecipeTask$ProtoUnion$Builder newBuilder() {
        return RecipeTask$ProtoUnion$Builder.create();
    }

    public final RecipeTask$ProtoUnion$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges every field of the prototype into it.
     */
    public static RecipeTask$ProtoUnion$Builder newBuilder(RecipeTask$ProtoUnion prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final RecipeTask$ProtoUnion$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent builder, as protobuf uses when this message is edited as
     * a nested field.
     */
    protected final RecipeTask$ProtoUnion$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new RecipeTask$ProtoUnion$Builder(parent);
    }

    static {
        // PARSER is set before the default instance exists. initFields must be called explicitly
        // because the boolean constructor does not call it.
        PARSER = new ProtoUnionParser();
        defaultInstance = new RecipeTask$ProtoUnion(true);
        defaultInstance.initFields();
    }
}
