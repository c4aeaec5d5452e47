/*
 * Holds one immutable protobuf message: a key string, a type tag from Logging$Field$Types, and
 * repeated lists of ints, longs, floats, doubles, booleans and strings, carried as fields 1 to 8.
 * The CodedInputStream constructor decodes wire data, accepts numeric lists in both packed form
 * and one-tag-per-value form, and freezes every list it builds. writeTo emits the fields in number
 * order with one tag per element, and getSerializedSize predicts that exact byte count and caches
 * it. The key and the string values are kept as String or ByteString and converted when first
 * read. Builders and the static parse helpers go through newBuilder and PARSER, and the static
 * block at the end fills the shared default instance.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Logging$Field extends GeneratedMessage implements Logging$FieldOrBuilder {
    /**
     * Field numbers 1 to 8 all fit with the wire type in a single tag byte, computed as number <<
     * 3 | wire type; field 8 length-delimited gives 8 << 3 | 2 = 66, the value matched in the
     * parser.
     */
    public static final int KEY_FIELD_NUMBER = 1;
    public static final int VALUETYPE_FIELD_NUMBER = 2;
    public static final int INTVALUE_FIELD_NUMBER = 3;
    public static final int LONGVALUE_FIELD_NUMBER = 4;
    public static final int FLOATVALUE_FIELD_NUMBER = 5;
    public static final int DOUBLEVALUE_FIELD_NUMBER = 6;
    public static final int BOOLEANVALUE_FIELD_NUMBER = 7;
    public static final int STRINGVALUE_FIELD_NUMBER = 8;
    /**
     * Every static parseFrom and parseDelimitedFrom overload, and getParserForType, hands its work
     * to this one FieldParser instance.
     */
    public static Parser<Logging$Field> PARSER = new FieldParser();
    private static final long serialVersionUID = 0L;
    /**
     * Built by the constructor that sets no field values, so its fields stay null until the static
     * block at the end calls initFields; static initializers run in textual order.
     */
    private static final Logging$Field defaultInstance = new Logging$Field(true);
    /**
     * Bit 1 is set when a key was read and bit 2 when a known type tag was read; hasKey,
     * hasValueType, writeTo and getSerializedSize test these bits, while the repeated lists have
     * no bit and count as absent when empty.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString; getKey and getKeyBytes each replace it with the form
     * they produce so that later calls skip the conversion.
     */
    Object key_;
    Logging$Field$Types valueType_;
    List<Integer> intValue_;
    List<Long> longValue_;
    List<Float> floatValue_;
    List<Double> doubleValue_;
    List<Boolean> booleanValue_;
    LazyStringList stringValue_;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed, 0 means a required field is missing, and 1 means both required
     * fields are present.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs; after that the stored total is returned unchanged,
     * and writeTo relies on it.
     */
    private int memoizedSerializedSize;

    /**
     * Used only for defaultInstance; it leaves every data field unset and gives the instance empty
     * unknown fields.
     */
    private Logging$Field(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Takes only the unknown fields from the builder; it assigns no data field itself.
     */
    Logging$Field(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * initFields runs first so that any field missing from the input keeps its default value.
     */
    Logging$Field(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Bits 4, 8, 16, 32, 64 and 128 mark the int, long, float, double, boolean and string
        // lists that this parse has replaced with a fresh growable list. The first value of each
        // kind swaps out the shared empty default, and later values append to the new list.
        int mutableBits = 0;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                // readTag returns 0 at the end of input. For example, tag 24 (3 << 3 | 0) is a
                // single int varint, and tag 26 (3 << 3 | 2) is a packed run of them.
                int tag = input.readTag();
                Logging$Field$Types tmpValue;
                switch (tag) {
                case 0:
                    done = true;
                    break;
                case 10:
                    this.bitField0_ |= 1;
                    // Only the raw bytes are stored here; getKey decodes them to text the first
                    // time it is called.
                    this.key_ = input.readBytes();
                    break;
                case 16:
                    // A number not defined in Logging$Field$Types is kept as unknown varint field
                    // 2, so valueType_ stays TID_NIL and hasValueType stays false. writeTo still
                    // emits that number, through the unknown fields.
                    int rawValue = input.readEnum();
                    tmpValue = Logging$Field$Types.valueOf(rawValue);
                    if (tmpValue == null) {
                        unknownFieldsBuilder.mergeVarintField(2, rawValue);
                    } else {
                        this.bitField0_ |= 2;
                        this.valueType_ = tmpValue;
                    }
                    break;
                case 24:
                    if ((mutableBits & 4) != 4) {
                        this.intValue_ = new ArrayList();
                        mutableBits |= 4;
                    }

                    this.intValue_.add(input.readInt32());
                    break;
                case 26:
                    // The varint length becomes a read limit, so getBytesUntilLimit reaches 0 at
                    // the end of the run, and popLimit restores the outer limit. A run of length 3
                    // holding 1, 2 and 3 adds three ints, and a zero-length run allocates nothing.
                    int intLimit = input.pushLimit(input.readRawVarint32());
                    if ((mutableBits & 4) != 4 && input.getBytesUntilLimit() > 0) {
                        this.intValue_ = new ArrayList();
                        mutableBits |= 4;
                    }

                    while (input.getBytesUntilLimit() > 0) {
                        this.intValue_.add(input.readInt32());
                    }

                    input.popLimit(intLimit);
                    break;
                case 32:
                    if ((mutableBits & 8) != 8) {
                        this.longValue_ = new ArrayList();
                        mutableBits |= 8;
                    }

                    this.longValue_.add(input.readInt64());
                    break;
                case 34:
                    // Packed longs are read the same way as packed ints, under a pushed limit.
                    int longLimit = input.pushLimit(input.readRawVarint32());
                    if ((mutableBits & 8) != 8 && input.getBytesUntilLimit() > 0) {
                        this.longValue_ = new ArrayList();
                        mutableBits |= 8;
                    }

                    while (input.getBytesUntilLimit() > 0) {
                        this.longValue_.add(input.readInt64());
                    }

                    input.popLimit(longLimit);
                    break;
                case 42:
                    // Tag 42 (5 << 3 | 2) is a packed run of floats, and each readFloat consumes
                    // four bytes. Tag 45 (5 << 3 | 5) below is one fixed 32-bit float.
                    int floatLimit = input.pushLimit(input.readRawVarint32());
                    if ((mutableBits & 16) != 16 && input.getBytesUntilLimit() > 0) {
                        this.floatValue_ = new ArrayList();
                        mutableBits |= 16;
                    }

                    while (input.getBytesUntilLimit() > 0) {
                        this.floatValue_.add(input.readFloat());
                    }

                    input.popLimit(floatLimit);
                    break;
                case 45:
                    if ((mutableBits & 16) != 16) {
                        this.floatValue_ = new ArrayList();
                        mutableBits |= 16;
                    }

                    this.floatValue_.add(input.readFloat());
                    break;
                // Tag 49 (6 << 3 | 1) is one fixed 64-bit double, and tag 50 is a packed run of
                // them.
                case 49:
                    if ((mutableBits & 32) != 32) {
                        this.doubleValue_ = new ArrayList();
                        mutableBits |= 32;
                    }

                    this.doubleValue_.add(input.readDouble());
                    break;
                case 50:
                    int doubleLimit = input.pushLimit(input.readRawVarint32());
                    if ((mutableBits & 32) != 32 && input.getBytesUntilLimit() > 0) {
                        this.doubleValue_ = new ArrayList();
                        mutableBits |= 32;
                    }

                    while (input.getBytesUntilLimit() > 0) {
                        this.doubleValue_.add(input.readDouble());
                    }

                    input.popLimit(doubleLimit);
                    break;
                case 56:
                    if ((mutableBits & 64) != 64) {
                        this.booleanValue_ = new ArrayList();
                        mutableBits |= 64;
                    }

                    // Tag 56 carries one boolean varint, and tag 58 below carries a packed run.
                    this.booleanValue_.add(input.readBool());
                    break;
                case 58:
                    int boolLimit = input.pushLimit(input.readRawVarint32());
                    if ((mutableBits & 64) != 64 && input.getBytesUntilLimit() > 0) {
                        this.booleanValue_ = new ArrayList();
                        mutableBits |= 64;
                    }

                    while (input.getBytesUntilLimit() > 0) {
                        this.booleanValue_.add(input.readBool());
                    }

                    input.popLimit(boolLimit);
                    break;
                case 66:
                    if ((mutableBits & 128) != 128) {
                        this.stringValue_ = new LazyStringArrayList();
                        mutableBits |= 128;
                    }

                    // Strings are stored as bytes in a LazyStringArrayList and decoded only when
                    // read as String.
                    this.stringValue_.add(input.readBytes());
                    break;
                default:
                    // parseUnknownField stores unrecognized tags in unknownFieldsBuilder. It
                    // returns false on an end-group tag, which ends the loop.
                    if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception; the finally block still
            // runs, so its lists are frozen and its unknown fields are set.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is rethrown as InvalidProtocolBufferException and carries the
            // same unfinished message.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Only lists that this parse allocated are wrapped; lists left untouched are still the
            // shared immutable empty defaults.
            if ((mutableBits & 4) == 4) {
                this.intValue_ = Collections.unmodifiableList(this.intValue_);
            }

            if ((mutableBits & 8) == 8) {
                this.longValue_ = Collections.unmodifiableList(this.longValue_);
            }

            if ((mutableBits & 16) == 16) {
                this.floatValue_ = Collections.unmodifiableList(this.floatValue_);
            }

            if ((mutableBits & 32) == 32) {
                this.doubleValue_ = Collections.unmodifiableList(this.doubleValue_);
            }

            if ((mutableBits & 64) == 64) {
                this.booleanValue_ = Collections.unmodifiableList(this.booleanValue_);
            }

            if ((mutableBits & 128) == 128) {
                this.stringValue_ = new UnmodifiableLazyStringList(this.stringValue_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Logging.fieldDescriptor;
    }

    public static Logging$Field getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessor table to this class and its builder;
        // ensureFieldAccessorsInitialized sets the table up on first use.
        return Logging.fieldFieldAccessorTable.ensureFieldAccessorsInitialized(Logging$Field.class, Logging$Field$Builder.class);
    }

    @Override
    public final Parser<Logging$Field> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean hasKey() {
        // When this is false, getKey returns the empty default from initFields.
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final String getKey() {
        // Decodes the bytes as UTF-8 but caches the String only when the bytes are valid. Invalid
        // bytes are decoded again on every call, and getKeyBytes then still returns the original
        // bytes.
        Object ref = this.key_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bytes = (ByteString) ref;
            String value = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.key_ = value;
            }

            return value;
        }
    }

    @Override
    public final ByteString getKeyBytes() {
        Object ref = this.key_;
        // Converts in the other direction: a String key is replaced by its UTF-8 encoding, which
        // writeTo and getSerializedSize reuse.
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.key_ = bytes;
            return bytes;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final boolean hasValueType() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final Logging$Field$Types getValueType() {
        // Returns TID_NIL when no known type was read.
        return this.valueType_;
    }

    @Override
    public final List<Integer> getIntValueList() {
        // Returns the list itself. After parsing it is either unmodifiable or the empty default,
        // so callers cannot add to it.
        return this.intValue_;
    }

    @Override
    public final int getIntValueCount() {
        return this.intValue_.size();
    }

    @Override
    public final int getIntValue(int index) {
        // The Integer is unboxed; an index outside 0 to getIntValueCount() - 1 throws from the
        // list.
        return this.intValue_.get(index);
    }

    @Override
    public final List<Long> getLongValueList() {
        return this.longValue_;
    }

    @Override
    public final int getLongValueCount() {
        return this.longValue_.size();
    }

    @Override
    public final long getLongValue(int index) {
        return this.longValue_.get(index);
    }

    @Override
    public final List<Float> getFloatValueList() {
        return this.floatValue_;
    }

    @Override
    public final int getFloatValueCount() {
        return this.floatValue_.size();
    }

    @Override
    public final float getFloatValue(int index) {
        return this.floatValue_.get(index);
    }

    @Override
    public final List<Double> getDoubleValueList() {
        return this.doubleValue_;
    }

    @Override
    public final int getDoubleValueCount() {
        return this.doubleValue_.size();
    }

    @Override
    public final double getDoubleValue(int index) {
        return this.doubleValue_.get(index);
    }

    @Override
    public final List<Boolean> getBooleanValueList() {
        return this.booleanValue_;
    }

    @Override
    public final int getBooleanValueCount() {
        return this.booleanValue_.size();
    }

    @Override
    public final boolean getBooleanValue(int index) {
        return this.booleanValue_.get(index);
    }

    @Override
    public final List<String> getStringValueList() {
        return this.stringValue_;
    }

    @Override
    public final int getStringValueCount() {
        return this.stringValue_.size();
    }

    @Override
    public final String getStringValue(int index) {
        return this.stringValue_.get(index);
    }

    @Override
    public final ByteString getStringValueBytes(int index) {
        // Returns the stored bytes for that element, without the decoding that getStringValue
        // performs.
        return this.stringValue_.getByteString(index);
    }

    /**
     * Repeated fields start as shared immutable empty lists, and the parse constructor replaces
     * only those it actually fills.
     */
    private void initFields() {
        this.key_ = "";
        this.valueType_ = Logging$Field$Types.TID_NIL;
        this.intValue_ = Collections.emptyList();
        this.longValue_ = Collections.emptyList();
        this.floatValue_ = Collections.emptyList();
        this.doubleValue_ = Collections.emptyList();
        this.booleanValue_ = Collections.emptyList();
        this.stringValue_ = LazyStringArrayList.EMPTY;
    }

    @Override
    public final boolean isInitialized() {
        // Both the key and the type tag must be present. A type number that was not recognized
        // counts as missing, because bit 2 is never set for it. The outcome is memoized.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else if (!this.hasKey()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!this.hasValueType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the total size before any bytes are written.
        this.getSerializedSize();
        // Output order is key, then type, then each list with one tag per element, then unknown
        // fields. Numeric lists are never written packed, although the parser accepts packed
        // input.
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.getKeyBytes());
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeEnum(2, this.valueType_.getNumber());
        }

        int i;
        for (i = 0; i < this.intValue_.size(); ++i) {
            output.writeInt32(3, this.intValue_.get(i));
        }

        for (i = 0; i < this.longValue_.size(); ++i) {
            output.writeInt64(4, this.longValue_.get(i));
        }

        for (i = 0; i < this.floatValue_.size(); ++i) {
            output.writeFloat(5, this.floatValue_.get(i));
        }

        for (i = 0; i < this.doubleValue_.size(); ++i) {
            output.writeDouble(6, this.doubleValue_.get(i));
        }

        for (i = 0; i < this.booleanValue_.size(); ++i) {
            output.writeBool(7, this.booleanValue_.get(i));
        }

        for (i = 0; i < this.stringValue_.size(); ++i) {
            // Each string is written as its raw bytes, with a length prefix, under tag 8.
            output.writeBytes(8, this.stringValue_.getByteString(i));
        }

        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            int i;
            if ((this.bitField0_ & 1) == 1) {
                // computeBytesSize counts the tag byte, the length varint and the payload.
                i = CodedOutputStream.computeBytesSize(1, this.getKeyBytes());
                size = 0 + i;
            }

            if ((this.bitField0_ & 2) == 2) {
                i = CodedOutputStream.computeEnumSize(2, this.valueType_.getNumber());
                size += i;
            }

            // Int varints vary in width: for the values 1 and 300, dataSize becomes 1 + 2 = 3, and
            // the tag line after it adds 2, giving 5 bytes.
            int dataSize = 0;

            for (i = 0; i < this.intValue_.size(); ++i) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.intValue_.get(i));
            }

            size += dataSize;
            // One tag byte per element, because field numbers up to 15 fit in a single tag byte
            // and writeTo tags every element.
            size += this.getIntValueList().size() * 1;
            dataSize = 0;

            for (i = 0; i < this.longValue_.size(); ++i) {
                dataSize += CodedOutputStream.computeInt64SizeNoTag(this.longValue_.get(i));
            }

            size += dataSize;
            size += this.getLongValueList().size() * 1;
            // Fixed-width types need no loop. Three floats take 3 × (4 + 1) = 15 bytes, a double
            // takes 8 + 1, and a boolean takes 1 + 1.
            size += this.getFloatValueList().size() * 4;
            size += this.getFloatValueList().size() * 1;
            size += this.getDoubleValueList().size() * 8;
            size += this.getDoubleValueList().size() * 1;
            size += this.getBooleanValueList().size() * 1;
            size += this.getBooleanValueList().size() * 1;
            dataSize = 0;

            // computeBytesSizeNoTag counts each string's length prefix plus its bytes; the tag
            // bytes are added on the next lines.
            for (i = 0; i < this.stringValue_.size(); ++i) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.stringValue_.getByteString(i));
            }

            size += dataSize;
            size += this.getStringValueList().size() * 1;
            // Unknown fields, including unrecognized type numbers, are added last to match the end
            // of writeTo.
            i = size + this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = i;
            return i;
        }
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parse helper hands its work to PARSER, which produces the message through the parsing
     * constructor.
     */
    public static Logging$Field parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Logging$Field parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Logging$Field parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Logging$Field parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Logging$Field parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Logging$Field parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited variants first read a varint length prefix, then parse only that many bytes.
     */
    public static Logging$Field parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Logging$Field parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Logging$Field parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Logging$Field parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Logging$Field$Builder newBuilder() {
        return Logging$Field$Builder.create();
    }

    @Override
    public final Logging$Field$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Logging$Field$Builder newBuilder(Logging$Field prototype) {
        // The new builder is seeded by mergeFrom with this prototype's contents; the prototype
        // itself is not changed.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Logging$Field$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Logging$Field$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder returned here is attached to the given parent rather than standing alone.
        return new Logging$Field$Builder(parent);
    }

    @Override
    public final Logging$Field getDefaultInstanceForType() {
        return defaultInstance;
    }

        /**
         * This and the two methods below return the same results as their unsuffixed counterparts,
         * typed as MessageLite.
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

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    static {
        // Runs after defaultInstance exists and gives it the default key, type and empty lists.
        defaultInstance.initFields();
    }
}
