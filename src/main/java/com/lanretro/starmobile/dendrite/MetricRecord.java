/*
 * Holds an immutable protobuf-lite message with fourteen optional fields: six length-delimited
 * strings, six varint integers (four int32 and two int64) and two 64-bit doubles. bitField0_ has
 * one presence bit per field, from 0x1 for field 1 to 0x2000 for field 14, and each bit is set as
 * its tag is parsed. Only fields whose bit is set are sized and written, in field-number order.
 * String fields hold a String until first encoded and then hold their cached UTF-8 ByteString.
 * Unrecognised fields are skipped while parsing and not kept, and newBuilder(prototype) or
 * toBuilder copies a message into a fresh builder.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class MetricRecord extends
        GeneratedMessageLite implements
        MeasurementOrBuilder {
    // Use MetricRecord.newBuilder() to construct.

    private MetricRecord(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level entry point for the builder.
    MetricRecord(GeneratedMessageLite.Builder builder, byte unused) {
        // The byte argument is ignored; it only keeps this signature apart from the private
        // constructor.
        this(builder);
    }

    private MetricRecord() {
    }

    private static final MetricRecord defaultInstance;

    public static MetricRecord getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MetricRecord getDefaultInstanceForType() {
        return defaultInstance;
    }

    private MetricRecord(CodedInputStream input,
                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults first, so fields missing from the input are "" or zero and not null.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is (field << 3) | wire type. For example, 32 is field 4 as a varint
                // (type 0), and 49 is (6 << 3) | 1, a fixed 64-bit value read as a double. 57 is
                // field 7 in the same way, and 66 is field 8, length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unknown tags are skipped into a throwaway stream and are not kept. A
                        // false return ends the loop.
                        if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10:
                        bitField0_ |= 0x00000001;
                        title_ = input.readBytes();
                        break;
                    case 18:
                        bitField0_ |= 0x00000002;
                        key_ = input.readBytes();
                        break;
                    case 26:
                        bitField0_ |= 0x00000004;
                        source_ = input.readBytes();
                        break;
                    case 32:
                        bitField0_ |= 0x00000008;
                        // readInt32 reads a varint and keeps its low 32 bits, so a negative count
                        // arrives as a ten-byte, sign-extended varint.
                        count_ = input.readInt32();
                        break;
                    case 42:
                        bitField0_ |= 0x00000010;
                        category_ = input.readBytes();
                        break;
                    case 49:
                        bitField0_ |= 0x00000020;
                        // readDouble reads eight little-endian bytes as an IEEE 754 double. The
                        // presence bit is set whatever the value, so 0.0 read from the wire still
                        // counts as present.
                        minValue_ = input.readDouble();
                        break;
                    case 57:
                        bitField0_ |= 0x00000040;
                        maxValue_ = input.readDouble();
                        break;
                    case 66:
                        bitField0_ |= 0x00000080;
                        unit_ = input.readBytes();
                        break;
                    case 72:
                        bitField0_ |= 0x00000100;
                        flags_ = input.readInt32();
                        break;
                    case 80:
                        bitField0_ |= 0x00000200;
                        // offset_ is read as a varint over the full 64-bit signed range.
                        // timestamp_ at field 13 uses the same encoding.
                        offset_ = input.readInt64();
                        break;
                    case 90:
                        bitField0_ |= 0x00000400;
                        label_ = input.readBytes();
                        break;
                    case 96:
                        bitField0_ |= 0x00000800;
                        retryCount_ = input.readInt32();
                        break;
                    case 104:
                        bitField0_ |= 0x00001000;
                        timestamp_ = input.readInt64();
                        break;
                    case 112:
                        bitField0_ |= 0x00002000;
                        rank_ = input.readInt32();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message, so a caller can see the fields read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    // Package-level entry point for the parser.
    MetricRecord(CodedInputStream input,
                 ExtensionRegistryLite extensionRegistry,
                 byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Parser<MetricRecord> PARSER = new MeasurementParser();

    @Override
    public final Parser<MetricRecord> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    /**
     * title_ holds "" or a String until getTitleBytes runs, or a ByteString when parsed; the other
     * string fields follow the same pattern.
     */
    Object title_;

    /**
     * A String is encoded to UTF-8 once and the ByteString replaces it, so repeated sizing and
     * writing do not re-encode it.
     */
    private ByteString getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            title_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    Object key_;

    private ByteString getKeyBytes() {
        Object ref = key_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            key_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    Object source_;

    private ByteString getSourceBytes() {
        Object ref = source_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            source_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Whether count_ is written depends only on bit 0x08. A value of 0 with the bit set is still
     * written.
     */
    int count_;

    Object category_;

    private ByteString getCategoryBytes() {
        Object ref = category_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            category_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    double minValue_;

    double maxValue_;

    Object unit_;

    private ByteString getUnitBytes() {
        Object ref = unit_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            unit_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    int flags_;

    long offset_;

    Object label_;

    private ByteString getLabelBytes() {
        Object ref = label_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    int retryCount_;

    long timestamp_;

    int rank_;

    private void initFields() {
        title_ = "";
        key_ = "";
        source_ = "";
        count_ = 0;
        category_ = "";
        minValue_ = 0D;
        maxValue_ = 0D;
        unit_ = "";
        flags_ = 0;
        offset_ = 0L;
        label_ = "";
        retryCount_ = 0;
        timestamp_ = 0L;
        rank_ = 0;
    }

    /**
     * -1 means not yet computed. Nothing is checked, so the first call stores 1 and returns true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called first so the cached size is filled before any field is written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getTitleBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getKeyBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getSourceBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            // writeInt32 sign-extends negative values, so -1 takes ten varint bytes after its tag.
            output.writeInt32(4, count_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getCategoryBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            // writeDouble always writes a fixed 8 bytes after the tag, whatever the value.
            output.writeDouble(6, minValue_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeDouble(7, maxValue_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeBytes(8, getUnitBytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeInt32(9, flags_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeInt64(10, offset_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeBytes(11, getLabelBytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            output.writeInt32(12, retryCount_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            output.writeInt64(13, timestamp_);
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            output.writeInt32(14, rank_);
        }
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: title "abc" plus count 5 gives (1 tag + 1 length + 3) + (1 tag + 1) = 7. With count
     * -1 instead, the count field costs 1 + 10 = 11, for a total of 16. Each double present adds 9
     * (one tag byte plus eight).
     */
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getTitleBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getKeyBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getSourceBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, count_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getCategoryBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeDoubleSize(6, minValue_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeDoubleSize(7, maxValue_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeBytesSize(8, getUnitBytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeInt32Size(9, flags_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeInt64Size(10, offset_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream
                    .computeBytesSize(11, getLabelBytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream
                    .computeInt32Size(12, retryCount_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream
                    .computeInt64Size(13, timestamp_);
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            size += CodedOutputStream
                    .computeInt32Size(14, rank_);
        }
        // Cached, so later calls return the stored total without reading the fields again.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static MeasurementBuilder newBuilder() {
        return MeasurementBuilder.create();
    }

    @Override
    public final MeasurementBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Merges the fields of prototype into a fresh builder; toBuilder below passes this message.
     */
    public static MeasurementBuilder newBuilder(MetricRecord prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final MeasurementBuilder toBuilder() {
        return newBuilder(this);
    }


    static {
        // initFields runs so the default instance has "" strings and zeros. bitField0_ stays 0, so
        // it writes nothing.
        defaultInstance = new MetricRecord();
        defaultInstance.initFields();
    }

}
