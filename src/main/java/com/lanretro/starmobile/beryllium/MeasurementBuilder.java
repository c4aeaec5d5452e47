/*
 * Collects the nine fields of a LeakInfo message and produces LeakInfo instances from them. A
 * presence bit per field in bitField0_ records which values were set. clear resets the bits,
 * mergeFrom(LeakInfo) sets one for each field the other message has, and buildPartial copies
 * values and bits across unchanged. The stream overload of mergeFrom parses through
 * LeakInfo.PARSER and reuses mergeFrom(LeakInfo). build fails unless level is present.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.GeneratedMessageLite;

public final class MeasurementBuilder extends
        GeneratedMessageLite.Builder<LeakInfo, MeasurementBuilder>
        implements MeasurementOrBuilder {
    MeasurementBuilder() {}

    static MeasurementBuilder create() {
        return new MeasurementBuilder();
    }

    /**
     * Bit layout follows declaration order: 0x1 level, 0x2 count, 0x4 title, 0x8 weight, 0x10
     * ratio, 0x20 subtitle, 0x40 summary, 0x80 note, 0x100 extra.
     */
    private int bitField0_;

    private int level_ ;
    private int count_ ;
    /**
     * The text fields are typed Object and are moved by reference, so this builder never converts
     * them.
     */
    private Object title_ = "";

    private float weight_ ;
    private float ratio_ ;
    private Object subtitle_ = "";

    private Object summary_ = "";

    private Object note_ = "";

    private Object extra_ = "";


    public MeasurementBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        LeakInfo parsedMessage = null;
        try {
            parsedMessage = LeakInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Fields read before a parse error are merged in the finally block, and then the error
            // is rethrown to the caller.
            parsedMessage = (LeakInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    public MeasurementBuilder clear() {
        super.clear();
        level_ = 0;
        // Resets each field to zero or the empty string and clears its bit, one pair at a time.
        bitField0_ = (bitField0_ & ~0x00000001);
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        weight_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000008);
        ratio_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000010);
        subtitle_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        summary_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        note_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        extra_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    public MeasurementBuilder clone() {
        // Skips the isInitialized check, so a builder without level can still be copied.
        return create().mergeFrom(buildPartial());
    }

    public LeakInfo getDefaultInstanceForType() {
        return LeakInfo.getDefaultInstance();
    }

    public LeakInfo build() {
        LeakInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public LeakInfo buildPartial() {
        LeakInfo result = new LeakInfo(this, (byte) 0);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Values are copied unconditionally, and only set bits are carried into the message, at
        // the same positions. A float that was never set still reaches the message as 0, with its
        // bit off.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.level = level_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.count = count_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.title = title_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.weight = weight_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.ratio = ratio_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        result.subtitle = subtitle_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
        }
        result.summary = summary_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000080;
        }
        result.note = note_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000100;
        }
        result.extra = extra_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public MeasurementBuilder mergeFrom(LeakInfo other) {
        // Nothing is merged from the shared default instance. For any other message, each present
        // field overwrites the local value, so merging A and then B leaves B's values wherever
        // both set them.
        if (other == LeakInfo.getDefaultInstance()) return this;
        if (other.hasLevel()) {
            bitField0_ |= 0x00000001;
            level_ = other.level;
        }
        if (other.hasCount()) {
            bitField0_ |= 0x00000002;
            count_ = other.count;
        }
        if (other.hasTitle()) {
            bitField0_ |= 0x00000004;
            title_ = other.title;

        }
        if (other.hasWeight()) {
            bitField0_ |= 0x00000008;
            weight_ = other.weight;
        }
        if (other.hasRatio()) {
            bitField0_ |= 0x00000010;
            ratio_ = other.ratio;
        }
        if (other.hasSubtitle()) {
            bitField0_ |= 0x00000020;
            subtitle_ = other.subtitle;

        }
        if (other.hasSummary()) {
            bitField0_ |= 0x00000040;
            summary_ = other.summary;

        }
        if (other.hasNote()) {
            bitField0_ |= 0x00000080;
            note_ = other.note;

        }
        if (other.hasExtra()) {
            bitField0_ |= 0x00000100;
            extra_ = other.extra;

        }
        return this;
    }

    public final boolean isInitialized() {
        // level is the only required field: with a bitField0_ of 0x1 this returns true, and with
        // 0x1FE it returns false.
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {

            return false;
        }
        return true;
    }

}
