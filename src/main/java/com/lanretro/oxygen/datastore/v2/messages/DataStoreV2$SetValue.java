/*
 * Immutable protobuf message for a typed set value: a type tag, one optional payload field per
 * data type (string, 32-bit, 64-bit, binary) and an optional modification time. Parsing reads tags
 * from a CodedInputStream into the fields and sets one bit in bitField0_ for each field seen. The
 * has-methods test those bits, and writeTo and getSerializedSize emit only the flagged fields, in
 * field-number order, followed by the kept unknown fields. Builders come from newBuilder or
 * toBuilder, and a shared default instance holds the values set by initFields.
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
import java.io.ObjectStreamException;

public final class DataStoreV2$SetValue extends
        GeneratedMessage
        implements DataStoreV2$SetValueOrBuilder {
    // Use DataStoreV2$SetValue.newBuilder() to construct.
    DataStoreV2$SetValue(GeneratedMessage.Builder<?> builder) {
        // Package-private, so messages filled from a builder are created only from within this
        // package.
        super(builder);
        // Takes the builder's unknown fields, so data from fields this message does not define
        // survives into the built message.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static block to make the default instance; the flag is ignored, and the
     * fields are filled afterwards by initFields.
     */
    private DataStoreV2$SetValue(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final DataStoreV2$SetValue defaultInstance;
    public static DataStoreV2$SetValue getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final DataStoreV2$SetValue getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parsing constructor. It loops over tags until end of input (tag 0) or until
     * parseUnknownField returns false, filling one field per known tag.
     */
    private DataStoreV2$SetValue(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs first so that fields absent from the input keep their defaults instead of Java
        // nulls.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is field number shifted left three bits, OR the wire type. For example, 18
                // = 2<<3|2 is field 2, length-delimited, and 48 = 6<<3|0 is field 6 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag not listed below is stored in unknownFields, so writeTo emits it
                        // again.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        int rawValue = input.readEnum();
                        DataStoreV2$SetValue$SetValueDataTypeID value = DataStoreV2$SetValue$SetValueDataTypeID.valueOf(rawValue);
                        // A number outside 0..3, such as 7, leaves type_ and its bit unset, so
                        // hasType stays false. The raw number is kept as unknown varint field 1
                        // and is still written out, after the known fields.
                        if (value == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            bitField0_ |= 0x00000001;
                            type_ = value;
                        }
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        // Kept as bytes; decoding to a String is deferred until getDataString is
                        // called.
                        dataString_ = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        dataUint32_ = input.readUInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        dataUint64_ = input.readUInt64();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        dataBinary_ = input.readBytes();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        modifiedTime_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so callers can inspect what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is rethrown as a protobuf parse error carrying the partial
            // message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs in finally, so even a failed parse leaves the partial message with the unknown
            // fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return DataStoreV2.SetValueDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return DataStoreV2.SetValueFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DataStoreV2$SetValue.class, DataStoreV2$SetValue$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates here. The protobuf parser's
     * non-partial methods also check isInitialized, so input without field 1 fails to parse there.
     */
    public static Parser<DataStoreV2$SetValue> PARSER =
            new AbstractParser<DataStoreV2$SetValue>() {
                public DataStoreV2$SetValue parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new DataStoreV2$SetValue(input, extensionRegistry);
                }
            };

    @Override
    public final Parser<DataStoreV2$SetValue> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x01 type, 0x02 dataString, 0x04 dataUint32, 0x08 dataUint64, 0x10
     * dataBinary, 0x20 modifiedTime.
     */
    int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Reads as TID_STRING when unset, so only hasType tells an explicit TID_STRING apart from an
     * absent type.
     */
    DataStoreV2$SetValue$SetValueDataTypeID type_;
    @Override
    public final boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public final DataStoreV2$SetValue$SetValueDataTypeID getType() {
        return type_;
    }

    public static final int DATA_STRING_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; the two getters convert between them and cache the
     * result here.
     */
    Object dataString_;
    @Override
    public final boolean hasDataString() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public final String getDataString() {
        Object ref = dataString_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the raw
            // bytes stay for re-serialisation, and each call decodes again.
            if (bs.isValidUtf8()) {
                dataString_ = s;
            }
            return s;
        }
    }
    @Override
    public final ByteString
    getDataStringBytes() {
        Object ref = dataString_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Caches the encoded bytes in place of the String, so repeated size and write calls do
            // not re-encode. A later getDataString decodes once more.
            dataString_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DATA_UINT32_FIELD_NUMBER = 3;
    /**
     * Holds an unsigned 32-bit value in a signed int, so values above 2147483647 read back
     * negative; for example, 4294967295 appears as -1.
     */
    int dataUint32_;
    @Override
    public final boolean hasDataUint32() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public final int getDataUint32() {
        return dataUint32_;
    }

    public static final int DATA_UINT64_FIELD_NUMBER = 4;
    /**
     * Unsigned 64-bit value in a signed long; values at or above 2^63 read back negative.
     */
    long dataUint64_;
    @Override
    public final boolean hasDataUint64() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public final long getDataUint64() {
        return dataUint64_;
    }

    public static final int DATA_BINARY_FIELD_NUMBER = 5;
    ByteString dataBinary_;
    @Override
    public final boolean hasDataBinary() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public final ByteString getDataBinary() {
        return dataBinary_;
    }

    public static final int MODIFIED_TIME_FIELD_NUMBER = 6;
    long modifiedTime_;
    @Override
    public final boolean hasModifiedTime() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public final long getModifiedTime() {
        return modifiedTime_;
    }

    private void initFields() {
        // The first constant is the enum default, used whenever field 1 is absent.
        type_ = DataStoreV2$SetValue$SetValueDataTypeID.TID_STRING;
        dataString_ = "";
        dataUint32_ = 0;
        dataUint64_ = 0L;
        dataBinary_ = ByteString.EMPTY;
        modifiedTime_ = 0L;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. Caching is
     * sound because the fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // The type field is the only one whose absence makes the message uninitialised.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size first, which also caches the UTF-8 bytes of dataString_
        // before they are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getDataStringBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, dataUint32_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeUInt64(4, dataUint64_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, dataBinary_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeUInt64(6, modifiedTime_);
        }
        // Unknown fields always follow the known ones, including an unrecognised type number moved
        // out of its original position.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Worked size: type TID_UINT32 costs 2 bytes (1 tag byte plus varint 1), and dataUint32
        // 300 costs 3 (1 tag byte plus a 2-byte varint), so the size is 5.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeEnumSize(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getDataStringBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeUInt32Size(3, dataUint32_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeUInt64Size(4, dataUint64_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, dataBinary_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeUInt64Size(6, modifiedTime_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        // Delegates to the superclass, which chooses the object written in Java serialisation in
        // place of this one.
        return super.writeReplace();
    }

    /**
     * Each overload differs only in its input form and in whether an extension registry is passed.
     */
    public static DataStoreV2$SetValue parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataStoreV2$SetValue parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$SetValue parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataStoreV2$SetValue parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$SetValue parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static DataStoreV2$SetValue parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static DataStoreV2$SetValue parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then parses exactly that many bytes as one message.
        return PARSER.parseDelimitedFrom(input);
    }
    public static DataStoreV2$SetValue parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DataStoreV2$SetValue parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static DataStoreV2$SetValue parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataStoreV2$SetValue$Builder newBuilder() { return DataStoreV2$SetValue$Builder.create(); }
    @Override
    public final DataStoreV2$SetValue$Builder newBuilderForType() { return newBuilder(); }
    public static DataStoreV2$SetValue$Builder newBuilder(DataStoreV2$SetValue prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final DataStoreV2$SetValue$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected final DataStoreV2$SetValue$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The parent is kept so that a builder nested in another builder can report changes up to
        // it.
        DataStoreV2$SetValue$Builder builder = new DataStoreV2$SetValue$Builder(parent);
        return builder;
    }
    
    static {
        // Every presence bit is zero here, so each has-method returns false and isInitialized
        // returns false.
        defaultInstance = new DataStoreV2$SetValue(true);
        // Must run after construction, because the noInit constructor leaves the fields unset.
        defaultInstance.initFields();
    }
}
