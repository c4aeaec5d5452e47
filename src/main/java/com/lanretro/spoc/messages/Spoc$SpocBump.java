/*
 * Holds one immutable bump message with a required entity string and int32 channel plus optional
 * payload bytes, application ID string and nested service data, and converts it to and from the
 * protobuf wire format. The parsing constructor reads tags until end of input, sets a bit in
 * bitField0_ for each field it meets and keeps unrecognised tags in unknownFields. The has*
 * methods, writeTo and getSerializedSize all test those same bits, so a field is written only if
 * it was set. String fields are converted lazily between String and ByteString, and size and the
 * required-field check are memoized.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code com.lanretro.spoc.messages.SpocBump}
 */
public final class Spoc$SpocBump extends
        GeneratedMessage implements Spoc$SpocBumpOrBuilder{
    private static final long serialVersionUID = 0L;

    // Use Spoc$SpocBump.newBuilder() to construct.
    Spoc$SpocBump(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields collected by the builder travel with the built message, so writeTo emits
        // them again.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static initializer; field defaults come from the initFields call made
     * there, not from this constructor.
     */
    private Spoc$SpocBump(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with every field at its default and no bit set in bitField0_, so each has*
     * method returns false on it.
     */
    private static final Spoc$SpocBump defaultInstance;
    public static Spoc$SpocBump getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Spoc$SpocBump getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Tags the parser did not recognise, kept as read so writeTo and getSerializedSize include
     * them.
     */
    private final UnknownFieldSet unknownFields;

    public final MessageLite getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

    public final MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
    }

    public final MessageLite.Builder toBuilder_2() {
        return toBuilder();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    Spoc$SpocBump(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so any field absent from the input reads as an empty string, zero,
        // empty bytes or the default service data.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop; every other tag is the
                // field number shifted left three bits, ORed with the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are copied into unknownFields; a false return, as for
                        // an end-group tag, stops parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): 1<<3 | 2. The value
                    // stays as raw bytes until getEntity decodes it, and a second occurrence
                    // overwrites the first.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        entity_ = input.readBytes();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (varint): 2<<3 | 0.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        channel_ = input.readInt32();
                        break;
                    }
                    // Tag 26 is 3<<3 | 2, the length-delimited payload.
                    case 26: {
                        bitField0_ |= 0x00000004;
                        payload_ = input.readBytes();
                        break;
                    }
                    // Tag 34 is 4<<3 | 2; like entity, the string is kept as bytes until first
                    // read.
                    case 34: {
                        bitField0_ |= 0x00000008;
                        applicationID_ = input.readBytes();
                        break;
                    }
                    // Tag 42 is 5<<3 | 2. If serviceData already appeared, the new occurrence is
                    // merged into the earlier one instead of replacing it, so fields set only in
                    // the first copy survive and fields set in both take the later value.
                    case 42: {
                        Spoc$ServiceData$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000010) == 0x00000010)) {
                            subBuilder = serviceData_.toBuilder();
                        }
                        serviceData_ = input.readMessage(Spoc$ServiceData.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(serviceData_);
                            serviceData_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000010;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly built message is attached so a caller can inspect what was read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped so every failure surfaces as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Spoc.spocBumpDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflection access is bound on first use to this class and its builder.
        return Spoc.spocBumpFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Spoc$SpocBump.class, Spoc$SpocBump$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser.
     */
    public static Parser<Spoc$SpocBump> PARSER =
            new SpocBumpParser();

    @Override
    public final Parser<Spoc$SpocBump> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x01 entity, 0x02 channel, 0x04 payload, 0x08 applicationID, 0x10
     * serviceData. A field holding its default value but without its bit counts as absent.
     */
    int bitField0_;
    // required string entity = 1;
    public static final int ENTITY_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters below swap in whichever form they
     * produced.
     */
    Object entity_;
    /**
     * <code>required string entity = 1;</code>
     */
    public final boolean hasEntity() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string entity = 1;</code>
     */
    public final String getEntity() {
        // When the bytes are valid UTF-8 the decoded String replaces them, so later calls skip
        // decoding; invalid bytes are decoded again on every call and left as bytes, so writeTo
        // sends them unchanged.
        Object ref = entity_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString byteString = (ByteString) ref;
            String s = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                entity_ = s;
            }
            return s;
        }
    }
    /**
     * <code>required string entity = 1;</code>
     */
    public final ByteString
    getEntityBytes() {
        // Encodes a String value once and caches the ByteString, the form writeTo and
        // getSerializedSize use.
        Object ref = entity_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            entity_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required int32 channel = 2;
    public static final int CHANNEL_FIELD_NUMBER = 2;
    /**
     * Zero until set; only hasChannel tells an explicit zero from absence.
     */
    int channel_;
    /**
     * <code>required int32 channel = 2;</code>
     */
    public final boolean hasChannel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 channel = 2;</code>
     */
    public final int getChannel() {
        return channel_;
    }

    // optional bytes payload = 3;
    public static final int PAYLOAD_FIELD_NUMBER = 3;
    ByteString payload_;
    /**
     * <code>optional bytes payload = 3;</code>
     */
    public final boolean hasPayload() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bytes payload = 3;</code>
     */
    public final ByteString getPayload() {
        return payload_;
    }

    // optional string applicationID = 4;
    public static final int APPLICATIONID_FIELD_NUMBER = 4;
    Object applicationID_;
    /**
     * <code>optional string applicationID = 4;</code>
     */
    public final boolean hasApplicationID() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string applicationID = 4;</code>
     */
    public final String getApplicationID() {
        // Same lazy decode-and-cache rule as getEntity, applied to applicationID_.
        Object ref = applicationID_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString byteString = (ByteString) ref;
            String s = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                applicationID_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string applicationID = 4;</code>
     */
    public final ByteString
    getApplicationIDBytes() {
        // Same encode-once caching as getEntityBytes, applied to applicationID_.
        Object ref = applicationID_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            applicationID_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional .com.lanretro.spoc.messages.ServiceData serviceData = 5;
    public static final int SERVICEDATA_FIELD_NUMBER = 5;
    Spoc$ServiceData serviceData_;
    /**
     * <code>optional .com.lanretro.spoc.messages.ServiceData serviceData = 5;</code>
     */
    public final boolean hasServiceData() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional .com.lanretro.spoc.messages.ServiceData serviceData = 5;</code>
     */
    public final Spoc$ServiceData getServiceData() {
        // After parsing input without field 5 this returns the ServiceData default instance from
        // initFields, not null.
        return serviceData_;
    }
    /**
     * <code>optional .com.lanretro.spoc.messages.ServiceData serviceData = 5;</code>
     */
    public final Spoc$ServiceDataOrBuilder getServiceDataOrBuilder() {
        return serviceData_;
    }

    /**
     * Sets field defaults but leaves bitField0_ alone, so it marks nothing as present.
     */
    private void initFields() {
        entity_ = "";
        channel_ = 0;
        payload_ = ByteString.EMPTY;
        applicationID_ = "";
        serviceData_ = Spoc$ServiceData.getDefaultInstance();
    }
    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Only entity and channel are checked here; serviceData's own isInitialized is not called.
        if (!hasEntity()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasChannel()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before any bytes are
        // written.
        getSerializedSize();
        // Fields go out in ascending field-number order, each only if its presence bit is set;
        // getEntityBytes may cache the encoded form in entity_.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getEntityBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, channel_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, payload_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getApplicationIDBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeMessage(5, serviceData_);
        }
        // Unrecognised fields from parsing are appended after the known ones.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 until first computed, then reused on every later call.
     */
    private int memoizedSerializedSize = -1;
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // For entity "abc": 1 tag byte + 1 length byte + 3 data bytes = 5. For channel 7: 1 tag
        // byte + 1 varint byte = 2; a negative channel takes a 10-byte varint, so 11.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getEntityBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, channel_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, payload_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getApplicationIDBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // serialized size.
            size += CodedOutputStream
                    .computeMessageSize(5, serviceData_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Defers to GeneratedMessage for Java serialization of this message.
        return super.writeReplace();
    }

    public static Spoc$SpocBump parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Spoc$SpocBump parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Spoc$SpocBump parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Spoc$SpocBump parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Spoc$SpocBump parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Spoc$SpocBump parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several messages can sit back to back in one stream.
     */
    public static Spoc$SpocBump parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Spoc$SpocBump parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Spoc$SpocBump parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Spoc$SpocBump parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Spoc$SpocBump$Builder newBuilder() {
        return Spoc$SpocBump$Builder.create();
    }
    public final Spoc$SpocBump$Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Copies the prototype's set fields into a fresh builder; toBuilder applies this to the
     * current message.
     */
    public static Spoc$SpocBump$Builder newBuilder(Spoc$SpocBump prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public final Spoc$SpocBump$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Spoc$SpocBump$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        Spoc$SpocBump$Builder builder = new Spoc$SpocBump$Builder(parent);
        return builder;
    }

    static {
        // Built with the no-init constructor and then given defaults; bitField0_ stays 0.
        defaultInstance = new Spoc$SpocBump(true);
        defaultInstance.initFields();
    }
}
