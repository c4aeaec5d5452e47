/*
 * Holds one immutable poll message with a required entity string, a required int32 channel and an
 * optional int32 revision, and converts it to and from the protocol buffer wire format. Parsing
 * goes through PARSER into the stream constructor, which fills the fields and sets one presence
 * bit per field in bitField0_. The has* methods, writeTo and getSerializedSize all read those
 * bits, so a field is written only when its bit is set. The isInitialized result and the
 * serialized size are each computed once and cached, which relies on the fields not changing after
 * construction.
 */
package com.lanretro.spoc.messages;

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

public final class Spoc$SpocPoll extends GeneratedMessage
        implements Spoc$SpocPollOrBuilder {
    // Use Spoc$SpocPoll.newBuilder() to construct.
    Spoc$SpocPoll(GeneratedMessage.Builder<?> builder) {
        // Only the unknown fields are taken from the builder here; entity_, channel_, revision_
        // and bitField0_ keep their Java defaults (null, 0, 0, 0) unless assigned elsewhere in the
        // package.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used by the static block to build the default instance; the flag is ignored and the fields
     * stay unset until initFields runs there.
     */
    private Spoc$SpocPoll(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message: no presence bits set, entity empty, channel and revision 0.
     */
    private static final Spoc$SpocPoll defaultInstance;

    public static Spoc$SpocPoll getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Spoc$SpocPoll getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the input ends (tag 0) or parseUnknownField reports an end-group tag. Each
     * tag is (field number << 3) | wire type, so 10 is field 1 length-delimited, 16 is field 2
     * varint and 24 is field 3 varint. A field number seen twice overwrites the earlier value, so
     * the last one wins.
     */
    Spoc$SpocPoll(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first so fields absent from the input read as the empty string and 0.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag, including a known field number sent with a different wire
                        // type, is kept in unknownFields and written back out by writeTo.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // Kept as raw bytes with no UTF-8 check; getEntity decodes lazily.
                        entity_ = input.readBytes();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        channel_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        revision_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the unfinished message attached to an
            // exception still has its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Spoc.spocPollDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Spoc.spocPollFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Spoc$SpocPoll.class, Spoc$SpocPoll$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom method delegates to this parser.
     */
    public static Parser<Spoc$SpocPoll> PARSER = new SpocPollParser();

    @Override
    public final Parser<Spoc$SpocPoll> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 entity, 0x2 channel, 0x4 revision; in this file they are set only by the
     * stream constructor.
     */
    int bitField0_;
    // required string entity = 1;
    public static final int ENTITY_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; each getter swaps the stored form to the kind it last
     * returned.
     */
    Object entity_;

    /**
     * <code>required string entity = 1;</code>
     */
    @Override
    public final boolean hasEntity() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required string entity = 1;</code>
     */
    @Override
    public final String getEntity() {
        Object ref = entity_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Decodes the bytes and caches the String only if they are valid UTF-8; otherwise the
            // text, with replacement characters, is rebuilt on every call and entity_ keeps the
            // raw bytes for exact re-serialisation.
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                entity_ = s;
            }
            return s;
        }
    }

    /**
     * <code>required string entity = 1;</code>
     */
    @Override
    public final ByteString getEntityBytes() {
        Object ref = entity_;
        if (ref instanceof String) {
            // Encodes once and caches the bytes, so writeTo and getSerializedSize do not re-encode
            // on later calls.
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            entity_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required int32 channel = 2;
    public static final int CHANNEL_FIELD_NUMBER = 2;
    int channel_;

    /**
     * <code>required int32 channel = 2;</code>
     */
    @Override
    public final boolean hasChannel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required int32 channel = 2;</code>
     */
    @Override
    public final int getChannel() {
        // Returns 0 when the field was absent; hasChannel tells that apart from an explicit 0.
        return channel_;
    }

    // optional int32 revision = 3;
    public static final int REVISION_FIELD_NUMBER = 3;
    int revision_;

    /**
     * <code>optional int32 revision = 3;</code>
     */
    @Override
    public final boolean hasRevision() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional int32 revision = 3;</code>
     */
    @Override
    public final int getRevision() {
        return revision_;
    }

    /**
     * Resets values only, not bitField0_, so these defaults never count as present.
     */
    private void initFields() {
        entity_ = "";
        channel_ = 0;
        revision_ = 0;
    }

    /**
     * -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Only entity and channel are required; a missing revision still passes.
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

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before writing.
        getSerializedSize();
        // Fields are written in field-number order, then unknown fields, matching what
        // getSerializedSize counts.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getEntityBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, channel_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, revision_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Example: entity "ab" costs 1 tag + 1 length + 2 bytes = 4, channel 5 costs 1 tag + 1
        // varint byte = 2, total 6. A negative int32 such as -1 is sign-extended to 10 varint
        // bytes, 11 with its tag.
        size = 0;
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
                    .computeInt32Size(3, revision_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        // Delegates to the library, which substitutes a serialised-bytes form for Java
        // serialization.
        return super.writeReplace();
    }

    public static Spoc$SpocPoll parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Spoc$SpocPoll parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Spoc$SpocPoll parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Spoc$SpocPoll parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Spoc$SpocPoll parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Spoc$SpocPoll parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can be read one after another from
     * one stream; returns null if the stream is already at its end.
     */
    public static Spoc$SpocPoll parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Spoc$SpocPoll parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Spoc$SpocPoll parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Spoc$SpocPoll parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Spoc$SpocPoll$Builder newBuilder() {
        return Spoc$SpocPoll$Builder.create();
    }

    @Override
    public final Spoc$SpocPoll$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Spoc$SpocPoll$Builder newBuilder(Spoc$SpocPoll prototype) {
        // Merges every set field and the unknown fields of prototype into a fresh builder.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Spoc$SpocPoll$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Spoc$SpocPoll$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, used when this message is edited as a nested field.
        Spoc$SpocPoll$Builder builder = new Spoc$SpocPoll$Builder(parent);
        return builder;
    }

    static {
        // initFields must follow construction because the noInit constructor leaves entity_ null.
        defaultInstance = new Spoc$SpocPoll(true);
        defaultInstance.initFields();
    }

}
