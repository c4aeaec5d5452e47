/*
 * Accumulates the ten fields of a DeviceInfo message, each paired with a bit in presenceBits that
 * records whether it has been set, and turns them into a DeviceInfo. Values arrive through the
 * setters, through mergeRecord from another message, or through mergeFromStream, which parses a
 * message and then merges it. buildPartialMessage copies every value across and turns the presence
 * bits into the message's bitField0. resetFields zeroes each value together with its bit, so
 * values and flags stay in step. The numbered duplicate methods delegate to the same helpers as
 * their unnumbered counterparts.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class DeviceInfoBuilder extends GeneratedMessageLite.Builder
        implements DeviceInfoOrBuilder {
    public Object description = "";
    public Object name = "";
    /**
     * Bit layout: 0x1 code, 0x2 level, 0x4 count, 0x8 limit, 0x10 name, 0x20 description, 0x40
     * minValue, 0x80 maxValue, 0x100 offset, 0x200 interval; a set bit means the field was
     * assigned and will be flagged present in the built message.
     */
    public int presenceBits;
    private int code;
    private int count;
    private int interval;
    private int level;
    private int limit;
    private int maxValue;
    private int minValue;
    private int offset;

    static DeviceInfoBuilder create() {
        return new DeviceInfoBuilder();
    }

    DeviceInfoBuilder() {
    }

    /**
     * Parses one DeviceInfo from the stream and merges it here. The finally block merges whatever
     * was read, even when parsing fails, using the unfinished message carried by the exception.
     * Fields decoded before an error are therefore kept before the exception propagates.
     */
    private DeviceInfoBuilder mergeFromStream(CodedInputStream cis,
            final ExtensionRegistryLite registry) {
        try {
            DeviceInfo item = null;
            try {
                item = DeviceInfo.parser
                        .parsePartialFrom(cis, registry);
                return this;
            } catch (InvalidProtocolBufferException e) {
                item = (DeviceInfo) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (item != null) {
                    mergeRecord(item);
                }
            }
        } catch (Throwable ex) {
            // Rethrows the caught exception unchanged; the helper's RuntimeException return type
            // only lets this statement be written as a throw, so checked parse errors escape
            // without being declared.
            throw rethrowUnchecked(ex);
        }
    }

    /**
     * Copies into this builder only the fields whose bit is set in record.bitField0, overwriting
     * current values; fields the record lacks leave this builder untouched. The shared default
     * instance returns early. The setters are paired as follows: record.code goes through setKind,
     * level through setCount, count through setOffset, limit through setLength and interval
     * through setSize.
     */
    public final DeviceInfoBuilder mergeRecord(DeviceInfo record) {
        if (record == DeviceInfo.getDefaultInstance()) {
            return this;
        }
        // i is reused as a 0/1 flag for each presence test below.
        int i;
        if ((record.bitField0 & 0x1) == 1) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            setKind(record.code);
        }
        if ((record.bitField0 & 0x2) == 2) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            setCount(record.level);
        }
        if ((record.bitField0 & 0x4) == 4) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            setOffset(record.count);
        }
        if ((record.bitField0 & 0x8) == 8) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            setLength(record.limit);
        }
        if ((record.bitField0 & 0x10) == 16) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            // name and description are assigned directly with their bits 0x10 and 0x20 rather than
            // through a setter.
            this.presenceBits |= 16;
            this.name = record.name;
        }
        if ((record.bitField0 & 0x20) == 32) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            this.presenceBits |= 32;
            this.description = record.description;
        }
        if ((record.bitField0 & 0x40) == 64) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            int minValue = record.minValue;
            this.presenceBits |= 64;
            this.minValue = minValue;
        }
        if ((record.bitField0 & 0x80) == 128) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            int maxValue = record.maxValue;
            this.presenceBits |= 128;
            this.maxValue = maxValue;
        }
        if ((record.bitField0 & 0x100) == 256) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            int offset = record.offset;
            this.presenceBits |= 256;
            this.offset = offset;
        }
        if ((record.bitField0 & 0x200) == 512) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            setSize(record.interval);
        }
        return this;
    }

    /**
     * Each mask clears exactly one presence bit, from 0x1 up to 0x200, right after its field is
     * zeroed or reset to an empty string, so afterwards no field reads as present; bits above
     * 0x200 keep their value.
     */
    private DeviceInfoBuilder resetFields() {
        super.clear();
        this.code = 0;
        this.presenceBits &= 0xFFFFFFFE;
        this.level = 0;
        this.presenceBits &= 0xFFFFFFFD;
        this.count = 0;
        this.presenceBits &= 0xFFFFFFFB;
        this.limit = 0;
        this.presenceBits &= 0xFFFFFFF7;
        this.name = "";
        this.presenceBits &= 0xFFFFFFEF;
        this.description = "";
        this.presenceBits &= 0xFFFFFFDF;
        this.minValue = 0;
        this.presenceBits &= 0xFFFFFFBF;
        this.maxValue = 0;
        this.presenceBits &= 0xFFFFFF7F;
        this.offset = 0;
        this.presenceBits &= 0xFFFFFEFF;
        this.interval = 0;
        this.presenceBits &= 0xFFFFFDFF;
        return this;
    }

    /**
     * Snapshots the current state as a partial message and merges it into a fresh builder, so only
     * fields with set bits are carried over and the rest stay at their defaults in the copy. The
     * snapshot is a new object, never the default instance, so mergeRecord does not return early.
     */
    private DeviceInfoBuilder copyBuilder() {
        DeviceInfoBuilder localRecordBuilder = new DeviceInfoBuilder();
        localRecordBuilder.mergeRecord(buildPartialMessage());
        return localRecordBuilder;
    }

    /**
     * All ten values are copied whether or not they were set; only the presence flags are
     * filtered. Each builder bit maps to the same bit in bitField0: presenceBits 0x211 (code,
     * name, interval) yields bitField0 0x211. No validity check happens here; build adds that.
     */
    private DeviceInfo buildPartialMessage() {
        DeviceInfo result = new DeviceInfo(this, (byte) 0);
        int from_bitField0_ = this.presenceBits;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 1) {
            to_bitField0_ = 1;
        }
        result.code = this.code;
        if ((from_bitField0_ & 0x2) == 2) {
            to_bitField0_ |= 0x2;
        }
        result.level = this.level;
        if ((from_bitField0_ & 0x4) == 4) {
            to_bitField0_ |= 0x4;
        }
        result.count = this.count;
        if ((from_bitField0_ & 0x8) == 8) {
            to_bitField0_ |= 0x8;
        }
        result.limit = this.limit;
        if ((from_bitField0_ & 0x10) == 16) {
            to_bitField0_ |= 0x10;
        }
        result.name = this.name;
        if ((from_bitField0_ & 0x20) == 32) {
            to_bitField0_ |= 0x20;
        }
        result.description = this.description;
        if ((from_bitField0_ & 0x40) == 64) {
            to_bitField0_ |= 0x40;
        }
        result.minValue = this.minValue;
        if ((from_bitField0_ & 0x80) == 128) {
            to_bitField0_ |= 0x80;
        }
        result.maxValue = this.maxValue;
        if ((from_bitField0_ & 0x100) == 256) {
            to_bitField0_ |= 0x100;
        }
        result.offset = this.offset;
        if ((from_bitField0_ & 0x200) == 512) {
            to_bitField0_ |= 0x200;
        }
        result.interval = this.interval;
        result.bitField0 = to_bitField0_;
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Throws the library's uninitialized-message exception when DeviceInfo's own isInitialized
     * rejects the snapshot; otherwise it returns the same kind of object buildPartial does.
     */
    public final DeviceInfo build() {
        DeviceInfo result = buildPartialMessage();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Writes code and marks bit 0x1. The other setters follow the same pattern with their own
     * field and bit, and each returns this for chaining.
     */
    public final DeviceInfoBuilder setKind(int value) {
        this.presenceBits |= 1;
        this.code = value;
        return this;
    }

    public final DeviceInfoBuilder setCount(int value) {
        this.presenceBits |= 2;
        this.level = value;
        return this;
    }

      public final MessageLite build_2() {
        return build();
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialMessage();
    }

    public final DeviceInfoBuilder setOffset(int value) {
        this.presenceBits |= 4;
        this.count = value;
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return resetFields();
    }

    public final MessageLite.Builder clear_3() {
        return resetFields();
    }

    public final AbstractMessageLite.Builder clone_3() {
        return copyBuilder();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return copyBuilder();
    }

    public final MessageLite.Builder clone_5() {
        return copyBuilder();
    }


    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return DeviceInfo.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return DeviceInfo.getDefaultInstance();
    }

    /**
     * Always true, so the builder itself requires no field to be set before building.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
            ExtensionRegistryLite registry) {
        return mergeFromStream(input, registry);
    }

    /**
     * A message that is not a DeviceInfo fails the cast with ClassCastException.
     */
    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeRecord((DeviceInfo) message);
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input,
            ExtensionRegistryLite registry) {
        return mergeFromStream(input, registry);
    }

    public final DeviceInfoBuilder setLength(int value) {
        this.presenceBits |= 8;
        this.limit = value;
        return this;
    }

    public final DeviceInfoBuilder setSize(int value) {
        this.presenceBits |= 512;
        this.interval = value;
        return this;
    }
}
