/*
 * Protobuf lite message with ten optional fields: eight int32 values and two strings, name and
 * description, as fields 2 and 3. Parsing sets a presence bit in bitField0 for each field it
 * reads. getSerializedSize and writeTo consult the same bits, so only fields that were present are
 * emitted, in field-number order. The strings are held as Object, either a String or a ByteString,
 * and are converted to UTF-8 bytes on demand, with the result stored back. The size and the
 * initialized check are cached after their first call.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class DeviceInfo extends GeneratedMessageLite implements DeviceInfoOrBuilder {
    public static Parser<DeviceInfo> parser = new DeviceInfoParser();
    private static final DeviceInfo defaultInstance = new DeviceInfo();

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Bit layout does not follow field numbers: 0x01 code, 0x02 level, 0x04 count, 0x08 limit,
     * 0x10 name, 0x20 description, 0x40 minValue, 0x80 maxValue, 0x100 offset, 0x200 interval. The
     * parse case, the size check and the write check for a field must all use the same bit.
     */
    int bitField0;
    int interval;
    public int limit;
    int offset;
    int maxValue;
    int minValue;
    public int count;
    public int level;
    /**
     * Holds either a String, until getDescriptionBytes converts it, or the ByteString read by the
     * parser; any other type would fail the cast in that getter.
     */
    Object description;
    Object name;
    int code;

    static {
        defaultInstance.initFields();
    }

    private DeviceInfo() {}

    private DeviceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // Each tag is the field number shifted left by 3 plus the wire type. 8 is field 1
                // as a varint, 18 and 26 are fields 2 and 3 length-delimited, and 40 to 88, in
                // steps of 8, are fields 5 to 11 as varints.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        bitField0 |= 0x01;
                        code = input.readInt32();
                        break;
                    case 18:
                        bitField0 |= 0x10;
                        // Kept as a raw ByteString; no UTF-8 check happens at parse time.
                        name = input.readBytes();
                        break;
                    case 26:
                        bitField0 |= 0x20;
                        description = input.readBytes();
                        break;
                    case 40:
                        bitField0 |= 0x02;
                        level = input.readInt32();
                        break;
                    case 48:
                        bitField0 |= 0x04;
                        count = input.readInt32();
                        break;
                    case 56:
                        bitField0 |= 0x40;
                        minValue = input.readInt32();
                        break;
                    case 64:
                        bitField0 |= 0x80;
                        maxValue = input.readInt32();
                        break;
                    case 72:
                        bitField0 |= 0x100;
                        offset = input.readInt32();
                        break;
                    case 80:
                        bitField0 |= 0x08;
                        limit = input.readInt32();
                        break;
                    case 88:
                        bitField0 |= 0x200;
                        interval = input.readInt32();
                        break;
                    default:
                        // Any other tag, field 4 included, is skipped into a throwaway stream and
                        // not kept; a false result ends parsing.
                        if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker byte is ignored; it only gives a package-visible signature separate from the
     * private constructor.
     */
    DeviceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private DeviceInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    DeviceInfo(GeneratedMessageLite.Builder builder, byte marker) {
        this(builder);
    }

    public static DeviceInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static DeviceInfoBuilder newBuilder() { return DeviceInfoBuilder.create(); }

    /**
     * Converts a String value to UTF-8 once and stores the ByteString back in the field, so later
     * size and write calls reuse the same bytes. A parsed value is already a ByteString and is
     * returned as is.
     */
    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Same conversion and caching as getNameBytes, applied to description.
     */
    private ByteString getDescriptionBytes() {
        Object ref = description;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            description = b;
            return b;
        }
        return (ByteString) ref;
    }

    private void initFields() {
        code = 0;
        level = 0;
        count = 0;
        limit = 0;
        // These defaults are serialized only if the matching presence bit is set, which initFields
        // leaves clear.
        name = "";
        description = "";
        minValue = 0;
        maxValue = 0;
        offset = 0;
        interval = 0;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<DeviceInfo> getParserForType() {
        return parser;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x01) == 0x01)) {
            size += CodedOutputStream
                    .computeInt32Size(1, code);
        }
        if (((bitField0 & 0x10) == 0x10)) {
            // Example: a name of three ASCII characters costs 1 tag byte, 1 length byte and 3 data
            // bytes, 5 in total.
            size += CodedOutputStream
                    .computeBytesSize(2, getNameBytes());
        }
        if (((bitField0 & 0x20) == 0x20)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getDescriptionBytes());
        }
        // Checks run in field-number order, not bit order, matching the order of writeTo.
        if (((bitField0 & 0x02) == 0x02)) {
            size += CodedOutputStream
                    .computeInt32Size(5, level);
        }
        if (((bitField0 & 0x04) == 0x04)) {
            size += CodedOutputStream
                    .computeInt32Size(6, count);
        }
        if (((bitField0 & 0x40) == 0x40)) {
            size += CodedOutputStream
                    .computeInt32Size(7, minValue);
        }
        if (((bitField0 & 0x80) == 0x80)) {
            size += CodedOutputStream
                    .computeInt32Size(8, maxValue);
        }
        if (((bitField0 & 0x100) == 0x100)) {
            size += CodedOutputStream
                    .computeInt32Size(9, offset);
        }
        if (((bitField0 & 0x08) == 0x08)) {
            size += CodedOutputStream
                    .computeInt32Size(10, limit);
        }
        if (((bitField0 & 0x200) == 0x200)) {
            size += CodedOutputStream
                    .computeInt32Size(11, interval);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // There are no required fields, so every instance reports initialized once this is cached.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public MessageLite.Builder newBuilderForType() { return DeviceInfoBuilder.create(); }
    @Override
    public MessageLite.Builder toBuilder() { return DeviceInfoBuilder.create().mergeRecord(this); }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first; if that computation runs now, it also converts any present
        // String fields to ByteString through the two getters.
        getSerializedSize();
        if (((bitField0 & 0x01) == 0x01)) {
            output.writeInt32(1, code);
        }
        if (((bitField0 & 0x10) == 0x10)) {
            output.writeBytes(2, getNameBytes());
        }
        if (((bitField0 & 0x20) == 0x20)) {
            output.writeBytes(3, getDescriptionBytes());
        }
        if (((bitField0 & 0x02) == 0x02)) {
            output.writeInt32(5, level);
        }
        if (((bitField0 & 0x04) == 0x04)) {
            output.writeInt32(6, count);
        }
        if (((bitField0 & 0x40) == 0x40)) {
            output.writeInt32(7, minValue);
        }
        if (((bitField0 & 0x80) == 0x80)) {
            output.writeInt32(8, maxValue);
        }
        if (((bitField0 & 0x100) == 0x100)) {
            output.writeInt32(9, offset);
        }
        if (((bitField0 & 0x08) == 0x08)) {
            output.writeInt32(10, limit);
        }
        if (((bitField0 & 0x200) == 0x200)) {
            output.writeInt32(11, interval);
        }
    }
}
