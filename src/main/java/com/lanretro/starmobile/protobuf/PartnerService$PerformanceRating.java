/*
 * Immutable protobuf message holding performance ratings: six optional ScoreRating enum fields and
 * a repeated PerformanceAttr enum list. The private stream constructor decodes wire tags into the
 * fields, records which optional fields were present in bitField0_, and keeps unrecognized tags
 * and enum numbers in unknownFields; PARSER and every static parseFrom overload reach it. writeTo
 * and getSerializedSize walk the same presence bits in field-number order, and writeTo calls
 * getSerializedSize first so the size is cached. Builders come from newBuilder or toBuilder, and
 * the shared default instance is set up in the static block at the end.
 */
package com.lanretro.starmobile.protobuf;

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

/**
 * Protobuf type {@code partnerservice.PerformanceRating}
 */
public final class PartnerService$PerformanceRating extends
        GeneratedMessage implements
        PartnerService$PerformanceRatingOrBuilder {
    // Use PerformanceRating.newBuilder() to construct.
    PartnerService$PerformanceRating(GeneratedMessage.Builder<?> builder) {
        // The builder's unknown fields are carried over so tags it did not model are written back
        // out by writeTo.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used by the static initializer to make the default instance; the boolean only selects this
     * constructor, and the enum fields stay null until initFields runs.
     */
    private PartnerService$PerformanceRating(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared message with every optional field absent and perfList_ empty; assigned once in the
     * static block.
     */
    private static final PartnerService$PerformanceRating defaultInstance;

    public static PartnerService$PerformanceRating getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final PartnerService$PerformanceRating getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Tags this message does not model, plus enum numbers with no matching constant; writeTo emits
     * them after the known fields.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes one message from input. Each tag is (fieldNumber << 3) | wireType, so 8, 16, 24, 32,
     * 48 and 56 are varint fields 1 to 4, 6 and 7, 40 is one unpacked perf_list entry, and 42 (5
     * << 3 | 2) is a packed, length-delimited run of perf_list entries.
     */
    private PartnerService$PerformanceRating(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Every field gets its default first, so fields missing from the input read as UNKNOWN or
        // an empty list rather than null.
        initFields();
        // Local flags, separate from bitField0_: bit 0x10 here marks that perfList_ was replaced
        // by a fresh ArrayList, while 0x10 in bitField0_ is network_background_mobile presence.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are copied into unknownFields; a false return (an
                        // end-group tag) stops parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        int rawValue = input.readEnum();
                        // valueOf returns null for a number with no constant; such a value is
                        // stored as an unknown varint under the same field number and the presence
                        // bit stays clear, so it is not lost on re-serialization.
                        PartnerService$PerformanceRating$ScoreRating value = PartnerService$PerformanceRating$ScoreRating.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            // Marks battery_background present; if the field appears more than
                            // once, each later value overwrites the earlier one, so the last wins.
                            bitField0_ |= 0x00000001;
                            batteryBackground_ = value;
                        }
                        break;
                    }
                    case 16: {
                        int rawValue = input.readEnum();
                        PartnerService$PerformanceRating$ScoreRating value = PartnerService$PerformanceRating$ScoreRating.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(2, rawValue);
                        } else {
                            bitField0_ |= 0x00000002;
                            batteryForeground_ = value;
                        }
                        break;
                    }
                    case 24: {
                        int rawValue = input.readEnum();
                        PartnerService$PerformanceRating$ScoreRating value = PartnerService$PerformanceRating$ScoreRating.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(3, rawValue);
                        } else {
                            bitField0_ |= 0x00000004;
                            networkBackground_ = value;
                        }
                        break;
                    }
                    case 32: {
                        int rawValue = input.readEnum();
                        PartnerService$PerformanceRating$ScoreRating value = PartnerService$PerformanceRating$ScoreRating.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(4, rawValue);
                        } else {
                            bitField0_ |= 0x00000008;
                            networkOverall_ = value;
                        }
                        break;
                    }
                    case 40: {
                        int rawValue = input.readEnum();
                        PartnerService$PerformanceAttr value = PartnerService$PerformanceAttr.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(5, rawValue);
                        } else {
                            // perfList_ starts as the shared immutable empty list, so the first
                            // accepted value swaps in a mutable ArrayList and later values append
                            // to it.
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                perfList_ = new ArrayList<PartnerService$PerformanceAttr>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            perfList_.add(value);
                        }
                        break;
                    }
                    case 42: {
                        // Packed form: a varint byte length followed by back-to-back varints. E.g.
                        // tag 2A, length 03 and three one-byte varints give three entries before
                        // the limit runs out.
                        int length = input.readRawVarint32();
                        // pushLimit confines reads to this payload; popLimit below restores the
                        // outer limit so parsing resumes after the packed run.
                        int oldLimit = input.pushLimit(length);
                        while (input.getBytesUntilLimit() > 0) {
                            int rawValue = input.readEnum();
                            PartnerService$PerformanceAttr value = PartnerService$PerformanceAttr.valueOf(rawValue);
                            if (value == null) {
                                // Unknown numbers inside a packed run are kept one by one as
                                // separate varints under field 5.
                                unknownFields.mergeVarintField(5, rawValue);
                            } else {
                                if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                    perfList_ = new ArrayList<PartnerService$PerformanceAttr>();
                                    mutable_bitField0_ |= 0x00000010;
                                }
                                perfList_.add(value);
                            }
                        }
                        input.popLimit(oldLimit);
                        break;
                    }
                    case 48: {
                        int rawValue = input.readEnum();
                        PartnerService$PerformanceRating$ScoreRating value = PartnerService$PerformanceRating$ScoreRating.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(6, rawValue);
                        } else {
                            bitField0_ |= 0x00000010;
                            networkBackgroundMobile_ = value;
                        }
                        break;
                    }
                    case 56: {
                        int rawValue = input.readEnum();
                        PartnerService$PerformanceRating$ScoreRating value = PartnerService$PerformanceRating$ScoreRating.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(7, rawValue);
                        } else {
                            bitField0_ |= 0x00000020;
                            networkOverallMobile_ = value;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rethrown as the protobuf exception type the parser declares.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike; the list is wrapped only if it was replaced,
            // since the default empty list is already immutable.
            if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                perfList_ = Collections.unmodifiableList(perfList_);
            }
            // The final field is assigned here once, after all tags are read or parsing has
            // failed.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PartnerService.internal_static_partnerservice_PerformanceRating_descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PartnerService.internal_static_partnerservice_PerformanceRating_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PartnerService$PerformanceRating.class, PartnerService$PerformanceRating$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload below routes through this parser,
     * which calls the stream constructor.
     */
    public static Parser<PartnerService$PerformanceRating> PARSER =
            new AbstractParser<PartnerService$PerformanceRating>() {
                public PartnerService$PerformanceRating parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PartnerService$PerformanceRating(input, extensionRegistry);
                }
            };

    @Override
    public final Parser<PartnerService$PerformanceRating> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for the optional fields: 0x01 battery_background, 0x02 battery_foreground,
     * 0x04 network_background, 0x08 network_overall, 0x10 network_background_mobile, 0x20
     * network_overall_mobile. The repeated perf_list has no bit; its size tells whether it holds
     * anything.
     */
    int bitField0_;
    // optional .partnerservice.PerformanceRating.ScoreRating battery_background = 1;
    public static final int BATTERY_BACKGROUND_FIELD_NUMBER = 1;
    PartnerService$PerformanceRating$ScoreRating batteryBackground_;

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating battery_background = 1;</code>
     */
    @Override
    public final boolean hasBatteryBackground() {
        // For parsed messages this is true only when the field arrived with a known enum number,
        // which getBatteryBackground alone cannot tell apart from an explicit UNKNOWN.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating battery_background = 1;</code>
     */
    @Override
    public final PartnerService$PerformanceRating$ScoreRating getBatteryBackground() {
        // On parsed messages and the default instance, an absent field reads as UNKNOWN because
        // initFields sets it.
        return batteryBackground_;
    }

    // optional .partnerservice.PerformanceRating.ScoreRating battery_foreground = 2;
    public static final int BATTERY_FOREGROUND_FIELD_NUMBER = 2;
    PartnerService$PerformanceRating$ScoreRating batteryForeground_;

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating battery_foreground = 2;</code>
     */
    @Override
    public final boolean hasBatteryForeground() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating battery_foreground = 2;</code>
     */
    @Override
    public final PartnerService$PerformanceRating$ScoreRating getBatteryForeground() {
        return batteryForeground_;
    }

    // optional .partnerservice.PerformanceRating.ScoreRating network_background = 3;
    public static final int NETWORK_BACKGROUND_FIELD_NUMBER = 3;
    PartnerService$PerformanceRating$ScoreRating networkBackground_;

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_background = 3;</code>
     */
    @Override
    public final boolean hasNetworkBackground() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_background = 3;</code>
     */
    @Override
    public final PartnerService$PerformanceRating$ScoreRating getNetworkBackground() {
        return networkBackground_;
    }

    // optional .partnerservice.PerformanceRating.ScoreRating network_overall = 4;
    public static final int NETWORK_OVERALL_FIELD_NUMBER = 4;
    PartnerService$PerformanceRating$ScoreRating networkOverall_;

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_overall = 4;</code>
     */
    @Override
    public final boolean hasNetworkOverall() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_overall = 4;</code>
     */
    @Override
    public final PartnerService$PerformanceRating$ScoreRating getNetworkOverall() {
        return networkOverall_;
    }

    // repeated .partnerservice.PerformanceAttr perf_list = 5;
    public static final int PERF_LIST_FIELD_NUMBER = 5;
    /**
     * For parsed messages and the default instance this is either the shared empty list or a list
     * wrapped unmodifiable at the end of parsing.
     */
    List<PartnerService$PerformanceAttr> perfList_;

    /**
     * <code>repeated .partnerservice.PerformanceAttr perf_list = 5;</code>
     */
    @Override
    public final List<PartnerService$PerformanceAttr> getPerfListList() {
        return perfList_;
    }

    /**
     * <code>repeated .partnerservice.PerformanceAttr perf_list = 5;</code>
     */
    @Override
    public final int getPerfListCount() {
        return perfList_.size();
    }

    /**
     * <code>repeated .partnerservice.PerformanceAttr perf_list = 5;</code>
     */
    @Override
    public final PartnerService$PerformanceAttr getPerfList(int index) {
        // Throws IndexOutOfBoundsException when index is negative or not below getPerfListCount().
        return perfList_.get(index);
    }

    // optional .partnerservice.PerformanceRating.ScoreRating network_background_mobile = 6;
    public static final int NETWORK_BACKGROUND_MOBILE_FIELD_NUMBER = 6;
    PartnerService$PerformanceRating$ScoreRating networkBackgroundMobile_;

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_background_mobile = 6;</code>
     */
    @Override
    public final boolean hasNetworkBackgroundMobile() {
        // Uses 0x10, the fifth presence bit, because perf_list, numbered between fields 4 and 6,
        // takes no bit.
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_background_mobile = 6;</code>
     */
    @Override
    public final PartnerService$PerformanceRating$ScoreRating getNetworkBackgroundMobile() {
        return networkBackgroundMobile_;
    }

    // optional .partnerservice.PerformanceRating.ScoreRating network_overall_mobile = 7;
    public static final int NETWORK_OVERALL_MOBILE_FIELD_NUMBER = 7;
    PartnerService$PerformanceRating$ScoreRating networkOverallMobile_;

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_overall_mobile = 7;</code>
     */
    @Override
    public final boolean hasNetworkOverallMobile() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_overall_mobile = 7;</code>
     */
    @Override
    public final PartnerService$PerformanceRating$ScoreRating getNetworkOverallMobile() {
        return networkOverallMobile_;
    }

    /**
     * Defaults for all seven fields; needed before parsing and in the static block, since the
     * no-init constructor leaves them null.
     */
    private void initFields() {
        batteryBackground_ = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
        batteryForeground_ = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
        networkBackground_ = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
        networkOverall_ = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
        perfList_ = Collections.emptyList();
        networkBackgroundMobile_ = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
        networkOverallMobile_ = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No field is required, so the check always succeeds and caches 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, batteryBackground_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeEnum(2, batteryForeground_.getNumber());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeEnum(3, networkBackground_.getNumber());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeEnum(4, networkOverall_.getNumber());
        }
        // perf_list is written unpacked: tag 40 ((5 << 3) | 0) before every entry, matching the
        // per-entry tag byte counted in getSerializedSize.
        for (int i = 0; i < perfList_.size(); i++) {
            output.writeEnum(5, perfList_.get(i).getNumber());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeEnum(6, networkBackgroundMobile_.getNumber());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeEnum(7, networkOverallMobile_.getNumber());
        }
        // Unknown fields go last, including unrecognized enum numbers kept by the parser, so they
        // survive a parse and write round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte count; -1 means not computed. Nothing in this class changes the fields after
     * construction, so one computation is reused.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // computeEnumSize counts the one-byte tag plus the varint of the number; e.g. number 2
            // costs 1 + 1 = 2 bytes.
            size += CodedOutputStream.computeEnumSize(1, batteryBackground_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeEnumSize(2, batteryForeground_.getNumber());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeEnumSize(3, networkBackground_.getNumber());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeEnumSize(4, networkOverall_.getNumber());
        }
        {
            int dataSize = 0;
            for (int i = 0; i < perfList_.size(); i++) {
                // Counts values only; a negative enum number takes 10 bytes as a sign-extended
                // varint.
                dataSize += CodedOutputStream.computeEnumSizeNoTag(perfList_.get(i).getNumber());
            }
            size += dataSize;
            // One tag byte per entry, since tag 40 fits in a single varint byte. E.g. three
            // entries with numbers 0, 1 and 2 give dataSize 3 plus 3 tag bytes, 6 bytes in all.
            size += 1 * perfList_.size();
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeEnumSize(6, networkBackgroundMobile_.getNumber());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeEnumSize(7, networkOverallMobile_.getNumber());
        }
        // Adds the unknown fields, matching what writeTo emits last.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        // Java serialization is handed to the superclass replacement object rather than this
        // instance's fields.
        return super.writeReplace();
    }

    public static PartnerService$PerformanceRating parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Malformed bytes raise InvalidProtocolBufferException; since isInitialized always returns
        // true, no missing-field error can arise.
        return PARSER.parseFrom(data);
    }

    public static PartnerService$PerformanceRating parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PartnerService$PerformanceRating parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PartnerService$PerformanceRating parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PartnerService$PerformanceRating parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static PartnerService$PerformanceRating parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PartnerService$PerformanceRating parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix, then that many bytes as one message; returns null if the
        // stream is already at its end.
        return PARSER.parseDelimitedFrom(input);
    }

    public static PartnerService$PerformanceRating parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PartnerService$PerformanceRating parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static PartnerService$PerformanceRating parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PartnerService$PerformanceRating$Builder newBuilder() {
        return PartnerService$PerformanceRating$Builder.create();
    }

    @Override
    public final PartnerService$PerformanceRating$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PartnerService$PerformanceRating$Builder newBuilder(PartnerService$PerformanceRating prototype) {
        // Starts from an empty builder and merges prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final PartnerService$PerformanceRating$Builder toBuilder() {
        // The returned builder begins with this message's field values.
        return newBuilder(this);
    }

    @Override
    protected final PartnerService$PerformanceRating$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        PartnerService$PerformanceRating$Builder builder = new PartnerService$PerformanceRating$Builder();
        return builder;
    }

    static {
        // The no-init constructor leaves the fields null, so initFields must follow before
        // getDefaultInstance hands the instance out.
        defaultInstance = new PartnerService$PerformanceRating(true);
        defaultInstance.initFields();
    }
}
