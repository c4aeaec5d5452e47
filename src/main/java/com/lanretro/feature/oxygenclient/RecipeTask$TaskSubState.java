/*
 * Immutable protobuf message holding nine optional uint32 fields, numbered 1 to 9. The private
 * stream constructor fills it from the wire, and PARSER reaches that constructor for every static
 * parseFrom and parseDelimitedFrom overload. Each field has a presence bit in bitField0_, which
 * parsing sets when that field's tag is read. writeTo and getSerializedSize consider only fields
 * whose bit is set, then add any unknown fields kept from parsing. Absent fields read back as the
 * defaults from initFields.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RecipeTask$TaskSubState extends
        GeneratedMessage
        implements RecipeTask$TaskSubStateOrBuilder {
    // Use RecipeTask$TaskSubState.newBuilder() to construct.
    RecipeTask$TaskSubState(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeping the builder's unknown fields means they are written back out by writeTo and
        // counted by getSerializedSize.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static block to make the default instance; the flag is not read, and
     * the field values come from the initFields call that follows.
     */
    private RecipeTask$TaskSubState(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared message returned by both default-instance getters; it is created once, when the class
     * loads.
     */
    private static final RecipeTask$TaskSubState defaultInstance;
    public static RecipeTask$TaskSubState getDefaultInstance() {
        return defaultInstance;
    }

    public RecipeTask$TaskSubState getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Holds fields whose tags this class does not recognise, so that they survive a parse and
     * re-serialize round trip.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private RecipeTask$TaskSubState(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set before the loop so that fields missing from the input read as the
        // initFields values rather than Java's 0.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three and ORed with the wire type.
                // Varints use wire type 0, so field 1 arrives as 8 and field 9 as 72. A tag of 0
                // means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Java picks a switch arm by value, so only unmatched tags reach this arm
                    // despite its place before the numbered cases.
                    default: {
                        // parseUnknownField stores the field in the unknown set, and returns false
                        // on an end-group tag, which also ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0_ |= 0x00000001;
                        // A uint32 lands in a signed int, so wire values above 2147483647 read as
                        // negative. For example, 0x80000000 reads as Integer.MIN_VALUE.
                        success_ = input.readUInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        genericFailure_ = input.readUInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        unexpected_ = input.readUInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        invalidData_ = input.readUInt32();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        deviceLacksSupport_ = input.readUInt32();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        unsupportedTask_ = input.readUInt32();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        refused_ = input.readUInt32();
                        break;
                    }
                    case 64: {
                        bitField0_ |= 0x00000080;
                        unable_ = input.readUInt32();
                        break;
                    }
                    case 72: {
                        bitField0_ |= 0x00000100;
                        cancelled_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets a caller see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are rewrapped so that every parse failure surfaces as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs even when parsing fails, so an unfinished message still carries the
            // unknown fields read up to that point.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor and the accessor table live in the RecipeTask outer class; reflective
        // field access relies on them.
        return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_TaskSubState_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The table is bound lazily to this class and its builder on first use.
        return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_TaskSubState_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        RecipeTask$TaskSubState.class, RecipeTask$TaskSubState$Builder.class);
    }

    /**
     * Builds each message with the stream constructor. Because isInitialized always returns true,
     * a completed parse never fails for missing fields.
     */
    public static com.google.protobuf.Parser<RecipeTask$TaskSubState> PARSER =
            new com.google.protobuf.AbstractParser<RecipeTask$TaskSubState>() {
                public RecipeTask$TaskSubState parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new RecipeTask$TaskSubState(input, extensionRegistry);
                }
            };

    @Override
    public com.google.protobuf.Parser<RecipeTask$TaskSubState> getParserForType() {
        return PARSER;
    }

    /**
     * One presence bit per field, from bit 0 (0x1) for success up to bit 8 (0x100) for cancelled.
     * For example, parsing only fields 1 and 3 leaves 0x5, so hasSuccess and hasUnexpected return
     * true and the other has-methods return false.
     */
    int bitField0_;
    // optional uint32 success = 1;
    public static final int SUCCESS_FIELD_NUMBER = 1;
    /**
     * The getter returns this value whether or not the field was present. Callers need hasSuccess
     * to tell a received 0 from the default 0; the same pairing holds for every field below.
     */
    int success_;
    /**
     * <code>optional uint32 success = 1;</code>
     */
    public boolean hasSuccess() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 success = 1;</code>
     */
    public int getSuccess() {
        return success_;
    }

    // optional uint32 genericFailure = 2;
    public static final int GENERICFAILURE_FIELD_NUMBER = 2;
    int genericFailure_;
    /**
     * <code>optional uint32 genericFailure = 2;</code>
     */
    public boolean hasGenericFailure() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional uint32 genericFailure = 2;</code>
     */
    public int getGenericFailure() {
        return genericFailure_;
    }

    // optional uint32 unexpected = 3;
    public static final int UNEXPECTED_FIELD_NUMBER = 3;
    int unexpected_;
    /**
     * <code>optional uint32 unexpected = 3;</code>
     */
    public boolean hasUnexpected() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional uint32 unexpected = 3;</code>
     */
    public int getUnexpected() {
        return unexpected_;
    }

    // optional uint32 invalidData = 4;
    public static final int INVALIDDATA_FIELD_NUMBER = 4;
    int invalidData_;
    /**
     * <code>optional uint32 invalidData = 4;</code>
     */
    public boolean hasInvalidData() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional uint32 invalidData = 4;</code>
     */
    public int getInvalidData() {
        return invalidData_;
    }

    // optional uint32 deviceLacksSupport = 5;
    public static final int DEVICELACKSSUPPORT_FIELD_NUMBER = 5;
    int deviceLacksSupport_;
    /**
     * <code>optional uint32 deviceLacksSupport = 5;</code>
     */
    public boolean hasDeviceLacksSupport() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional uint32 deviceLacksSupport = 5;</code>
     */
    public int getDeviceLacksSupport() {
        return deviceLacksSupport_;
    }

    // optional uint32 unsupportedTask = 6;
    public static final int UNSUPPORTEDTASK_FIELD_NUMBER = 6;
    int unsupportedTask_;
    /**
     * <code>optional uint32 unsupportedTask = 6;</code>
     */
    public boolean hasUnsupportedTask() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional uint32 unsupportedTask = 6;</code>
     */
    public int getUnsupportedTask() {
        return unsupportedTask_;
    }

    // optional uint32 refused = 7;
    public static final int REFUSED_FIELD_NUMBER = 7;
    int refused_;
    /**
     * <code>optional uint32 refused = 7;</code>
     */
    public boolean hasRefused() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional uint32 refused = 7;</code>
     */
    public int getRefused() {
        return refused_;
    }

    // optional uint32 unable = 8;
    public static final int UNABLE_FIELD_NUMBER = 8;
    int unable_;
    /**
     * <code>optional uint32 unable = 8;</code>
     */
    public boolean hasUnable() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional uint32 unable = 8;</code>
     */
    public int getUnable() {
        return unable_;
    }

    // optional uint32 cancelled = 9;
    public static final int CANCELLED_FIELD_NUMBER = 9;
    int cancelled_;
    /**
     * <code>optional uint32 cancelled = 9;</code>
     */
    public boolean hasCancelled() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional uint32 cancelled = 9;</code>
     */
    public int getCancelled() {
        return cancelled_;
    }

    /**
     * Success defaults to 0, while fields 2 to 9 default to consecutive numbers from
     * Integer.MIN_VALUE (0x80000000) up to -2147483641 (0x80000007). An absent field therefore
     * reads as one of those values, never as 0.
     */
    private void initFields() {
        success_ = 0;
        genericFailure_ = Integer.MIN_VALUE;
        unexpected_ = -2147483647;
        invalidData_ = -2147483646;
        deviceLacksSupport_ = -2147483645;
        unsupportedTask_ = -2147483644;
        refused_ = -2147483643;
        unable_ = -2147483642;
        cancelled_ = -2147483641;
    }
    /**
     * No field is required, so the check always passes. The byte caches the answer, with -1
     * meaning not yet computed and 1 meaning true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called only to fill the size cache; its result is not used here.
        getSerializedSize();
        // Fields go out in field-number order and only when their presence bit is set, so an unset
        // field costs no bytes even though its default is nonzero.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, success_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, genericFailure_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, unexpected_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeUInt32(4, invalidData_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeUInt32(5, deviceLacksSupport_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeUInt32(6, unsupportedTask_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeUInt32(7, refused_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeUInt32(8, unable_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeUInt32(9, cancelled_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The cache is never reset, which relies on the message not changing after construction.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // For example, success = 5 alone takes 2 bytes: one tag byte (8) and one varint byte. A
        // present genericFailure at 0x80000000 takes 6 bytes: one tag byte plus five varint bytes,
        // because a uint32 with high bits set needs the full five.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, success_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, genericFailure_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeUInt32Size(3, unexpected_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeUInt32Size(4, invalidData_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeUInt32Size(5, deviceLacksSupport_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeUInt32Size(6, unsupportedTask_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeUInt32Size(7, refused_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeUInt32Size(8, unable_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeUInt32Size(9, cancelled_);
        }
        // Unknown fields kept from parsing add to the size, matching what writeTo emits after the
        // known fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static RecipeTask$TaskSubState parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RecipeTask$TaskSubState parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecipeTask$TaskSubState parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RecipeTask$TaskSubState parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecipeTask$TaskSubState parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static RecipeTask$TaskSubState parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and stops after that many bytes, so several messages can
     * sit one after another in one stream.
     */
    public static RecipeTask$TaskSubState parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static RecipeTask$TaskSubState parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RecipeTask$TaskSubState parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static RecipeTask$TaskSubState parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A fresh builder starts from the defaults. The prototype overload merges the given message
     * into it, and toBuilder does the same with this message.
     */
    public static RecipeTask$TaskSubState$Builder newBuilder() { return RecipeTask$TaskSubState$Builder.create(); }
    public RecipeTask$TaskSubState$Builder newBuilderForType() { return newBuilder(); }
    public static RecipeTask$TaskSubState$Builder newBuilder(RecipeTask$TaskSubState prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public RecipeTask$TaskSubState$Builder toBuilder() { return newBuilder(this); }

    /**
     * Returns a builder tied to a parent builder, for when this message is edited as part of an
     * enclosing message.
     */
    @Override
    protected RecipeTask$TaskSubState$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        RecipeTask$TaskSubState$Builder builder = new RecipeTask$TaskSubState$Builder(parent);
        return builder;
    }

    static {
        // The no-parse constructor leaves bitField0_ at 0, so every has-method on the default
        // instance returns false. initFields then gives its getters their default values.
        defaultInstance = new RecipeTask$TaskSubState(true);
        defaultInstance.initFields();
    }
}
